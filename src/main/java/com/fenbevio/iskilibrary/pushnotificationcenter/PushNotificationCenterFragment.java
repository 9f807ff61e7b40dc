/*
 * Lists stored push notifications from the last 30 days, lets the user open one (which marks it
 * read) and delete items in an edit mode. onPrepared parses each stored JSON entry, deletes
 * expired ones from storage, sorts the rest and hands the same list to ListAdapter. The click
 * callbacks then update that list, the adapter and the store together, with entries keyed by
 * message text. The edit menu icon is styled only once both the options menu exists and a
 * non-empty list has been loaded, whichever of the two happens second.
 */
package com.fenbevio.iskilibrary.pushnotificationcenter;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.fenbevio.iskilibrary.R;
import com.fenbevio.iskilibrary.base.BaseApplication;
import com.fenbevio.iskilibrary.base.BaseFragment;
import com.fenbevio.iskilibrary.custom.model.Item;
import com.fenbevio.iskilibrary.custom.model.Selector;
import com.fenbevio.iskilibrary.custom.view.LinearLayoutManagerCustom;
import com.fenbevio.iskilibrary.databinding.FragmentPushNotificationCenterBinding;
import com.fenbevio.iskilibrary.dispatch.DispatchModule;
import com.fenbevio.iskilibrary.dispatch.OnClickListener;
import com.fenbevio.iskilibrary.helper.HelperModule;
import com.fenbevio.iskilibrary.model.Dispatch;
import com.fenbevio.iskilibrary.model.NavigationDispatch;
import com.fenbevio.iskilibrary.recyclerview.DividerItemDecoration;
import com.fenbevio.iskilibrary.storage.SharedPreferencesModule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PushNotificationCenterFragment extends BaseFragment implements OnClickListener {

    /**
     * Kept across onCreateView calls, so when the view is requested again the same view tree is
     * reused instead of being inflated anew.
     */
    private FragmentPushNotificationCenterBinding fragmentPushNotificationCenterBinding;
    /**
     * Read marker of the last row opened while it was unread; onStop hides and clears it, so the
     * marker only disappears once the fragment stops, e.g. after the opened activity covers it.
     */
    private ImageView imageViewReadIcon;

    private List<ItemPushNotification> pushNotifications;
    private ListAdapter listAdapter;
    /**
     * Starts false, so the first tap on the edit item enters edit mode.
     */
    private boolean editMode;

    /**
     * Action bar tint taken from the application; 0 means none, and icons then keep their own
     * colours.
     */
    private int tintColor;
    /**
     * Starts at 0, so any unread item with a positive timestamp replaces it during loading.
     * Opening exactly that item cancels the system notification with id 0.
     */
    private long timestampNewestUnreadNotification;

    private Menu menu;
    /**
     * Both this and listIsNotEmpty must be true before addNavigationItems touches the menu,
     * because the menu and the list can become ready in either order.
     */
    private boolean optionsMenuCreated;
    private boolean listIsNotEmpty;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call the options menu callbacks below are not invoked for this fragment.
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // Inflation and loading-view styling happen only on the first call; later calls return the
        // cached root.
        if (fragmentPushNotificationCenterBinding == null) {
            fragmentPushNotificationCenterBinding = DataBindingUtil.inflate(inflater,
                    R.layout.fragment_push_notification_center, container, false);

            BaseApplication application = ((BaseApplication) getActivity().getApplication());
            HelperModule.styleLoadingView(fragmentPushNotificationCenterBinding.frameLayoutLoading,
                    application.getIconLoading(),
                    application.getBackgroundColorLoading(),
                    application.getIconLoadingWidth(),
                    application.getIconLoadingHeight());
        }

        return fragmentPushNotificationCenterBinding.getRoot();
    }

    @Override
    public void onPrepared() {
        ((AppCompatActivity) getActivity()).setSupportActionBar(fragmentPushNotificationCenterBinding.toolbar);

        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setTitle("");

        BaseApplication application = ((BaseApplication) getActivity().getApplication());
        int backgroundColor = application.getActionBarBackgroundColor();

        // A colour of 0 is treated as unset, and the theme's background stays.
        if (backgroundColor != 0) {
            actionBar.setBackgroundDrawable(new ColorDrawable(backgroundColor));
        }

        tintColor = application.getActionBarTintColor();

        if (tintColor != 0) {
            // Only the first ImageButton among the toolbar's children is tinted; the loop stops
            // after it.
            for (int i = 0; i < fragmentPushNotificationCenterBinding.toolbar.getChildCount(); i++) {
                View view = fragmentPushNotificationCenterBinding.toolbar.getChildAt(i);

                if (view instanceof ImageButton) {
                    ((ImageButton) view).getDrawable()
                            .setColorFilter(tintColor, PorterDuff.Mode.SRC_ATOP);

                    break;
                }
            }
        }

        fragmentPushNotificationCenterBinding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toolbar's navigation button closes the whole hosting activity.
                getActivity().finish();
            }
        });

        pushNotifications = new ArrayList<>();
        // Each stored value is the JSON of an ItemPushNotification; the keys themselves are not
        // read here.
        Iterator<?> iterator = SharedPreferencesModule.getAll(context,
                "sharedPreferencesPushNotifications").entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry pair = (Map.Entry) iterator.next();
            ItemPushNotification pushNotification = new Gson().fromJson(
                    (String) pair.getValue(), ItemPushNotification.class);

            // Keep notifications of the last 30 days, drop older ones from storage
            if (System.currentTimeMillis() - pushNotification.getTimestamp() <= 2592000000L) {
                // Only items that are kept can set the newest-unread timestamp; e.g. unread items
                // at 100 and 300 leave it at 300.
                if (!pushNotification.isRead() &&
                        pushNotification.getTimestamp() > timestampNewestUnreadNotification) {

                    timestampNewestUnreadNotification = pushNotification.getTimestamp();
                }

                pushNotifications.add(pushNotification);
            }
            else {
                // Removal is by message, the same key under which the read state is saved.
                SharedPreferencesModule.removeKey(context, "sharedPreferencesPushNotifications",
                        pushNotification.getMessage());
            }
        }

        // With no items, no adapter, layout manager or divider is set and the edit icon stays
        // unstyled, but the loading view is still hidden below.
        if (pushNotifications.size() != 0) {
            Collections.sort(pushNotifications, new Comparator());

            listAdapter = new ListAdapter(pushNotifications, this);
            fragmentPushNotificationCenterBinding.recyclerView.setHasFixedSize(true);
            fragmentPushNotificationCenterBinding.recyclerView.setLayoutManager(
                    new LinearLayoutManagerCustom(context));
            fragmentPushNotificationCenterBinding.recyclerView.addItemDecoration(
                    new DividerItemDecoration(context, R.drawable.divider, 0,
                            listAdapter.getItemCount(), 0));
            fragmentPushNotificationCenterBinding.recyclerView.setAdapter(listAdapter);

            listIsNotEmpty = true;

            addNavigationItems();
        }

        fragmentPushNotificationCenterBinding.frameLayoutLoading.setVisibility(View.GONE);
    }

    /**
     * This overload and the next one do nothing here; they exist to satisfy OnClickListener.
     */
    @Override
    public void onClick(View view, Selector selector) {

    }

    @Override
    public void onClick(Dispatch dispatch, NavigationDispatch navigationDispatch) {

    }

    @Override
    public void onClick(Dispatch dispatch, NavigationDispatch navigationDispatch, View view, Item item) {
        // The intent is resolved before the read state changes. A null intent means nothing is
        // started, but the item is still marked read.
        Intent intent = DispatchModule.getInstance(context).getIntent(dispatch, this);
        ItemPushNotification pushNotification = (ItemPushNotification) item;

        if (!pushNotification.isRead()) {
            // The marker is looked up through the clicked view's parent and kept until onStop
            // hides it.
            imageViewReadIcon = ((View) view.getParent()).findViewById(R.id.imageViewReadIcon);
            pushNotification.setRead(true);

            // Overwrites the stored JSON under the same message key, so the read flag survives the
            // next load.
            SharedPreferencesModule.putString(context, "sharedPreferencesPushNotifications",
                    pushNotification.getMessage(), new Gson().toJson(pushNotification));

            // The system notification is cancelled only when the opened item is the newest unread
            // one found while loading.
            if (pushNotification.getTimestamp() == timestampNewestUnreadNotification) {
                ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                        .cancel(0);
            }
        }

        if (intent != null) {
            startActivity(intent);
        }
    }

    @Override
    public void onClick(Item item) {
        ItemPushNotification pushNotification = (ItemPushNotification) item;
        // indexOf relies on ItemPushNotification equality. Because the adapter shares this list,
        // removeAt also removes the item from pushNotifications.
        int index = pushNotifications.indexOf(pushNotification);
        int size = listAdapter.removeAt(index);

        SharedPreferencesModule.removeKey(context, "sharedPreferencesPushNotifications",
                pushNotification.getMessage());

        // When the last item is deleted, the edit item is removed from the menu; editMode keeps
        // whatever value it had.
        if (size == 0) {
            menu.removeItem(R.id.itemEdit);
        }
    }

    private void addNavigationItems() {
        // Runs from both onPrepared and onCreateOptionsMenu, and acts only on the call that finds
        // both conditions met.
        if (optionsMenuCreated && listIsNotEmpty) {
            MenuItem menuItemEdit = menu.findItem(R.id.itemEdit);

            if (tintColor != 0) {
                menuItemEdit.setIcon(HelperModule.getColoredDrawable(R.drawable.favorites_edit,
                        tintColor, resources));
            }
            else {
                menuItemEdit.setIcon(R.drawable.favorites_edit);
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.push_notification_center_menu, menu);
        this.menu = menu;
        optionsMenuCreated = true;

        addNavigationItems();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.itemEdit) {
            editMode = !editMode;

            for (int i = 0; i < pushNotifications.size(); i++) {
                // Called on every item on each toggle, in both directions.
                pushNotifications.get(i).setErrorButtonVisibility();
            }

            // The icon shows the action the next tap will take: done while editing, edit
            // otherwise, tinted the same way as in addNavigationItems.
            if (editMode) {
                if (tintColor != 0) {
                    item.setIcon(HelperModule.getColoredDrawable(R.drawable.favorites_done,
                            tintColor, resources));
                }
                else {
                    item.setIcon(R.drawable.favorites_done);
                }
            }
            else {
                if (tintColor != 0) {
                    item.setIcon(HelperModule.getColoredDrawable(R.drawable.favorites_edit,
                            tintColor, resources));
                }
                else {
                    item.setIcon(R.drawable.favorites_edit);
                }
            }

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStop() {
        super.onStop();

        // Null unless an unread row was opened since the last stop.
        if (imageViewReadIcon != null) {
            imageViewReadIcon.setVisibility(View.INVISIBLE);
            imageViewReadIcon = null;
        }
    }

}
