package com.fenbevio.iskilibrary.dispatch;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import com.fenbevio.iskilibrary.base.BaseFragmentListener;
import com.fenbevio.iskilibrary.custom.view.CustomActivity;
import com.fenbevio.iskilibrary.helper.HelperModule;
import com.fenbevio.iskilibrary.model.Dispatch;
import com.fenbevio.iskilibrary.network.HttpModule;
import com.fenbevio.iskilibrary.network.HttpModuleListener;
import com.fenbevio.iskilibrary.pushnotificationcenter.PushNotificationCenterActivity;
import com.fenbevio.iskilibrary.web.view.WebActivity;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Turns a dispatch into what it opens. Its type names the screen:
 * <ul>
 * <li>"custom": a custom screen loading the dispatch's URL;</li>
 * <li>"web": a web page;</li>
 * <li>"pushNotificationCenter": the received push notifications;</li>
 * <li>"dismissScreen": closes the screen it was tapped on;</li>
 * <li>"logout": forgets the login data;</li>
 * <li>"share": the system's share sheet, reported through onShareIntentUpdated;</li>
 * <li>"server": asks the server at the URL which dispatch to follow, reported through
 * onDispatchFromServerUpdated.</li>
 * </ul>
 * Other types open nothing.
 */
public class DispatchModule {

    private static DispatchModule instance;
    private final Context context;

    private DispatchModule(Context context) {
        this.context = context;
    }

    /**
     * One instance per application.
     */
    public static synchronized DispatchModule getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext())
            instance = new DispatchModule(context.getApplicationContext());
        return instance;
    }

    /**
     * The Intent for the dispatch, or null when it opens nothing now (a share or server dispatch
     * answers later through the listener).
     */
    public Intent getIntent(Dispatch dispatch, BaseFragmentListener listener) {
        String type = dispatch.getType();
        if (type == null)
            return null;
        if (type.compareToIgnoreCase("custom") == 0)
            return getCustomIntent(dispatch);
        if (type.compareToIgnoreCase("web") == 0)
            return new Intent(context, WebActivity.class).putExtra("url", dispatch.getUrl()).putExtra("sendLoginData", dispatch.getSendLoginData());
        if (type.compareToIgnoreCase("pushNotificationCenter") == 0)
            return new Intent(context, PushNotificationCenterActivity.class);
        if (type.compareToIgnoreCase("dismissScreen") == 0)
            return new Intent().putExtra("dismissScreen", true);
        if (type.compareToIgnoreCase("logout") == 0)
            context.getSharedPreferences("sharedPreferencesLogin", Context.MODE_PRIVATE).edit().clear().apply();
        else if (type.compareToIgnoreCase("share") == 0)
            share(dispatch, listener);
        else if (type.compareToIgnoreCase("server") == 0)
            askServer(dispatch, listener);
        return null;
    }

    private Intent getCustomIntent(Dispatch dispatch) {
        Intent intent = new Intent(context, CustomActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("urlOriginal", dispatch.getUrl());
        intent.putExtra("url", HelperModule.adaptUrl(context, dispatch.getUrl(), dispatch.getParameters(), dispatch.getSearchText(), dispatch.getListId()));
        intent.putExtra("listId", dispatch.getListId());
        if (dispatch.getMethod() != null)
            intent.putExtra("method", dispatch.getMethod());
        intent.putExtra("body", getBody(dispatch));
        intent.putExtra("fileName", dispatch.getFileName());
        intent.putExtra("statisticType", dispatch.getStatisticType());
        intent.putExtra("sendLoginData", dispatch.getSendLoginData());
        intent.putExtra("showLoginScreen", dispatch.getLogin() != null);
        return intent;
    }

    private static String getBody(Dispatch dispatch) {
        JsonElement body = dispatch.getBody();
        if (body == null || body.isJsonNull()) {
            return null;
        }
        // A text goes as it is, an object as the screen gave it.
        return body.isJsonPrimitive() && body.getAsJsonPrimitive().isString() ? body.getAsString() : body.toString();
    }

    /**
     * The text (with its placeholders replaced) and URL go to the share sheet. An image goes
     * along once the write permission is granted: the listener is asked for it first, and is told
     * while the image downloads.
     */
    private void share(final Dispatch dispatch, final BaseFragmentListener listener) {
        String text = dispatch.getTextPlaceholderReplaced() != null ? dispatch.getTextPlaceholderReplaced() : dispatch.getText();
        if (dispatch.getUrl() != null)
            text = text == null ? dispatch.getUrl() : text + "\n" + dispatch.getUrl();
        final Intent intent = new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, text).setType("text/plain");
        if (dispatch.getImageUrl() == null) {
            listener.onShareIntentUpdated(Intent.createChooser(intent, null), false, null);
            return;
        }
        if (!dispatch.isPermissionGranted()) {
            listener.onShareIntentUpdated(null, false, dispatch);
            return;
        }
        listener.onShareIntentUpdated(null, true, null);
        HttpModule.getInstance(context).performByteArrayRequest(dispatch.getImageUrl(), new HttpModuleListener() {
            @Override
            public void onHttpResponse(byte[] bytes, boolean success) {
                Uri uri = success ? saveSharedImage(bytes) : null;
                if (uri != null) {
                    intent.setType("image/*").putExtra(Intent.EXTRA_STREAM, uri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
                listener.onShareIntentUpdated(Intent.createChooser(intent, null), false, null);
            }
        });
    }

    private Uri saveSharedImage(byte[] bytes) {
        File directory = new File(context.getCacheDir(), "shared");
        File file = new File(directory, "image.jpg");
        if (!directory.isDirectory() && !directory.mkdirs())
            return null;
        try (FileOutputStream outputStream = new FileOutputStream(file)) {
            outputStream.write(bytes);
        } catch (IOException e) {
            return null;
        }
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }

    /**
     * The server at the dispatch's URL answers with the dispatch to follow, as JSON.
     */
    private void askServer(Dispatch dispatch, final BaseFragmentListener listener) {
        listener.onDispatchFromServerUpdated(true, null, false);
        HttpModule.getInstance(context).performHttpRequest(dispatch.getUrl(), dispatch.getMethod() == null ? "get" : dispatch.getMethod(),
                getBody(dispatch), dispatch.getParameters(), true, new HttpModuleListener() {
                    @Override
                    public void onHttpResponse(String contentString, boolean success, String contentType) {
                        Dispatch newDispatch = null;
                        if (success && contentString != null) {
                            try {
                                newDispatch = new Gson().fromJson(contentString, Dispatch.class);
                            } catch (JsonParseException e) {
                                newDispatch = null;
                            }
                        }
                        listener.onDispatchFromServerUpdated(false, newDispatch, false);
                    }

                    @Override
                    public void onAuthorizationFailed() {
                        listener.onDispatchFromServerUpdated(false, null, true);
                    }
                });
    }
}
