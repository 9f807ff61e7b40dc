/*
 * Configures this screen's chrome from the custom model held by customViewModel. It sets up the
 * action bar (title image or label, colors, left and right navigation items, drawer toggle), locks
 * navigation drawer sides that have no item list, and builds a bottom toolbar of tab layouts from
 * ToolBar items. The methods share fragmentCustomBinding, customViewModel, actionBar and handler,
 * so the binding and view model must exist before any of them runs. Taps on titles, navigation
 * items and toolbar tabs are all sent to onClick(Dispatch, NavigationDispatch).
 */
package com.fenbevio.iskilibrary.custom.view;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.SensorEventListener;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.LocationSource;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.fenbevio.iskilibrary.R;
import com.fenbevio.iskilibrary.base.BaseApplication;
import com.fenbevio.iskilibrary.base.BaseFragment;
import com.fenbevio.iskilibrary.custom.model.NavigationBarItem;
import com.fenbevio.iskilibrary.custom.model.ToolBar;
import com.fenbevio.iskilibrary.custom.model.ToolBarItem;
import com.fenbevio.iskilibrary.custom.viewmodel.CustomViewModel;
import com.fenbevio.iskilibrary.custom.viewmodel.CustomViewModelListener;
import com.fenbevio.iskilibrary.custom.viewmodel.MapOnTouchListener;
import com.fenbevio.iskilibrary.custom.viewmodel.SkimapFavoritesOnClickListener;
import com.fenbevio.iskilibrary.custom.viewmodel.SkimapSearchOnClickListener;
import com.fenbevio.iskilibrary.custom.viewmodel.StartDragListener;
import com.fenbevio.iskilibrary.databinding.ActionBarCustomViewBinding;
import com.fenbevio.iskilibrary.databinding.FragmentCustomBinding;
import com.fenbevio.iskilibrary.developeroptions.DeveloperOptionsActivity;
import com.fenbevio.iskilibrary.dispatch.DialogOnClickListener;
import com.fenbevio.iskilibrary.dispatch.OnClickListener;
import com.fenbevio.iskilibrary.helper.HelperModule;
import com.fenbevio.iskilibrary.model.Dispatch;
import com.fenbevio.iskilibrary.model.Image;
import com.fenbevio.iskilibrary.model.Label;
import com.fenbevio.iskilibrary.model.NavigationDispatch;
import com.fenbevio.iskilibrary.permission.PermissionListener;
import java.util.List;

import org.altbeacon.beacon.BeaconConsumer;

public class CustomFragment extends BaseFragment implements OnClickListener, DialogOnClickListener, OnMapReadyCallback, GoogleMap.OnInfoWindowClickListener, GoogleMap.OnMarkerClickListener, CustomViewModelListener, MapOnTouchListener, SensorEventListener, PermissionListener, BeaconConsumer, SkimapSearchOnClickListener, SkimapFavoritesOnClickListener, StartDragListener, LocationSource {

    /**
     * Installs the binding's toolbar as the support action bar, so the hosting activity must be an
     * AppCompatActivity. It then fills the bar from the model: title image before label, colors,
     * left item, right item. It also sets actionBarInitialized before calling
     * addNavigationItemRight.
     */
    private void initializeActionBar() {

        ((AppCompatActivity)(getActivity())).setSupportActionBar(fragmentCustomBinding.toolbar);
        actionBar = ((AppCompatActivity)(getActivity())).getSupportActionBar();

        // Tab content only records the right item's resource id and bitmap here. The static
        // globals are overwritten only while this fragment is visible, so they follow whichever
        // tab the user sees. Other screens get an up arrow instead.
        if (isTabContent) {
            NavigationBarItem navigationBarItemRight = HelperModule.getNavigationBarItem(customViewModel.getCustomModel(), false /* isLeft */);
            if (navigationBarItemRight != null) {
                Image imageNavigationBarItemRight = navigationBarItemRight.getImage();
                if (imageNavigationBarItemRight != null) {
                    resourceIdNavigationItemRight = imageNavigationBarItemRight.getResourceId();
                    bitmapNavigationItemRight = customViewModel.getBitmapNavigationItemRight();

                    if (isVisibleToUser) {
                        resourceIdNavigationItemRightGlobal = resourceIdNavigationItemRight;
                        bitmapNavigationItemRightGlobal = bitmapNavigationItemRight;
                    }
                }
            }
        } else {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }

        BaseApplication baseApplication = (BaseApplication)(getActivity().getApplication());

        Label label = HelperModule.getNavigationBarLabelScreenTitle(customViewModel.getCustomModel());
        Image image = HelperModule.getNavigationBarImageScreenTitle(customViewModel.getCustomModel());
        // A title image takes precedence: when one exists, the label is never read for the title.
        if (image != null) {
            // Without overflow, the image is inflated into a custom view that fills the action bar
            // itself.
            if (!image.getNavigationBarOverflow()) {
                ActionBarCustomViewBinding actionBarCustomViewBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.action_bar_custom_view, null, false);
                actionBarCustomViewBinding.setImage(image);

                final Dispatch dispatch = image.getDispatch();
                final NavigationDispatch navigationDispatch = image.getNavigationDispatch();
                // A click listener is attached only when at least one dispatch exists; the other
                // of the pair may be passed on as null.
                if (dispatch != null || navigationDispatch != null) {
                    actionBarCustomViewBinding.getRoot().findViewById(R.id.imageViewScreenTitle).setOnClickListener(new View.OnClickListener(){
                        @Override
                        public void onClick(View view) {
                            CustomFragment.this.onClick(dispatch, navigationDispatch);
                        }
                    });
                }

                {
                    ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(
                            ActionBar.LayoutParams.MATCH_PARENT,
                            ActionBar.LayoutParams.MATCH_PARENT
                    );
                    // setDisplayOptions with a single flag replaces the whole option set, so
                    // DISPLAY_SHOW_CUSTOM becomes the only display option here.
                    actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
                    actionBar.setDisplayShowCustomEnabled(true);
                    actionBar.setCustomView(actionBarCustomViewBinding.getRoot(), layoutParams);
                }
            }

            else {
                // With overflow, the image is shown in frameLayoutImageScreenTitle over the bar
                // instead, and the text title is cleared so nothing shows beside it.
                actionBar.setTitle("");

                // Shadow is expressed as a fixed 4 dp elevation on the overflow frame.
                if (image.getShadow()) {
                    fragmentCustomBinding.frameLayoutImageScreenTitle.setElevation(HelperModule.getPxFromDp(4));
                }

                fragmentCustomBinding.frameLayoutImageScreenTitle.setVisibility(View.VISIBLE);
                fragmentCustomBinding.imageViewScreenTitle.setImage(image);

                final Dispatch dispatch = image.getDispatch();
                final NavigationDispatch navigationDispatch = image.getNavigationDispatch();
                if (dispatch != null || navigationDispatch != null) {
                    fragmentCustomBinding.frameLayoutImageScreenTitle.findViewById(R.id.imageViewScreenTitle).setOnClickListener(new View.OnClickListener(){
                        @Override
                        public void onClick(View view) {
                            CustomFragment.this.onClick(dispatch, navigationDispatch);
                        }
                    });
                }
            }
        }

        else
        if (label != null) {
            String labelText = label.getText();
            if (labelText != null) {
                // The color is stored in the application even when it is 0. A color of 0 means
                // none, so the plain text is used; otherwise one span covers the whole text, e.g.
                // "Lifts" gets the span from 0 to 5.
                int color = label.getColor();
                baseApplication.setActionBarTextColor(color);
                if (color != 0) {
                    Spannable foreC = new SpannableString(labelText);
                    foreC.setSpan(new ForegroundColorSpan(color), 0, labelText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    actionBar.setTitle(foreC);
                } else {
                    actionBar.setTitle(labelText);
                }
            } else {
                // A label without text still clears the title, so no earlier or default title
                // remains.
                actionBar.setTitle("");
            }
        } else {
            actionBar.setTitle("");
        }

        int actionBarBackgroundColor = HelperModule.getNavigationBarBackgroundColor(customViewModel.getCustomModel());
        baseApplication.setActionBarBackgroundColor(actionBarBackgroundColor);
        // A background color of 0 means unset, so the bar keeps its current background.
        if (actionBarBackgroundColor != 0) {
            actionBar.setBackgroundDrawable(new ColorDrawable(actionBarBackgroundColor));
        }

        actionBarTintColor = HelperModule.getNavigationBarTintColor(customViewModel.getCustomModel());
        baseApplication.setActionBarTintColor(actionBarTintColor);
        // Only the first ImageButton child of the toolbar is tinted, with SRC_ATOP; the loop stops
        // after it.
        if (actionBarTintColor != 0) {
            for (int i = 0; i < fragmentCustomBinding.toolbar.getChildCount(); i++) {
                View view = fragmentCustomBinding.toolbar.getChildAt(i);
                if (view instanceof ImageButton) {
                    ((ImageButton)view).getDrawable().setColorFilter(actionBarTintColor, PorterDuff.Mode.SRC_ATOP);
                    break;
                }
            }
        }

        // With no left item, the navigation button closes the activity; otherwise it runs that
        // item's dispatches.
        final NavigationBarItem navigationBarItemLeft = HelperModule.getNavigationBarItem(customViewModel.getCustomModel(), true /* isLeft */);
        fragmentCustomBinding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (navigationBarItemLeft == null) {
                    getActivity().finish();
                } else {
                    CustomFragment.this.onClick(navigationBarItemLeft.getDispatch(), navigationBarItemLeft.getNavigationDispatch());
                }
            }
        });

        // Set before addNavigationItemRight is called.
        actionBarInitialized = true;

        addNavigationItemRight();

        // Ten taps on the toolbar open the developer options
        fragmentCustomBinding.toolbar.setOnClickListener(new View.OnClickListener() {
            // The counter lives in this listener instance and has no time limit, so any ten taps
            // count; it resets to 0 after opening, so each further ten taps open the screen again.
            int count = 0;
            @Override
            public void onClick(View view) {
                count++;
                if (count >= 10) {
                    count = 0;
                    startActivity(new Intent(context, DeveloperOptionsActivity.class));
                }
            }
        });

        // The toolbar is shown only after title, colors and listeners are in place.
        fragmentCustomBinding.toolbar.setVisibility(View.VISIBLE);

        // Without a left item, the custom icon and the drawer toggle below are skipped.
        if (navigationBarItemLeft == null) {
            return;
        }

        // Tab content gets the home button only when a left item exists, since the tab branch
        // above did not enable it.
        if (isTabContent) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }

        Image imageNavigationBarItemLeft = navigationBarItemLeft.getImage();
        // A resource id of -1 means the item has no image; that case, like a missing image, gets
        // the drawer toggle instead.
        if (imageNavigationBarItemLeft != null && imageNavigationBarItemLeft.getResourceId() != -1) {
            // Any overlay image or a non-zero background color makes this a composed icon, which
            // cannot be a single resource.
            if (imageNavigationBarItemLeft.getImageTopLeft() != null || imageNavigationBarItemLeft.getImageTopRight() != null || imageNavigationBarItemLeft.getImageBottomLeft() != null || imageNavigationBarItemLeft.getImageBottomRight() != null || imageNavigationBarItemLeft.getImageCenter() != null || imageNavigationBarItemLeft.getBackgroundColor() != 0) {
                    // Render the composed left item into a bitmap and use it as the navigation icon
                    ViewTreeObserver viewTreeObserver = fragmentCustomBinding.imageViewNavigationBarItemLeft.getRoot().getViewTreeObserver();
                    // onDraw runs on every draw pass. Each pass snapshots
                    // frameLayoutNavigationBarItemLeft through its drawing cache and sets the
                    // result as the navigation icon. Removal is posted 100 ms later through
                    // handler, because the framework does not allow removing an OnDrawListener
                    // from inside onDraw. Draws during that delay refresh the icon again.
                    viewTreeObserver.addOnDrawListener(new ViewTreeObserver.OnDrawListener() {
                        @Override
                        public void onDraw() {
                            fragmentCustomBinding.frameLayoutNavigationBarItemLeft.setDrawingCacheEnabled(true);
                            fragmentCustomBinding.frameLayoutNavigationBarItemLeft.buildDrawingCache();
                            Bitmap bitmap = Bitmap.createBitmap(fragmentCustomBinding.frameLayoutNavigationBarItemLeft.getDrawingCache());
                            Drawable d = new BitmapDrawable(resources, bitmap);
                            fragmentCustomBinding.toolbar.setNavigationIcon(d);

                            ViewTreeObserver.OnDrawListener onDrawListener = this;
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    viewTreeObserver.removeOnDrawListener(onDrawListener);
                                }
                            }, 100);
                        } // onDraw
                    }); // addOnDrawListener

                // The listener is registered first, so draws of the frame showing this image are
                // captured. Wrap-content sizing lets the frame measure to the composed image.
                fragmentCustomBinding.imageViewNavigationBarItemLeft.setImage(imageNavigationBarItemLeft);
                fragmentCustomBinding.imageViewNavigationBarItemLeft.setDefaultWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
                fragmentCustomBinding.imageViewNavigationBarItemLeft.setDefaultHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
            }

            else {
                // A color of 0 uses the resource as is; any other color has HelperModule build a
                // tinted drawable.
                if (imageNavigationBarItemLeft.getColor() == 0) {
                    fragmentCustomBinding.toolbar.setNavigationIcon(imageNavigationBarItemLeft.getResourceId());
                } else {
                    fragmentCustomBinding.toolbar.setNavigationIcon(HelperModule.getColoredDrawable(imageNavigationBarItemLeft.getResourceId(), imageNavigationBarItemLeft.getColor(), resources));
                }
            }
        }

        else {
            // The toggle ties the navigation button to drawerLayout, with appName as both the open
            // and the close description. Its arrow takes the item image's color when one is set.
            actionBarDrawerToggle = new ActionBarDrawerToggle(getActivity(), fragmentCustomBinding.drawerLayout, R.string.appName, R.string.appName);
            if (imageNavigationBarItemLeft != null && imageNavigationBarItemLeft.getColor() != 0) {
                actionBarDrawerToggle.getDrawerArrowDrawable().setColor(imageNavigationBarItemLeft.getColor());
            }
            // syncState is posted so it runs after drawerLayout has been laid out, matching the
            // icon to the drawer's current state. The drawer listener then keeps the icon in step
            // while the drawer slides.
            fragmentCustomBinding.drawerLayout.post(new Runnable() {
                @Override
                public void run() {
                    actionBarDrawerToggle.syncState();
                }
            });
            fragmentCustomBinding.drawerLayout.addDrawerListener(actionBarDrawerToggle);
        }
    }

    /**
     * With no lists, the whole drawer is locked closed. With one list, only the side without a
     * list is locked, with its RecyclerView identifying that side. With two lists, both sides stay
     * unlocked.
     */
    private void initializeNavigationDrawer(com.fenbevio.iskilibrary.custom.model.List navigationBarItemListLeft, com.fenbevio.iskilibrary.custom.model.List navigationBarItemListRight) {
        if (navigationBarItemListLeft == null && navigationBarItemListRight == null) {
            fragmentCustomBinding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }

        else {
            if (navigationBarItemListLeft != null) {
                initializeRecyclerView(fragmentCustomBinding.recyclerViewNavigationDrawerLeft, navigationBarItemListLeft, true);
                if (navigationBarItemListRight == null) {
                    fragmentCustomBinding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, fragmentCustomBinding.recyclerViewNavigationDrawerRight);
                }
            }
            if (navigationBarItemListRight != null) {
                initializeRecyclerView(fragmentCustomBinding.recyclerViewNavigationDrawerRight, navigationBarItemListRight, true);
                if (navigationBarItemListLeft == null) {
                    fragmentCustomBinding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, fragmentCustomBinding.recyclerViewNavigationDrawerLeft);
                }
            }
        }
    }

    /**
     * Any color of 0 in the ToolBar model falls back to a color resource, so the stored values are
     * never used as transparent. Items are added left to right in list order.
     */
    private void initializeToolbar(LinearLayout toolbar, ToolBar toolBar) {
        int backgroundColor = toolBar.getBackgroundColor();
        if (backgroundColor == 0) {
            backgroundColor = ContextCompat.getColor(toolbar.getContext(), R.color.toolBarBackgroundColor);
        }
        toolbar.setBackgroundColor(backgroundColor);

        int foregroundColor = toolBar.getForegroundColor();
        if (foregroundColor == 0) {
            foregroundColor = ContextCompat.getColor(toolbar.getContext(), R.color.toolBarForegroundColor);
        }

        int selectedColor = toolBar.getSelectedColor();
        if (selectedColor == 0) {
            selectedColor = ContextCompat.getColor(toolbar.getContext(), R.color.toolBarSelectedColor);
        }

        List<ToolBarItem> toolBarItems = toolBar.getItems();

        for (int i = 0; i < toolBarItems.size(); i++) {
            ToolBarItem toolBarItem = toolBarItems.get(i);

            Object object = toolBarItem.getFlexibleSpace();
            // A flexible space is an empty frame with weight 1, so together these frames take up
            // the width left over by the tab layouts.
            if (object != null) {
                FrameLayout frameLayout = new FrameLayout(toolbar.getContext());
                frameLayout.setLayoutParams(new LinearLayout.LayoutParams(0, 0, 1));
                toolbar.addView(frameLayout);
            }

            else {
                List<com.fenbevio.iskilibrary.model.Button> segmentedControlButtons = toolBarItem.getSegmentedControl();
                List<com.fenbevio.iskilibrary.model.Button> buttons = toolBarItem.getButtons();

                // Buttons win when an item has both lists; the tag stored on each tab records
                // which kind it is, for onTabReselected.
                if (segmentedControlButtons != null || buttons != null) {

                    TabLayout tabLayout = new TabLayout(toolbar.getContext());
                    tabLayout.setTabTextColors(foregroundColor, foregroundColor);

                    final List<com.fenbevio.iskilibrary.model.Button> segmentedControlOrButtons;
                    String tag;

                    if (buttons != null) {
                        // Plain buttons get no indicator, so a selected button looks like the
                        // others; a segmented control shows the selected color instead.
                        tabLayout.setSelectedTabIndicatorHeight(0);
                        segmentedControlOrButtons = buttons;
                        tag = "buttons";
                    } else {
                        tabLayout.setSelectedTabIndicatorColor(selectedColor);
                        segmentedControlOrButtons = segmentedControlButtons;
                        tag = "segmentedControl";
                    }

                    toolbar.addView(tabLayout);

                    // Holds the widest label in pixels, rounded up.
                    int maxWidth = 0;

                    for (int j = 0; j < segmentedControlOrButtons.size(); j++) {
                        com.fenbevio.iskilibrary.model.Button button = segmentedControlOrButtons.get(j);
                        TabLayout.Tab tab = tabLayout.newTab();
                        tab.setTag(tag);
                        tab.setCustomView(R.layout.tab_tool_bar_custom_view);
                        LinearLayout.LayoutParams linearLayoutTabParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                        );

                        linearLayoutTabParams.setMargins(0, 0, 0, 0);

                        // The custom view's parent is the tab's own view; its margins and padding
                        // are cleared so the content fills the tab.
                        LinearLayout linearLayout = (LinearLayout)tab.getCustomView().getParent();
                        linearLayout.setLayoutParams(linearLayoutTabParams);
                        linearLayout.setPadding(0, 0, 0, 0);

                        Label label = button.getLabel();
                        TextView textView = tab.getCustomView().findViewById(R.id.textView);
                        if (label != null) {
                            String text = label.getText();
                            if (text != null) {
                                textView.setTextColor(foregroundColor);
                                textView.setText(text);

                                Paint paint = new Paint(textView.getPaint());
                                // A copy of the TextView's paint measures the text. For labels
                                // measuring 40.2 and 55.7 px, maxWidth becomes 41 and then 56.
                                maxWidth = (int)Math.ceil(Math.max(maxWidth, paint.measureText(text)));
                            }
                            else {
                                textView.setVisibility(View.GONE);
                            }
                        }
                        else {
                            textView.setVisibility(View.GONE);
                        }

                        // Icon
                        Image image = button.getImage();
                        ImageView imageView =  tab.getCustomView().findViewById(R.id.imageView);
                        if (image != null) {
                            int drawableResId = image.getResourceId();
                            // A resource id of -1 means no icon, so the ImageView is hidden.
                            // Otherwise the icon is tinted with the foreground color and also set
                            // on the tab.
                            if (drawableResId != -1) {
                                imageView.setColorFilter(foregroundColor, PorterDuff.Mode.SRC_ATOP);
                                imageView.setImageResource(drawableResId);

                                tab.setIcon(drawableResId);
                            }
                            else {
                                imageView.setVisibility(View.GONE);
                            }
                        }
                        else {
                            imageView.setVisibility(View.GONE);
                        }

                        // Tabs marked selected become the selected tab as they are added. The
                        // listener is attached only afterwards, so this initial selection sends no
                        // dispatch.
                        tabLayout.addTab(tab, button.isSelected());
                    }

                    // The minimum width gives every tab the widest label plus 5 dp of padding on
                    // each side, times the item's size. With maxWidth 56, getPxFromDp(5) returning
                    // 10 and size 3: (56 + 20) * 3 = 228 px. Without any label text, the width is
                    // left as is.
                    if (maxWidth != 0) {
                        tabLayout.setMinimumWidth((maxWidth + HelperModule.getPxFromDp(5) * 2) * toolBarItem.getSize());
                    }

                    tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                        @Override
                        public void onTabSelected(TabLayout.Tab tab) {
                            // Tabs were added in list order, so the tab position indexes the same
                            // button.
                            com.fenbevio.iskilibrary.model.Button button = segmentedControlOrButtons.get(tab.getPosition());
                            onClick(button.getDispatch(), button.getNavigationDispatch());
                        }

                        @Override
                        public void onTabUnselected(TabLayout.Tab tab) {

                        }

                        @Override
                        public void onTabReselected(TabLayout.Tab tab) {
                            // Only plain buttons act again when tapped while already selected; a
                            // segmented control ignores a repeated tap on its current segment.
                            if (tab.getTag().toString().compareToIgnoreCase("buttons") == 0) {
                                com.fenbevio.iskilibrary.model.Button button = segmentedControlOrButtons.get(tab.getPosition());
                                onClick(button.getDispatch(), button.getNavigationDispatch());
                            }
                        }
                    });
                }
            }
        }

        // The toolbar is shown only once all items are in place.
        toolbar.setVisibility(View.VISIBLE);
    }

    /**
     * Assigned in initializeActionBar and used throughout that method.
     */
    private ActionBar actionBar;

    /**
     * Set to true only at the end of action bar setup, before the right navigation item is added.
     */
    private boolean actionBarInitialized;

    private View view;

    private FragmentCustomBinding fragmentCustomBinding;
    private CustomViewModel customViewModel;

    private Dispatch dispatch;
    private Bitmap bitmapNavigationItemRight;
    /**
     * -1 means no right item image; it stays so unless the tab-content branch finds an image.
     */
    private int resourceIdNavigationItemRight = -1;
    /**
     * Static, so shared by every instance; written only by a fragment that is tab content and
     * visible to the user.
     */
    public static Bitmap bitmapNavigationItemRightGlobal;
    public static int resourceIdNavigationItemRightGlobal;
    private ActionBarDrawerToggle actionBarDrawerToggle;
    /**
     * 0 means no tint; otherwise the first toolbar ImageButton is tinted with it.
     */
    private int actionBarTintColor;

    /**
     * Posts the delayed removal of the left icon's draw listener, so it must be set before
     * initializeActionBar reaches that branch.
     */
    private Handler handler;

    /**
     * Decides whether this fragment's right item values are copied into the static globals.
     */
    private boolean isVisibleToUser;

}
