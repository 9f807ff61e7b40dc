/*
 * Turns one HTTP request into a parsed screen model plus the state a screen binds to. run stores
 * the context, the listener and the URL with any IM_USER placeholders filled in, starts a timer
 * and hands the request to HttpModule with this object as its listener. onHttpResponse falls back
 * to the cached copy when the request fails and parses the text with a Gson whose type adapter
 * factory picks each item's class from its type key. It then scans the raw text for feature
 * markers and fetches the right navigation image before onNewData fires. Results live in fields
 * that the getters read, so they always reflect the latest response.
 */
package com.fenbevio.iskilibrary.custom.viewmodel;

import android.content.Context;
import android.databinding.ObservableInt;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.view.View;

import com.fenbevio.iskilibrary.custom.model.CustomModel;
import com.fenbevio.iskilibrary.custom.model.Footer;
import com.fenbevio.iskilibrary.custom.model.Header;
import com.fenbevio.iskilibrary.custom.model.Item;
import com.fenbevio.iskilibrary.custom.model.ItemScrollCollection;
import com.fenbevio.iskilibrary.custom.model.NavigationBarItem;
import com.fenbevio.iskilibrary.custom.model.Pages;
import com.fenbevio.iskilibrary.custom.model.PopOver;
import com.fenbevio.iskilibrary.helper.DateModule;
import com.fenbevio.iskilibrary.helper.HelperModule;
import com.fenbevio.iskilibrary.model.Image;
import com.fenbevio.iskilibrary.network.HttpModule;
import com.fenbevio.iskilibrary.network.HttpModuleListener;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Loads a custom screen: fetches its JSON through HttpModule, reads it into a CustomModel (each
 * item as the model class its type names) and keeps what the screen shows: loading, error or
 * content, whether the data came from the cache and from when, how long the network and the
 * parsing took, and what the screen has to look for in its items.
 */
public class CustomViewModel implements HttpModuleListener {

    /**
     * After each show call exactly one of the three is VISIBLE; a new instance starts in the
     * loading state.
     */
    public final ObservableInt loadingViewVisibility = new ObservableInt(View.VISIBLE);
    public final ObservableInt errorViewVisibility = new ObservableInt(View.GONE);
    public final ObservableInt contentViewVisibility = new ObservableInt(View.GONE);

    /**
     * Matches any word run from "use" to "Units", e.g. "useUnits" or "useMetricUnits", wherever it
     * appears in the text.
     */
    private static final Pattern UNITS = Pattern.compile("use\\w*Units");
    /**
     * Whitespace around the colon is allowed, so "showTrackingLine" : true matches; a false value
     * does not.
     */
    private static final Pattern TRACKING_LINE = Pattern.compile("\"showTrackingLine\"\\s*:\\s*true");

    /**
     * Set by run; onHttpResponse needs both context and url to be non-null before it tries the
     * cache.
     */
    private Context context;
    private CustomViewModelListener listener;
    private String url;
    private long timeStart;
    private long timeNetwork;
    private long timeParsing;
    private boolean fromCache;
    private String responseDate;
    private CustomModel customModel;
    private Bitmap bitmapNavigationItemRight;
    /**
     * These flags come from a scan of the raw JSON text after a successful parse, not from the
     * model, so a marker anywhere in the text, even inside a string value, sets them; only
     * p2pUserLocation reads the parsed configuration.
     */
    private boolean detectOfflineFavorites;
    private boolean detectUnitItems;
    private boolean detectUserLocationPlaceholderLabels;
    private boolean drawTrackingLineOnly;
    private boolean navigationDispatchShowMapLocation;
    private boolean p2pUserLocation;

    /**
     * Loads the screen at the URL; IM_USER placeholders in the URL and body take the location.
     */
    public void run(Context context, String url, CustomViewModelListener listener, Location location, String method, String body,
                    HashMap<String, String> parameters, boolean sendLoginData, boolean timeLogs) {
        // The application context is kept instead of the given one, because it is used later in
        // the response callbacks.
        this.context = context.getApplicationContext();
        this.listener = listener;
        // The substituted URL is what gets stored, so the cache lookup on failure uses the same
        // URL as the request.
        this.url = url.contains("IM_USER") ? HelperModule.replaceImUserPlaceholders(url, location) : url;
        // Only the local copy of body changes; the caller's string is untouched.
        if (body != null && body.contains("IM_USER"))
            body = HelperModule.replaceImUserPlaceholders(body, location);
        // Started just before the request, so timeNetwork covers the whole round trip up to the
        // callback.
        timeStart = System.currentTimeMillis();
        HttpModule.getInstance(context).performHttpRequest(this.url, method, body, parameters, sendLoginData, this);
    }

    /**
     * The screen's JSON, from the network or, for a screen a web page answers with, as it is.
     * Without it, the screen last received from the same URL is shown; without that, the error.
     */
    @Override
    public void onHttpResponse(String contentString, boolean success, String contentType) {
        // Measured before any cache lookup, so a read from the cache is not counted as network
        // time.
        timeNetwork = System.currentTimeMillis() - timeStart;
        // Reset on every response, so a fresh load never keeps the cache marker or date of an
        // earlier one.
        fromCache = false;
        responseDate = null;
        // Only a failed request falls back to the cache; a successful one with null content goes
        // straight to the error. url and context stay null until run has been called.
        if (!success && url != null && context != null) {
            contentString = HttpModule.getInstance(context).getCachedContent(url);
            if (contentString != null) {
                fromCache = true;
                // The cached content's stored time, formatted in the short date style for display.
                responseDate = DateModule.getDateTime(HttpModule.getInstance(context).getCachedTime(url), DateFormat.SHORT);
            }
        }
        // When there is still no content here, the earlier model, flags and timings are left as
        // they were.
        if (contentString == null) {
            showError();
            return;
        }
        long timeParsingStart = System.currentTimeMillis();
        // Only these two exception types become the error state; any other exception from parsing
        // propagates out of this callback.
        try {
            customModel = parse(contentString);
        } catch (JsonParseException | IllegalStateException e) {
            customModel = null;
        }
        timeParsing = System.currentTimeMillis() - timeParsingStart;
        // A null model, whether parse returned it or the catch set it, also ends in the error
        // view.
        if (customModel == null) {
            showError();
            return;
        }
        detectOfflineFavorites = contentString.contains("addOrRemoveFromOfflineFavorites");
        detectUnitItems = UNITS.matcher(contentString).find();
        detectUserLocationPlaceholderLabels = contentString.contains("IM_USER");
        navigationDispatchShowMapLocation = contentString.contains("showMapLocation");
        // Example: text with "showTrackingLine": true and no "trackingButtons" anywhere gives
        // true; the same text with a trackingButtons key anywhere gives false.
        drawTrackingLineOnly = TRACKING_LINE.matcher(contentString).find() && !contentString.contains("trackingButtons");
        // True when the parsed configuration carries any p2pUserLocation value.
        p2pUserLocation = customModel.getConfiguration() != null && customModel.getConfiguration().getP2pUserLocation() != null;
        // Runs last because it fires onNewData, and by then every field above holds this
        // response's values.
        loadBitmapNavigationItemRight();
    }

    @Override
    public void onAuthorizationFailed() {
        if (listener != null)
            listener.onAuthorizationFailed();
    }

    /**
     * The right navigation bar item's image, when it comes from a URL, is fetched before the
     * screen is told about the new data.
     */
    private void loadBitmapNavigationItemRight() {
        // Cleared first, so a screen without a right image, or with one that fails to load, never
        // shows the previous screen's bitmap.
        bitmapNavigationItemRight = null;
        NavigationBarItem itemRight = HelperModule.getNavigationBarItem(customModel, false);
        final Image image = itemRight == null ? null : itemRight.getImage();
        // Without a URL image the listener is told at once; every path through this method calls
        // notifyNewData exactly once.
        if (image == null || image.getUrl() == null || context == null) {
            notifyNewData();
            return;
        }
        HttpModule.getInstance(context).performByteArrayRequest(image.getUrl(), new HttpModuleListener() {
            @Override
            public void onHttpResponse(byte[] bytes, boolean success) {
                // A failed request, or bytes BitmapFactory cannot decode (it returns null then),
                // leave the bitmap null; the screen is notified either way.
                if (success && bytes != null)
                    bitmapNavigationItemRight = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                notifyNewData();
            }
        });
    }

    private void notifyNewData() {
        if (listener != null)
            listener.onNewData();
    }

    /**
     * Reads a screen; every item list, wherever it stands, holds items of the classes their types
     * name ("viewType", "itemType" or "subtype": "checklistCounter" is ItemChecklistCounter).
     */
    public static CustomModel parse(String json) {
        // A new Gson is built on every call. The method is static, so it reads a screen without a
        // view model instance.
        return new GsonBuilder().registerTypeAdapterFactory(new ItemsTypeAdapterFactory()).create().fromJson(json, CustomModel.class);
    }

    /**
     * Hooks into Gson only for Item and the classes that hold an item list; for every other type
     * create returns null and Gson uses its usual adapters.
     */
    private static class ItemsTypeAdapterFactory implements TypeAdapterFactory {

        @Override
        public <T> TypeAdapter<T> create(final Gson gson, final TypeToken<T> type) {
            final Class<? super T> rawType = type.getRawType();
            // List, Header, Footer, Pages and PopOver must match exactly, so their subclasses are
            // not covered; every ItemScrollCollection subclass is.
            final boolean holdsItems = rawType == com.fenbevio.iskilibrary.custom.model.List.class || rawType == Header.class
                    || rawType == Footer.class || rawType == Pages.class || rawType == PopOver.class
                    || ItemScrollCollection.class.isAssignableFrom(rawType);
            if (rawType != Item.class && !holdsItems)
                return null;
            // getDelegateAdapter skips the factory passed to it, so the delegate is the adapter
            // Gson would use without this factory; passing this keeps the adapter from calling
            // itself.
            final ItemsTypeAdapterFactory factory = this;
            // The whole value is read into a tree first so it can be examined twice: once for the
            // type key and once for the items array.
            final TypeAdapter<JsonElement> elementAdapter = gson.getAdapter(JsonElement.class);
            return new TypeAdapter<T>() {
                @Override
                public void write(JsonWriter out, T value) throws IOException {
                    // Writing adds nothing; the value is written exactly as its delegate writes
                    // it.
                    gson.getDelegateAdapter(factory, type).write(out, value);
                }

                @SuppressWarnings("unchecked")
                @Override
                public T read(JsonReader in) throws IOException {
                    JsonElement json = elementAdapter.read(in);
                    // A JSON null, array or primitive where an object is expected yields null
                    // rather than an error.
                    if (json == null || !json.isJsonObject())
                        return null;
                    // Only a declared Item is redirected to a subclass; holder types are read as
                    // the type asked for.
                    TypeToken<?> target = rawType == Item.class ? TypeToken.get(getItemClass(json.getAsJsonObject())) : type;
                    T value = (T) gson.getDelegateAdapter(factory, target).fromJsonTree(json);
                    JsonElement itemsJson = json.getAsJsonObject().get("items");
                    // The items the delegate put into the field are replaced by a list read item
                    // by item through this factory. Example:
                    // {"viewType":"scrollCollection","items":[...]} read as an Item resolves to
                    // ItemScrollCollection, so its items are read again as well.
                    if (value != null && itemsJson != null && itemsJson.isJsonArray() && (holdsItems || value instanceof ItemScrollCollection))
                        setItems(value, readItems(gson, itemsJson.getAsJsonArray()));
                    return value;
                }
            };
        }

        private static List<Item> readItems(Gson gson, JsonArray array) {
            List<Item> items = new ArrayList<>();
            for (JsonElement element : array) {
                // This goes back through the factory, so nested items and nested holders are
                // dispatched the same way at any depth.
                Item item = gson.fromJson(element, Item.class);
                // Elements that read as null, such as a JSON null or a number, are dropped, so the
                // list can be shorter than the array; exceptions are not caught here.
                if (item != null)
                    items.add(item);
            }
            return items;
        }

        private static void setItems(Object holder, List<Item> items) {
            // A holder of none of these types is left unchanged.
            if (holder instanceof com.fenbevio.iskilibrary.custom.model.List)
                ((com.fenbevio.iskilibrary.custom.model.List) holder).setItems(items);
            else if (holder instanceof Header)
                ((Header) holder).setItems(items);
            else if (holder instanceof Footer)
                ((Footer) holder).setItems(items);
            else if (holder instanceof Pages)
                ((Pages) holder).setItems(items);
            else if (holder instanceof PopOver)
                ((PopOver) holder).setItems(items);
            else if (holder instanceof ItemScrollCollection)
                ((ItemScrollCollection) holder).setItems(items);
        }

        private static Class<?> getItemClass(JsonObject json) {
            String type = null;
            // The first of these keys with a primitive value wins, in this order; a key whose
            // value is null, an object or an array is passed over.
            for (String key : new String[]{"viewType", "itemType", "subtype"}) {
                if (type == null && json.has(key) && json.get(key).isJsonPrimitive())
                    type = json.get(key).getAsString();
            }
            // With no usable type, or an empty one, the plain Item class is used.
            if (type == null || type.isEmpty())
                return Item.class;
            try {
                // Upper-cases the first letter and appends the result to Item's full name, e.g.
                // "audioPlayer" gives the class ItemAudioPlayer in Item's package; a name with no
                // such class falls back to Item.
                return Class.forName(Item.class.getName() + Character.toUpperCase(type.charAt(0)) + type.substring(1));
            } catch (ClassNotFoundException e) {
                return Item.class;
            }
        }
    }

    /**
     * Each show method sets all three fields, so the screen never shows two states at once.
     */
    public void showLoading() {
        loadingViewVisibility.set(View.VISIBLE);
        errorViewVisibility.set(View.GONE);
        contentViewVisibility.set(View.GONE);
    }

    public void showError() {
        loadingViewVisibility.set(View.GONE);
        errorViewVisibility.set(View.VISIBLE);
        contentViewVisibility.set(View.GONE);
    }

    public void showContent() {
        loadingViewVisibility.set(View.GONE);
        errorViewVisibility.set(View.GONE);
        contentViewVisibility.set(View.VISIBLE);
    }

    public CustomModel getCustomModel() {
        return customModel;
    }

    public Bitmap getBitmapNavigationItemRight() {
        return bitmapNavigationItemRight;
    }

    public boolean isFromCache() {
        return fromCache;
    }

    /**
     * When the shown data were received, for data from the cache; null for fresh data.
     */
    public String getResponseDate() {
        return responseDate;
    }

    /**
     * Milliseconds from run to the response callback.
     */
    public long getTimeNetwork() {
        return timeNetwork;
    }

    /**
     * Milliseconds spent in parse only; after a response with no content it keeps the previous
     * value.
     */
    public long getTimeParsing() {
        return timeParsing;
    }

    public boolean getDetectOfflineFavorites() {
        return detectOfflineFavorites;
    }

    public boolean getDetectUnitItems() {
        return detectUnitItems;
    }

    public boolean getDetectUserLocationPlaceholderLabels() {
        return detectUserLocationPlaceholderLabels;
    }

    public boolean getDrawTrackingLineOnly() {
        return drawTrackingLineOnly;
    }

    public boolean getNavigationDispatchShowMapLocation() {
        return navigationDispatchShowMapLocation;
    }

    public boolean getP2pUserLocation() {
        return p2pUserLocation;
    }
}
