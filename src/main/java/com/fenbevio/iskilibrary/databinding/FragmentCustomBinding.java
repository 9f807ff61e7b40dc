/*
 * Binds the fragment_custom layout to three variables: a CustomViewModel, a click listener from
 * the dispatch package and a CustomViewModelListener. It copies values from the view model's
 * CustomModel into its own views and into fourteen included child bindings. The setters and the
 * three observed visibility fields only set bits in mDirtyFlags and ask for a rebind.
 * executeBindings later takes and clears those bits, derives badges, gravities, visibilities,
 * colors and background images from the model tree, pushes them out, and then runs every child
 * binding. A click on the wrapper around the submit-button image goes through
 * _internalCallbackOnClick to the dispatch listener. Instances come from the static inflate and
 * bind methods, which need the root view to carry this layout's tag.
 */
package com.fenbevio.iskilibrary.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.ViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenbevio.iskilibrary.R;
import com.fenbevio.iskilibrary.custom.model.Configuration;
import com.fenbevio.iskilibrary.custom.model.CustomModel;
import com.fenbevio.iskilibrary.custom.model.ItemScrollCollection;
import com.fenbevio.iskilibrary.custom.model.Map;
import com.fenbevio.iskilibrary.custom.model.Navigation;
import com.fenbevio.iskilibrary.custom.model.NotificationBar;
import com.fenbevio.iskilibrary.custom.model.SidePanel;
import com.fenbevio.iskilibrary.custom.model.Structure;
import com.fenbevio.iskilibrary.custom.viewmodel.CustomViewModel;
import com.fenbevio.iskilibrary.custom.viewmodel.CustomViewModelListener;
import com.fenbevio.iskilibrary.helper.HelperModule;
import com.fenbevio.iskilibrary.model.Button;
import com.fenbevio.iskilibrary.model.Image;

import java.util.List;

/**
 * Implements OnClickListener.Listener so that the callback object built in the constructor can
 * call back into _internalCallbackOnClick with its source id.
 */
public class FragmentCustomBinding extends ViewDataBinding implements OnClickListener.Listener {

    /**
     * Says which layouts are included under which parent slot, across the 65 binding slots. For
     * example, parent slot 5 holds list_item_multiline in slot 26 and list_item_scroll_collection
     * in slot 27, which the constructor casts to notificationBarBottom and scrollCollectionBottom.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 32 to 64, for views that have an id but no bound expression. The
     * constructor casts each one out of the slot given here.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 65 must match the count passed to mapBindings in the constructor. Slots 0 to 17 are
        // views that carry bound values, 18 to 31 are included bindings and 32 to 64 are the
        // id-only views listed below.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(65);
        // The button included in slot 30 under parent slot 13 becomes mboundView131, which shows
        // the second navigation badge.
        sIncludes.setIncludes(13, 
            new String[] {"frame_layout_button"},
            new int[] {30},
            new int[] {com.fenbevio.iskilibrary.R.layout.frame_layout_button});
        // The image included in slot 28 sits inside the clickable wrapper in slot 11 and becomes
        // mboundView111, the submit button's image.
        sIncludes.setIncludes(11, 
            new String[] {"image_view_image"},
            new int[] {28},
            new int[] {fenbevio.iskiusa.R.layout.image_view_image});
        sIncludes.setIncludes(16, 
            new String[] {"image_view_image"},
            new int[] {31},
            new int[] {fenbevio.iskiusa.R.layout.image_view_image});
        // The button included in slot 24 under parent slot 8 becomes mboundView81, which shows the
        // second map badge.
        sIncludes.setIncludes(8, 
            new String[] {"frame_layout_button"},
            new int[] {24},
            new int[] {com.fenbevio.iskilibrary.R.layout.frame_layout_button});
        // The image included in slot 22 under parent slot 4 becomes mboundView41, which shows the
        // background image.
        sIncludes.setIncludes(4, 
            new String[] {"image_view_image"},
            new int[] {22},
            new int[] {fenbevio.iskiusa.R.layout.image_view_image});
        sIncludes.setIncludes(9, 
            new String[] {"list_item_text"},
            new int[] {25},
            new int[] {fenbevio.iskiusa.R.layout.list_item_text});
        sIncludes.setIncludes(5, 
            new String[] {"list_item_multiline", "list_item_scroll_collection"},
            new int[] {26, 27},
            new int[] {fenbevio.iskiusa.R.layout.list_item_multiline, fenbevio.iskiusa.R.layout.list_item_scroll_collection});
        sIncludes.setIncludes(7, 
            new String[] {"frame_layout_button"},
            new int[] {23},
            new int[] {com.fenbevio.iskilibrary.R.layout.frame_layout_button});
        sIncludes.setIncludes(1, 
            new String[] {"image_view_image"},
            new int[] {18},
            new int[] {fenbevio.iskiusa.R.layout.image_view_image});
        // The root view in slot 0 directly contains the error and loading includes, in slots 20
        // and 21.
        sIncludes.setIncludes(0, 
            new String[] {"view_error", "view_loading"},
            new int[] {20, 21},
            new int[] {com.fenbevio.iskilibrary.R.layout.view_error, com.fenbevio.iskilibrary.R.layout.view_loading});
        sIncludes.setIncludes(2, 
            new String[] {"image_view_image"},
            new int[] {19},
            new int[] {fenbevio.iskiusa.R.layout.image_view_image});
        sIncludes.setIncludes(12, 
            new String[] {"frame_layout_button"},
            new int[] {29},
            new int[] {com.fenbevio.iskilibrary.R.layout.frame_layout_button});
        // A view found through this table gets no bound value here; it is only cast and exposed as
        // a public field.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers here continue from 32, right after the last include slot 31, so no slot is
        // shared with a bound view or an include.
        sViewsWithIds.put(R.id.toolbar, 32);
        sViewsWithIds.put(R.id.drawerLayout, 33);
        sViewsWithIds.put(R.id.linearLayoutHeader, 34);
        sViewsWithIds.put(R.id.toolBarTop, 35);
        sViewsWithIds.put(R.id.searchView, 36);
        sViewsWithIds.put(R.id.swipeRefreshLayout, 37);
        sViewsWithIds.put(R.id.frameLayoutMap, 38);
        sViewsWithIds.put(fenbevio.iskiusa.R.id.map, 39);
        sViewsWithIds.put(R.id.recyclerViewSubHeadersTop, 40);
        sViewsWithIds.put(R.id.searchViewSkimapSearch, 41);
        sViewsWithIds.put(R.id.recyclerViewSkimapSearch, 42);
        sViewsWithIds.put(R.id.textViewAudioguideHint, 43);
        sViewsWithIds.put(R.id.frameLayoutCameraPreview, 44);
        sViewsWithIds.put(R.id.inclinometerView, 45);
        sViewsWithIds.put(R.id.webView, 46);
        sViewsWithIds.put(R.id.linearLayoutAudioguide, 47);
        sViewsWithIds.put(fenbevio.iskiusa.R.id.textViewTitle, 48);
        sViewsWithIds.put(fenbevio.iskiusa.R.id.textViewSubtitle, 49);
        sViewsWithIds.put(R.id.imageViewPlayPause, 50);
        sViewsWithIds.put(R.id.toolBarBottom, 51);
        sViewsWithIds.put(R.id.coordinatorLayoutSlideInPanelBottom, 52);
        sViewsWithIds.put(R.id.linearLayoutSlideInPanelBottom, 53);
        sViewsWithIds.put(R.id.linearLayoutMapFavorite, 54);
        sViewsWithIds.put(R.id.imageViewMapFavorite, 55);
        sViewsWithIds.put(R.id.frameLayoutSlideInPanelBottomExpandCollapse, 56);
        sViewsWithIds.put(R.id.searchViewSlideInPanelBottom, 57);
        sViewsWithIds.put(R.id.recyclerViewSlideInPanelBottom, 58);
        sViewsWithIds.put(R.id.imageViewAccessKey, 59);
        sViewsWithIds.put(R.id.frameLayoutLock, 60);
        sViewsWithIds.put(R.id.frameLayoutPopOver, 61);
        sViewsWithIds.put(R.id.floatingActionButtonPopOver, 62);
        sViewsWithIds.put(R.id.floatingActionButtonTrackingLogs, 63);
        sViewsWithIds.put(R.id.floatingActionButtonTimeLogs, 64);
    }
    // views
    @android.support.annotation.NonNull
    public final android.support.design.widget.CoordinatorLayout coordinatorLayoutSlideInPanelBottom;
    /**
     * Id-only views like this one are cast in the constructor and never written by
     * executeBindings; any configuration they need must come from the code that holds this
     * binding.
     */
    @android.support.annotation.NonNull
    public final android.support.v4.widget.DrawerLayout drawerLayout;
    @android.support.annotation.NonNull
    public final android.support.design.widget.FloatingActionButton floatingActionButtonPopOver;
    @android.support.annotation.NonNull
    public final android.support.design.widget.FloatingActionButton floatingActionButtonTimeLogs;
    @android.support.annotation.NonNull
    public final android.support.design.widget.FloatingActionButton floatingActionButtonTrackingLogs;
    @android.support.annotation.NonNull
    public final android.widget.FrameLayout frameLayoutCameraPreview;
    /**
     * Slot 16 is a parent that holds the included imageViewScreenTitle.
     */
    @android.support.annotation.NonNull
    public final android.widget.FrameLayout frameLayoutImageScreenTitle;
    @android.support.annotation.NonNull
    public final android.widget.FrameLayout frameLayoutLock;
    @android.support.annotation.NonNull
    public final android.widget.FrameLayout frameLayoutMap;
    /**
     * Slot 1 is a parent that holds the included imageViewNavigationBarItemLeft; slot 2, below,
     * holds the right one.
     */
    @android.support.annotation.NonNull
    public final android.widget.FrameLayout frameLayoutNavigationBarItemLeft;
    @android.support.annotation.NonNull
    public final android.widget.FrameLayout frameLayoutNavigationBarItemRight;
    @android.support.annotation.NonNull
    public final android.widget.FrameLayout frameLayoutPopOver;
    /**
     * Slot 0, the layout root, also holds the included viewError and viewLoading.
     */
    @android.support.annotation.NonNull
    public final android.widget.FrameLayout frameLayoutRoot;
    @android.support.annotation.NonNull
    public final android.widget.FrameLayout frameLayoutSlideInPanelBottomExpandCollapse;
    /**
     * Slot 9 is a parent that holds the included listItemText.
     */
    @android.support.annotation.NonNull
    public final android.widget.FrameLayout frameLayoutTextItem;
    @android.support.annotation.NonNull
    public final android.widget.ImageView imageViewAccessKey;
    @android.support.annotation.NonNull
    public final android.widget.ImageView imageViewMapFavorite;
    /**
     * This class gives the included binding no variable; it only invalidates it, checks it for
     * pending work, passes the lifecycle owner and runs its bindings.
     */
    @android.support.annotation.Nullable
    public final com.fenbevio.iskilibrary.databinding.ImageViewImageBinding imageViewNavigationBarItemLeft;
    @android.support.annotation.Nullable
    public final com.fenbevio.iskilibrary.databinding.ImageViewImageBinding imageViewNavigationBarItemRight;
    @android.support.annotation.NonNull
    public final android.widget.ImageView imageViewPlayPause;
    /**
     * Same handling as the navigation-bar images: it is invalidated and executed, but nothing is
     * set on it here.
     */
    @android.support.annotation.Nullable
    public final com.fenbevio.iskilibrary.databinding.ImageViewImageBinding imageViewScreenTitle;
    @android.support.annotation.NonNull
    public final com.fenbevio.iskilibrary.custom.view.InclinometerView inclinometerView;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout linearLayoutAudioguide;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout linearLayoutHeader;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout linearLayoutMapFavorite;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout linearLayoutSlideInPanelBottom;
    /**
     * Receives no variables from this class; it is only carried through invalidateAll,
     * hasPendingBindings, setLifecycleOwner and executeBindings.
     */
    @android.support.annotation.Nullable
    public final com.fenbevio.iskilibrary.databinding.ListItemTextBinding listItemText;
    @android.support.annotation.NonNull
    public final com.fenbevio.iskilibrary.custom.view.MapViewCustom map;
    /**
     * Wrapper whose visibility follows the submit button's image: it is GONE when that image is
     * null and VISIBLE otherwise.
     */
    private final android.widget.FrameLayout mboundView10;
    /**
     * Receives mCallback25 on a full invalidate, so a tap here runs _internalCallbackOnClick.
     */
    private final android.widget.FrameLayout mboundView11;
    /**
     * Shows the submit button's image, with a default size of 48 by 48 applied on a full
     * invalidate.
     */
    @android.support.annotation.Nullable
    private final com.fenbevio.iskilibrary.databinding.ImageViewImageBinding mboundView111;
    /**
     * Its gravity is set from the first navigation badge's position, or 0 when there is no badge.
     */
    private final android.widget.FrameLayout mboundView12;
    /**
     * Shows the first navigation badge, or null when the navigation has no badges.
     */
    @android.support.annotation.Nullable
    private final com.fenbevio.iskilibrary.databinding.FrameLayoutButtonBinding mboundView121;
    /**
     * Its gravity is set from the second navigation badge's position, or 0 when there are fewer
     * than two badges.
     */
    private final android.widget.FrameLayout mboundView13;
    /**
     * Shows the second navigation badge, or null when the navigation has fewer than two.
     */
    @android.support.annotation.Nullable
    private final com.fenbevio.iskilibrary.databinding.FrameLayoutButtonBinding mboundView131;
    /**
     * Its visibility is the int read from the view model's contentViewVisibility observable.
     */
    private final android.widget.LinearLayout mboundView3;
    /**
     * Parent of mboundView41; it gets no value of its own from this class.
     */
    private final android.widget.FrameLayout mboundView4;
    /**
     * Shows the structure's background image, or the configuration's image when the structure has
     * none; its default size is -1 by -1.
     */
    @android.support.annotation.Nullable
    private final com.fenbevio.iskilibrary.databinding.ImageViewImageBinding mboundView41;
    /**
     * Parent of notificationBarBottom and scrollCollectionBottom; it gets no value of its own from
     * this class.
     */
    private final android.widget.LinearLayout mboundView5;
    /**
     * Its gravity comes from the first map badge's position; the next field shows that badge.
     */
    private final android.widget.FrameLayout mboundView7;
    @android.support.annotation.Nullable
    private final com.fenbevio.iskilibrary.databinding.FrameLayoutButtonBinding mboundView71;
    /**
     * Its gravity comes from the second map badge's position; the next field shows that badge.
     */
    private final android.widget.FrameLayout mboundView8;
    @android.support.annotation.Nullable
    private final com.fenbevio.iskilibrary.databinding.FrameLayoutButtonBinding mboundView81;
    /**
     * Its item is the navigation's notificationBarBottom, and its root view is GONE when that item
     * is null.
     */
    @android.support.annotation.Nullable
    public final com.fenbevio.iskilibrary.databinding.ListItemMultilineBinding notificationBarBottom;
    /**
     * Its background comes from the structure list's color; recyclerViewPopOver gets the same
     * color.
     */
    @android.support.annotation.NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;
    /**
     * Its background comes from the left side panel's list color, and the right drawer's from the
     * right panel's list color.
     */
    @android.support.annotation.NonNull
    public final android.support.v7.widget.RecyclerView recyclerViewNavigationDrawerLeft;
    @android.support.annotation.NonNull
    public final android.support.v7.widget.RecyclerView recyclerViewNavigationDrawerRight;
    @android.support.annotation.NonNull
    public final android.support.v7.widget.RecyclerView recyclerViewPopOver;
    @android.support.annotation.NonNull
    public final android.support.v7.widget.RecyclerView recyclerViewSkimapSearch;
    @android.support.annotation.NonNull
    public final android.support.v7.widget.RecyclerView recyclerViewSlideInPanelBottom;
    @android.support.annotation.NonNull
    public final android.support.v7.widget.RecyclerView recyclerViewSubHeadersTop;
    /**
     * Its item is the navigation's scrollCollectionBottom; it also gets the click listener and the
     * CustomViewModelListener.
     */
    @android.support.annotation.Nullable
    public final com.fenbevio.iskilibrary.databinding.ListItemScrollCollectionBinding scrollCollectionBottom;
    @android.support.annotation.NonNull
    public final android.support.v7.widget.SearchView searchView;
    @android.support.annotation.NonNull
    public final android.support.v7.widget.SearchView searchViewSkimapSearch;
    @android.support.annotation.NonNull
    public final android.support.v7.widget.SearchView searchViewSlideInPanelBottom;
    @android.support.annotation.NonNull
    public final android.support.v4.widget.SwipeRefreshLayout swipeRefreshLayout;
    @android.support.annotation.NonNull
    public final android.widget.TextView textViewAudioguideHint;
    @android.support.annotation.NonNull
    public final android.widget.TextView textViewSubtitle;
    @android.support.annotation.NonNull
    public final android.widget.TextView textViewTitle;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout toolBarBottom;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout toolBarTop;
    @android.support.annotation.NonNull
    public final android.support.v7.widget.Toolbar toolbar;
    /**
     * Its visibility is set by handing over the ObservableInt itself, so this child binding reads
     * the value on its own.
     */
    @android.support.annotation.Nullable
    public final com.fenbevio.iskilibrary.databinding.ViewErrorBinding viewError;
    @android.support.annotation.Nullable
    public final com.fenbevio.iskilibrary.databinding.ViewLoadingBinding viewLoading;
    @android.support.annotation.NonNull
    public final android.webkit.WebView webView;
    /**
     * Built once in the constructor with source id 1; only mboundView11 uses it.
     */
    @android.support.annotation.Nullable
    private final android.view.View.OnClickListener mCallback25;
    // variables
    @android.support.annotation.Nullable
    private com.fenbevio.iskilibrary.dispatch.OnClickListener mOnClickListener;
    /**
     * Only replacing this through its setter, or a full invalidate, makes executeBindings
     * recompute the values derived from its CustomModel.
     */
    @android.support.annotation.Nullable
    private com.fenbevio.iskilibrary.custom.viewmodel.CustomViewModel mCustomViewModel;
    /**
     * Passed on to notificationBarBottom and scrollCollectionBottom whenever flag 13 or the
     * full-invalidate flag is set.
     */
    @android.support.annotation.Nullable
    private com.fenbevio.iskilibrary.custom.viewmodel.CustomViewModelListener mCustomViewModelListener;

    /**
     * Do not call this directly: bind checks the root's layout tag first and then calls it.
     */
    public FragmentCustomBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // 11 is the number of observable slots this binding can register, matching cases 0 to 10
        // in onFieldChange.
        super(bindingComponent, root, 11);
        // Walks the inflated tree once and fills the 65 slots, using sIncludes to create the child
        // bindings and sViewsWithIds to find views by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 65, sIncludes, sViewsWithIds);
        this.coordinatorLayoutSlideInPanelBottom = (android.support.design.widget.CoordinatorLayout) bindings[52];
        this.drawerLayout = (android.support.v4.widget.DrawerLayout) bindings[33];
        this.floatingActionButtonPopOver = (android.support.design.widget.FloatingActionButton) bindings[62];
        this.floatingActionButtonTimeLogs = (android.support.design.widget.FloatingActionButton) bindings[64];
        this.floatingActionButtonTrackingLogs = (android.support.design.widget.FloatingActionButton) bindings[63];
        this.frameLayoutCameraPreview = (android.widget.FrameLayout) bindings[44];
        this.frameLayoutImageScreenTitle = (android.widget.FrameLayout) bindings[16];
        // Clears the tag the layout used to mark this view for binding, now that mapBindings has
        // found it.
        this.frameLayoutImageScreenTitle.setTag(null);
        this.frameLayoutLock = (android.widget.FrameLayout) bindings[60];
        this.frameLayoutMap = (android.widget.FrameLayout) bindings[38];
        this.frameLayoutNavigationBarItemLeft = (android.widget.FrameLayout) bindings[1];
        this.frameLayoutNavigationBarItemLeft.setTag(null);
        this.frameLayoutNavigationBarItemRight = (android.widget.FrameLayout) bindings[2];
        this.frameLayoutNavigationBarItemRight.setTag(null);
        this.frameLayoutPopOver = (android.widget.FrameLayout) bindings[61];
        this.frameLayoutRoot = (android.widget.FrameLayout) bindings[0];
        this.frameLayoutRoot.setTag(null);
        this.frameLayoutSlideInPanelBottomExpandCollapse = (android.widget.FrameLayout) bindings[56];
        this.frameLayoutTextItem = (android.widget.FrameLayout) bindings[9];
        this.frameLayoutTextItem.setTag(null);
        this.imageViewAccessKey = (android.widget.ImageView) bindings[59];
        this.imageViewMapFavorite = (android.widget.ImageView) bindings[55];
        this.imageViewNavigationBarItemLeft = (com.fenbevio.iskilibrary.databinding.ImageViewImageBinding) bindings[18];
        // Makes this binding the container of the child, so rebind requests from the child go up
        // through this binding.
        setContainedBinding(this.imageViewNavigationBarItemLeft);
        this.imageViewNavigationBarItemRight = (com.fenbevio.iskilibrary.databinding.ImageViewImageBinding) bindings[19];
        setContainedBinding(this.imageViewNavigationBarItemRight);
        this.imageViewPlayPause = (android.widget.ImageView) bindings[50];
        this.imageViewScreenTitle = (com.fenbevio.iskilibrary.databinding.ImageViewImageBinding) bindings[31];
        setContainedBinding(this.imageViewScreenTitle);
        this.inclinometerView = (com.fenbevio.iskilibrary.custom.view.InclinometerView) bindings[45];
        this.linearLayoutAudioguide = (android.widget.LinearLayout) bindings[47];
        this.linearLayoutHeader = (android.widget.LinearLayout) bindings[34];
        this.linearLayoutMapFavorite = (android.widget.LinearLayout) bindings[54];
        this.linearLayoutSlideInPanelBottom = (android.widget.LinearLayout) bindings[53];
        this.listItemText = (com.fenbevio.iskilibrary.databinding.ListItemTextBinding) bindings[25];
        setContainedBinding(this.listItemText);
        this.map = (com.fenbevio.iskilibrary.custom.view.MapViewCustom) bindings[39];
        this.mboundView10 = (android.widget.FrameLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.FrameLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView111 = (com.fenbevio.iskilibrary.databinding.ImageViewImageBinding) bindings[28];
        setContainedBinding(this.mboundView111);
        this.mboundView12 = (android.widget.FrameLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView121 = (com.fenbevio.iskilibrary.databinding.FrameLayoutButtonBinding) bindings[29];
        setContainedBinding(this.mboundView121);
        this.mboundView13 = (android.widget.FrameLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView131 = (com.fenbevio.iskilibrary.databinding.FrameLayoutButtonBinding) bindings[30];
        setContainedBinding(this.mboundView131);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.FrameLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView41 = (com.fenbevio.iskilibrary.databinding.ImageViewImageBinding) bindings[22];
        setContainedBinding(this.mboundView41);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (android.widget.FrameLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView71 = (com.fenbevio.iskilibrary.databinding.FrameLayoutButtonBinding) bindings[23];
        setContainedBinding(this.mboundView71);
        this.mboundView8 = (android.widget.FrameLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView81 = (com.fenbevio.iskilibrary.databinding.FrameLayoutButtonBinding) bindings[24];
        setContainedBinding(this.mboundView81);
        this.notificationBarBottom = (com.fenbevio.iskilibrary.databinding.ListItemMultilineBinding) bindings[26];
        setContainedBinding(this.notificationBarBottom);
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[6];
        this.recyclerView.setTag(null);
        this.recyclerViewNavigationDrawerLeft = (android.support.v7.widget.RecyclerView) bindings[14];
        this.recyclerViewNavigationDrawerLeft.setTag(null);
        this.recyclerViewNavigationDrawerRight = (android.support.v7.widget.RecyclerView) bindings[15];
        this.recyclerViewNavigationDrawerRight.setTag(null);
        this.recyclerViewPopOver = (android.support.v7.widget.RecyclerView) bindings[17];
        this.recyclerViewPopOver.setTag(null);
        this.recyclerViewSkimapSearch = (android.support.v7.widget.RecyclerView) bindings[42];
        this.recyclerViewSlideInPanelBottom = (android.support.v7.widget.RecyclerView) bindings[58];
        this.recyclerViewSubHeadersTop = (android.support.v7.widget.RecyclerView) bindings[40];
        this.scrollCollectionBottom = (com.fenbevio.iskilibrary.databinding.ListItemScrollCollectionBinding) bindings[27];
        setContainedBinding(this.scrollCollectionBottom);
        this.searchView = (android.support.v7.widget.SearchView) bindings[36];
        this.searchViewSkimapSearch = (android.support.v7.widget.SearchView) bindings[41];
        this.searchViewSlideInPanelBottom = (android.support.v7.widget.SearchView) bindings[57];
        this.swipeRefreshLayout = (android.support.v4.widget.SwipeRefreshLayout) bindings[37];
        this.textViewAudioguideHint = (android.widget.TextView) bindings[43];
        this.textViewSubtitle = (android.widget.TextView) bindings[49];
        this.textViewTitle = (android.widget.TextView) bindings[48];
        this.toolBarBottom = (android.widget.LinearLayout) bindings[51];
        this.toolBarTop = (android.widget.LinearLayout) bindings[35];
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[32];
        this.viewError = (com.fenbevio.iskilibrary.databinding.ViewErrorBinding) bindings[20];
        setContainedBinding(this.viewError);
        this.viewLoading = (com.fenbevio.iskilibrary.databinding.ViewLoadingBinding) bindings[21];
        setContainedBinding(this.viewLoading);
        this.webView = (android.webkit.WebView) bindings[46];
        // Stores this binding in the root view's tag, so the binding can be fetched back from the
        // view later.
        setRootTag(root);
        // listeners
        mCallback25 = new OnClickListener(this, 1);
        // Sets only the full-invalidate flag and schedules the first pass, which writes every
        // bound value and registers the three visibility observables.
        invalidateAll();
    }

    /**
     * Sets the flags to exactly flag 14 (0x4000), which every dependent mask in executeBindings
     * includes, so the next pass recomputes everything. It then invalidates each child and
     * schedules a rebind.
     */
    @Override
    public void invalidateAll() {
        // Every read and write of mDirtyFlags in this class happens under this lock, so bits set
        // on another thread are never lost.
        synchronized(this) {
                mDirtyFlags = 0x4000L;
        }
        imageViewNavigationBarItemLeft.invalidateAll();
        imageViewNavigationBarItemRight.invalidateAll();
        viewError.invalidateAll();
        viewLoading.invalidateAll();
        mboundView41.invalidateAll();
        mboundView71.invalidateAll();
        mboundView81.invalidateAll();
        listItemText.invalidateAll();
        notificationBarBottom.invalidateAll();
        scrollCollectionBottom.invalidateAll();
        mboundView111.invalidateAll();
        mboundView121.invalidateAll();
        mboundView131.invalidateAll();
        imageViewScreenTitle.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true as soon as this binding has any dirty bit or any child reports pending work,
     * checking the children in a fixed order and stopping at the first hit.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (imageViewNavigationBarItemLeft.hasPendingBindings()) {
            return true;
        }
        if (imageViewNavigationBarItemRight.hasPendingBindings()) {
            return true;
        }
        if (viewError.hasPendingBindings()) {
            return true;
        }
        if (viewLoading.hasPendingBindings()) {
            return true;
        }
        if (mboundView41.hasPendingBindings()) {
            return true;
        }
        if (mboundView71.hasPendingBindings()) {
            return true;
        }
        if (mboundView81.hasPendingBindings()) {
            return true;
        }
        if (listItemText.hasPendingBindings()) {
            return true;
        }
        if (notificationBarBottom.hasPendingBindings()) {
            return true;
        }
        if (scrollCollectionBottom.hasPendingBindings()) {
            return true;
        }
        if (mboundView111.hasPendingBindings()) {
            return true;
        }
        if (mboundView121.hasPendingBindings()) {
            return true;
        }
        if (mboundView131.hasPendingBindings()) {
            return true;
        }
        if (imageViewScreenTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Takes a variable by numeric id: 21, 8 and 9 route to the three setters, which report the
     * same ids. Any other id returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // The cast throws ClassCastException if a non-null object of another type is passed under
        // this id.
        if (21 == variableId) {
            setOnClickListener((com.fenbevio.iskilibrary.dispatch.OnClickListener) variable);
        }
        else if (8 == variableId) {
            setCustomViewModel((com.fenbevio.iskilibrary.custom.viewmodel.CustomViewModel) variable);
        }
        else if (9 == variableId) {
            setCustomViewModelListener((com.fenbevio.iskilibrary.custom.viewmodel.CustomViewModelListener) variable);
        }
        else {
            // An unknown id is not an error; the false return tells the caller this layout has no
            // such variable.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * A null listener is accepted; executeBindings then passes null to the six child bindings that
     * take a listener.
     */
    public void setOnClickListener(@android.support.annotation.Nullable com.fenbevio.iskilibrary.dispatch.OnClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            // Flag 11 (0x800) is checked only by mask 0x4800, so a new listener rebinds just the
            // child listeners.
            mDirtyFlags |= 0x800L;
        }
        // Tells anything observing this binding that property 21 changed, before the rebind
        // happens.
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Nullable
    public com.fenbevio.iskilibrary.dispatch.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }
    /**
     * Flag 12 (0x1000) is part of masks 0x501a and 0x5000, so a new view model recomputes every
     * model-derived value and re-registers the three visibility observables.
     */
    public void setCustomViewModel(@android.support.annotation.Nullable com.fenbevio.iskilibrary.custom.viewmodel.CustomViewModel CustomViewModel) {
        this.mCustomViewModel = CustomViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Nullable
    public com.fenbevio.iskilibrary.custom.viewmodel.CustomViewModel getCustomViewModel() {
        return mCustomViewModel;
    }
    /**
     * Flag 13 (0x2000) is checked only by mask 0x6000, which passes the listener to the two child
     * bindings that take it.
     */
    public void setCustomViewModelListener(@android.support.annotation.Nullable com.fenbevio.iskilibrary.custom.viewmodel.CustomViewModelListener CustomViewModelListener) {
        this.mCustomViewModelListener = CustomViewModelListener;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Nullable
    public com.fenbevio.iskilibrary.custom.viewmodel.CustomViewModelListener getCustomViewModelListener() {
        return mCustomViewModelListener;
    }

    /**
     * Passes the same owner to all fourteen included bindings, so they follow the same lifecycle
     * as this one.
     */
    @Override
    public void setLifecycleOwner(@android.support.annotation.Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        imageViewNavigationBarItemLeft.setLifecycleOwner(lifecycleOwner);
        imageViewNavigationBarItemRight.setLifecycleOwner(lifecycleOwner);
        viewError.setLifecycleOwner(lifecycleOwner);
        viewLoading.setLifecycleOwner(lifecycleOwner);
        mboundView41.setLifecycleOwner(lifecycleOwner);
        mboundView71.setLifecycleOwner(lifecycleOwner);
        mboundView81.setLifecycleOwner(lifecycleOwner);
        listItemText.setLifecycleOwner(lifecycleOwner);
        notificationBarBottom.setLifecycleOwner(lifecycleOwner);
        scrollCollectionBottom.setLifecycleOwner(lifecycleOwner);
        mboundView111.setLifecycleOwner(lifecycleOwner);
        mboundView121.setLifecycleOwner(lifecycleOwner);
        mboundView131.setLifecycleOwner(lifecycleOwner);
        imageViewScreenTitle.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * The localFieldId is the slot given to updateRegistration; executeBindings registers slots 1,
     * 3 and 4 for the visibility observables. A true return makes the base class schedule a
     * rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeImageViewNavigationBarItemLeft((com.fenbevio.iskilibrary.databinding.ImageViewImageBinding) object, fieldId);
            case 1 :
                return onChangeCustomViewModelErrorViewVisibility((android.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewError((com.fenbevio.iskilibrary.databinding.ViewErrorBinding) object, fieldId);
            case 3 :
                return onChangeCustomViewModelContentViewVisibility((android.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onChangeCustomViewModelLoadingViewVisibility((android.databinding.ObservableInt) object, fieldId);
            case 5 :
                return onChangeImageViewNavigationBarItemRight((com.fenbevio.iskilibrary.databinding.ImageViewImageBinding) object, fieldId);
            case 6 :
                return onChangeViewLoading((com.fenbevio.iskilibrary.databinding.ViewLoadingBinding) object, fieldId);
            case 7 :
                return onChangeImageViewScreenTitle((com.fenbevio.iskilibrary.databinding.ImageViewImageBinding) object, fieldId);
            case 8 :
                return onChangeScrollCollectionBottom((com.fenbevio.iskilibrary.databinding.ListItemScrollCollectionBinding) object, fieldId);
            case 9 :
                return onChangeNotificationBarBottom((com.fenbevio.iskilibrary.databinding.ListItemMultilineBinding) object, fieldId);
            case 10 :
                return onChangeListItemText((com.fenbevio.iskilibrary.databinding.ListItemTextBinding) object, fieldId);
        }
        // An unknown slot returns false, so no rebind is scheduled.
        return false;
    }
    /**
     * Only a change reported with field id 0 sets flag 0 (0x1) and returns true; any other field
     * id is ignored.
     */
    private boolean onChangeImageViewNavigationBarItemLeft(com.fenbevio.iskilibrary.databinding.ImageViewImageBinding ImageViewNavigationBarItemLeft, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets flag 1 (0x2), which masks 0x501a and 0x5002 pick up, so only the error visibility is
     * read again and handed to viewError.
     */
    private boolean onChangeCustomViewModelErrorViewVisibility(android.databinding.ObservableInt CustomViewModelErrorViewVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets flag 2 (0x4) only for field id 0; no mask in executeBindings includes this bit.
     */
    private boolean onChangeViewError(com.fenbevio.iskilibrary.databinding.ViewErrorBinding ViewError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets flag 3 (0x8), which mask 0x5008 picks up, so the new int is read and applied to
     * mboundView3.
     */
    private boolean onChangeCustomViewModelContentViewVisibility(android.databinding.ObservableInt CustomViewModelContentViewVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets flag 4 (0x10), which mask 0x5010 picks up, so viewLoading is handed the observable
     * again.
     */
    private boolean onChangeCustomViewModelLoadingViewVisibility(android.databinding.ObservableInt CustomViewModelLoadingViewVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets flag 5 (0x20) only for field id 0.
     */
    private boolean onChangeImageViewNavigationBarItemRight(com.fenbevio.iskilibrary.databinding.ImageViewImageBinding ImageViewNavigationBarItemRight, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets flag 6 (0x40) only for field id 0.
     */
    private boolean onChangeViewLoading(com.fenbevio.iskilibrary.databinding.ViewLoadingBinding ViewLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets flag 7 (0x80) only for field id 0.
     */
    private boolean onChangeImageViewScreenTitle(com.fenbevio.iskilibrary.databinding.ImageViewImageBinding ImageViewScreenTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets flag 8 (0x100) only for field id 0.
     */
    private boolean onChangeScrollCollectionBottom(com.fenbevio.iskilibrary.databinding.ListItemScrollCollectionBinding ScrollCollectionBottom, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets flag 9 (0x200) only for field id 0.
     */
    private boolean onChangeNotificationBarBottom(com.fenbevio.iskilibrary.databinding.ListItemMultilineBinding NotificationBarBottom, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets flag 10 (0x400) only for field id 0.
     */
    private boolean onChangeListItemText(com.fenbevio.iskilibrary.databinding.ListItemTextBinding ListItemText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in two phases. First it reads values the dirty bits call for, and inside the 0x5000
     * block it ORs branch bits 15 and up into its local copy of the flags to record size and null
     * checks. Then it uses those branch bits to decide which list items to fetch, and finally
     * writes to views and children.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared together under the lock, so a change during this pass
        // sets fresh bits and gets its own later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the variables once into locals, so a setter running on another thread cannot
        // change them halfway through the pass.
        com.fenbevio.iskilibrary.dispatch.OnClickListener onClickListener = mOnClickListener;
        CustomViewModel customViewModel = mCustomViewModel;
        CustomViewModelListener customViewModelListener = mCustomViewModelListener;
        List<Button> navigationBadges = null;
        Configuration customModelConfiguration = null;
        boolean mapBadgesSizeGt1 = false;
        boolean navigationBadgesSizeGt0 = false;
        int notificationBarBottomVisibility = 0;
        boolean mapBadgesSizeGt0 = false;
        boolean navigationBadgesSizeGt1 = false;
        int p2pSubmitButtonImageVisibility = 0;
        Image p2pSubmitButtonImage = null;
        List<Button> mapBadges = null;
        NotificationBar navigationNotificationBarBottom = null;
        boolean structureImageBackgroundNeNull = false;
        Image structureImageBackground = null;
        ObservableInt customViewModelErrorViewVisibility = null;
        int customViewModelContentViewVisibilityGet = 0;
        ItemScrollCollection navigationScrollCollectionBottom = null;
        ObservableInt customViewModelLoadingViewVisibility = null;
        int sidePanelRightListBackgroundColor = 0;
        int sidePanelLeftListBackgroundColor = 0;
        int structureListBackgroundColor = 0;

        // 0x501a is the full-invalidate, view-model and three visibility bits, which are the only
        // inputs to this block.
        if ((dirtyFlags & 0x501aL) != 0) {
            if ((dirtyFlags & 0x5002L) != 0) {
                if (customViewModel != null) {
                    // read customViewModel.errorViewVisibility
                    customViewModelErrorViewVisibility = customViewModel.errorViewVisibility;
                }
                // Ties slot 1 to the current observable. Passing null when the view model is null
                // drops the listener on the old observable, so a replaced view model stops causing
                // rebinds.
                updateRegistration(1, customViewModelErrorViewVisibility);
                if (customViewModelErrorViewVisibility != null) {
                    // read customViewModel.errorViewVisibility.get()
                    customViewModelErrorViewVisibility.get();
                }
            }
            // Mask 0x5008 runs when the content observable changes, the view model is replaced or
            // everything is invalidated.
            if ((dirtyFlags & 0x5008L) != 0) {
                ObservableInt customViewModelContentViewVisibility = null;
                if (customViewModel != null) {
                    // read customViewModel.contentViewVisibility
                    customViewModelContentViewVisibility = customViewModel.contentViewVisibility;
                }
                // Slot 3 is the content observable; its changes reach
                // onChangeCustomViewModelContentViewVisibility.
                updateRegistration(3, customViewModelContentViewVisibility);
                if (customViewModelContentViewVisibility != null) {
                    // read customViewModel.contentViewVisibility.get()
                    customViewModelContentViewVisibilityGet = customViewModelContentViewVisibility.get();
                }
            }
            if ((dirtyFlags & 0x5010L) != 0) {
                if (customViewModel != null) {
                    // read customViewModel.loadingViewVisibility
                    customViewModelLoadingViewVisibility = customViewModel.loadingViewVisibility;
                }
                // Slot 4 is the loading observable; as with slot 1, the child is handed the
                // observable itself, not this read.
                updateRegistration(4, customViewModelLoadingViewVisibility);
                if (customViewModelLoadingViewVisibility != null) {
                    // read customViewModel.loadingViewVisibility.get()
                    customViewModelLoadingViewVisibility.get();
                }
            }
            // Mask 0x5000 covers only a full invalidate or a new view model. Nothing inside
            // CustomModel is observed, so after it changes the view model must be set again or
            // invalidateAll called.
            if ((dirtyFlags & 0x5000L) != 0) {
                CustomModel customViewModelGetCustomModel = null;
                Structure customModelStructure = null;
                Map structureMap = null;
                com.fenbevio.iskilibrary.custom.model.List structureList = null;
                Button configurationP2pSubmitButton = null;
                Navigation configurationNavigation = null;
                SidePanel navigationSidePanelLeft = null;
                SidePanel navigationSidePanelRight = null;
                Structure sidePanelLeftStructure = null;
                Structure sidePanelRightStructure = null;
                com.fenbevio.iskilibrary.custom.model.List sidePanelLeftList = null;
                com.fenbevio.iskilibrary.custom.model.List sidePanelRightList = null;
                int mapBadgesSize = 0;
                int navigationBadgesSize = 0;

                // Each getter below runs only when its parent is non-null, so a missing link
                // leaves all later values at their null, 0 or false defaults.
                if (customViewModel != null) {
                    // read customViewModel.getCustomModel()
                    customViewModelGetCustomModel = customViewModel.getCustomModel();
                }
                if (customViewModelGetCustomModel != null) {
                    customModelStructure = customViewModelGetCustomModel.getStructure();
                    customModelConfiguration = customViewModelGetCustomModel.getConfiguration();
                }
                if (customModelStructure != null) {
                    structureMap = customModelStructure.getMap();
                    structureList = customModelStructure.getList();
                    structureImageBackground = customModelStructure.getImageBackground();
                }
                if (customModelConfiguration != null) {
                    configurationP2pSubmitButton = customModelConfiguration.getP2pSubmitButton();
                    configurationNavigation = customModelConfiguration.getNavigation();
                }
                if (structureMap != null) {
                    mapBadges = structureMap.getBadges();
                }
                if (structureList != null) {
                    // When the structure has no list, the color stays 0 and that is what
                    // recyclerView and recyclerViewPopOver get.
                    structureListBackgroundColor = structureList.getBackgroundColor();
                }
                // read customModel.structure.imageBackground != null
                structureImageBackgroundNeNull = (structureImageBackground) != (null);
                // Branch bits live only in the local copy; they tell the later fetch blocks which
                // result each check gave.
                if((dirtyFlags & 0x5000L) != 0) {
                    if(structureImageBackgroundNeNull) {
                            // 0x40000 means the structure image is used. 0x20000, the else case,
                            // makes the block at the fallback read the configuration's image
                            // instead.
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
                if (configurationP2pSubmitButton != null) {
                    p2pSubmitButtonImage = configurationP2pSubmitButton.getImage();
                }
                if (configurationNavigation != null) {
                    navigationSidePanelLeft = configurationNavigation.getSidePanelLeft();
                    navigationNotificationBarBottom = configurationNavigation.getNotificationBarBottom();
                    navigationScrollCollectionBottom = configurationNavigation.getScrollCollectionBottom();
                    navigationBadges = configurationNavigation.getBadges();
                    navigationSidePanelRight = configurationNavigation.getSidePanelRight();
                }
                if (mapBadges != null) {
                    mapBadgesSize = mapBadges.size();
                }
                // read customModel.configuration.p2pSubmitButton.image == null
                boolean p2pSubmitButtonImageEqNull = (p2pSubmitButtonImage) == (null);
                // read customModel.configuration.navigation.notificationBarBottom == null
                boolean notificationBarBottomEqNull = (navigationNotificationBarBottom) == (null);
                if((dirtyFlags & 0x5000L) != 0) {
                    if(p2pSubmitButtonImageEqNull) {
                            // 0x100000 and 0x80000 record the outcome of the image check; no later
                            // mask tests either bit.
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }
                if((dirtyFlags & 0x5000L) != 0) {
                    if(notificationBarBottomEqNull) {
                            // 0x1000000 and 0x800000 record the outcome of the notification-bar
                            // check; no later mask tests either bit.
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }
                if (navigationSidePanelLeft != null) {
                    sidePanelLeftStructure = navigationSidePanelLeft.getStructure();
                }
                if (navigationBadges != null) {
                    navigationBadgesSize = navigationBadges.size();
                }
                if (navigationSidePanelRight != null) {
                    sidePanelRightStructure = navigationSidePanelRight.getStructure();
                }
                // Example: a map with one badge gives size 1, so Gt0 is true and Gt1 is false; a
                // null list gives size 0 and both are false.
                mapBadgesSizeGt1 = (mapBadgesSize) > (1);
                mapBadgesSizeGt0 = (mapBadgesSize) > (0);
                // The notification bar below works the same way: null gives View.GONE and any item
                // gives View.VISIBLE.
                p2pSubmitButtonImageVisibility = ((p2pSubmitButtonImageEqNull) ? (View.GONE) : (View.VISIBLE));
                notificationBarBottomVisibility = ((notificationBarBottomEqNull) ? (View.GONE) : (View.VISIBLE));
                navigationBadgesSizeGt1 = (navigationBadgesSize) > (1);
                navigationBadgesSizeGt0 = (navigationBadgesSize) > (0);
                if((dirtyFlags & 0x5000L) != 0) {
                    // Gt1 true sets 0x10000 and 0x4000000, the two bits that mask 0x4010000 needs
                    // before badge 1 is taken from the map list.
                    if(mapBadgesSizeGt1) {
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x2000000L;
                    }
                }
                if((dirtyFlags & 0x5000L) != 0) {
                    // Gt0 true sets 0x10000000 and 0x1000000000, which mask 0x1010000000 needs
                    // before badge 0 is taken from the map list.
                    if(mapBadgesSizeGt0) {
                            dirtyFlags |= 0x10000000L;
                            dirtyFlags |= 0x1000000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000L;
                            dirtyFlags |= 0x800000000L;
                    }
                }
                if((dirtyFlags & 0x5000L) != 0) {
                    // Gt1 true sets 0x40000000 and 0x100000000, which mask 0x140000000 tests
                    // before navigation badge 1 is fetched.
                    if(navigationBadgesSizeGt1) {
                            dirtyFlags |= 0x40000000L;
                            dirtyFlags |= 0x100000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000000L;
                            dirtyFlags |= 0x80000000L;
                    }
                }
                if((dirtyFlags & 0x5000L) != 0) {
                    // Gt0 true sets 0x400000 and 0x400000000, which mask 0x400400000 tests before
                    // navigation badge 0 is fetched.
                    if(navigationBadgesSizeGt0) {
                            dirtyFlags |= 0x400000L;
                            dirtyFlags |= 0x400000000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                            dirtyFlags |= 0x200000000L;
                    }
                }
                if (sidePanelLeftStructure != null) {
                    sidePanelLeftList = sidePanelLeftStructure.getList();
                }
                if (sidePanelRightStructure != null) {
                    sidePanelRightList = sidePanelRightStructure.getList();
                }
                // With no left side panel, structure or list, the color stays 0; the right panel
                // below is handled the same way.
                if (sidePanelLeftList != null) {
                    sidePanelLeftListBackgroundColor = sidePanelLeftList.getBackgroundColor();
                }
                if (sidePanelRightList != null) {
                    sidePanelRightListBackgroundColor = sidePanelRightList.getBackgroundColor();
                }
            }
        }
        // From here on, list items are fetched only when the branch bits show the list is long
        // enough, so badge 1 is never read from a one-item list.
        Button navigationBadge1 = null;
        int navigationBadge1Position = 0;
        Button mapBadge0 = null;
        int mapBadge0Position = 0;
        Button navigationBadge0 = null;
        int navigationBadge0Position = 0;
        Button mapBadge1 = null;
        int mapBadge1Position = 0;
        Image configurationImageBackground = null;

        // Example: navigation with two badges sets both bits, so index 1 is read and its position
        // becomes the gravity for mboundView13.
        if ((dirtyFlags & 0x140000000L) != 0) {
            if (navigationBadges != null) {
                // read customModel.configuration.navigation.badges[1]
                navigationBadge1 = getFromList(navigationBadges, 1);
            }
            if ((dirtyFlags & 0x100000000L) != 0) {
                if (navigationBadge1 != null) {
                    navigationBadge1Position = navigationBadge1.getPosition();
                }
            }
        }
        // Reached only when the map has at least one badge; the inner check on 0x10000000 then
        // reads that badge's position.
        if ((dirtyFlags & 0x1010000000L) != 0) {
            if (mapBadges != null) {
                // read customModel.structure.map.badges[0]
                mapBadge0 = getFromList(mapBadges, 0);
            }
            if ((dirtyFlags & 0x10000000L) != 0) {
                if (mapBadge0 != null) {
                    mapBadge0Position = mapBadge0.getPosition();
                }
            }
        }
        // Reached only when the navigation has at least one badge; the position feeds the gravity
        // of mboundView12.
        if ((dirtyFlags & 0x400400000L) != 0) {
            if (navigationBadges != null) {
                // read customModel.configuration.navigation.badges[0]
                navigationBadge0 = getFromList(navigationBadges, 0);
            }
            if ((dirtyFlags & 0x400000L) != 0) {
                if (navigationBadge0 != null) {
                    navigationBadge0Position = navigationBadge0.getPosition();
                }
            }
        }
        // Reached only when the map has at least two badges; the position feeds the gravity of
        // mboundView8.
        if ((dirtyFlags & 0x4010000L) != 0) {
            if (mapBadges != null) {
                // read customModel.structure.map.badges[1]
                mapBadge1 = getFromList(mapBadges, 1);
            }
            if ((dirtyFlags & 0x10000L) != 0) {
                if (mapBadge1 != null) {
                    mapBadge1Position = mapBadge1.getPosition();
                }
            }
        }
        // 0x20000 is set above only when the structure has no background image, so the
        // configuration's image is read only then.
        if ((dirtyFlags & 0x20000L) != 0) {
            if (customModelConfiguration != null) {
                // fallback when the structure has no background image
                configurationImageBackground = customModelConfiguration.getImageBackground();
            }
        }

        // Output only happens for a full invalidate or a new view model; a visibility observable
        // change alone skips all of these writes.
        if ((dirtyFlags & 0x5000L) != 0) {
            // Example: if the structure image is null and the configuration has one, mboundView41
            // shows the configuration's image; if both are null it gets null.
            Image backgroundImage = ((structureImageBackgroundNeNull) ? (structureImageBackground) : (configurationImageBackground));
            // The size flags guard the badge values a second time: with one map badge,
            // mapBadge1OrNull is null and its gravity is 0.
            Button mapBadge0OrNull = ((mapBadgesSizeGt0) ? (mapBadge0) : (null));
            Button mapBadge1OrNull = ((mapBadgesSizeGt1) ? (mapBadge1) : (null));
            Button navigationBadge0OrNull = ((navigationBadgesSizeGt0) ? (navigationBadge0) : (null));
            Button navigationBadge1OrNull = ((navigationBadgesSizeGt1) ? (navigationBadge1) : (null));
            // An absent badge gives gravity 0, which HelperModule.setGravity then applies to the
            // wrapping frame.
            int mapBadge0Gravity = ((mapBadgesSizeGt0) ? (mapBadge0Position) : (0));
            int mapBadge1Gravity = ((mapBadgesSizeGt1) ? (mapBadge1Position) : (0));
            int navigationBadge0Gravity = ((navigationBadgesSizeGt0) ? (navigationBadge0Position) : (0));
            int navigationBadge1Gravity = ((navigationBadgesSizeGt1) ? (navigationBadge1Position) : (0));

            // Hides or shows the submit image's wrapper using the visibility worked out from the
            // image's null check.
            this.mboundView10.setVisibility(p2pSubmitButtonImageVisibility);
            this.mboundView111.setImage(p2pSubmitButtonImage);
            HelperModule.setGravity(this.mboundView12, navigationBadge0Gravity);
            this.mboundView121.setButton(navigationBadge0OrNull);
            HelperModule.setGravity(this.mboundView13, navigationBadge1Gravity);
            this.mboundView131.setButton(navigationBadge1OrNull);
            this.mboundView41.setImage(backgroundImage);
            HelperModule.setGravity(this.mboundView7, mapBadge0Gravity);
            this.mboundView71.setButton(mapBadge0OrNull);
            HelperModule.setGravity(this.mboundView8, mapBadge1Gravity);
            this.mboundView81.setButton(mapBadge1OrNull);
            // The item is set even when it is null, and the next line hides the bar's root in that
            // case.
            this.notificationBarBottom.setItem(navigationNotificationBarBottom);
            this.notificationBarBottom.getRoot().setVisibility(notificationBarBottomVisibility);
            // Each list color becomes a drawable before it is set as a background. The structure
            // color is used twice, for recyclerView and recyclerViewPopOver.
            ViewBindingAdapter.setBackground(this.recyclerView, Converters.convertColorToDrawable(structureListBackgroundColor));
            ViewBindingAdapter.setBackground(this.recyclerViewNavigationDrawerLeft, Converters.convertColorToDrawable(sidePanelLeftListBackgroundColor));
            ViewBindingAdapter.setBackground(this.recyclerViewNavigationDrawerRight, Converters.convertColorToDrawable(sidePanelRightListBackgroundColor));
            ViewBindingAdapter.setBackground(this.recyclerViewPopOver, Converters.convertColorToDrawable(structureListBackgroundColor));
            this.scrollCollectionBottom.setItem(navigationScrollCollectionBottom);
        }
        // These values never change, so they are applied only on a full invalidate, which includes
        // the first pass from the constructor.
        if ((dirtyFlags & 0x4000L) != 0) {
            // Routes taps on this wrapper to _internalCallbackOnClick with source id 1.
            this.mboundView11.setOnClickListener(mCallback25);
            HelperModule.setSelector(this.mboundView11, false);
            this.mboundView111.setDefaultWidth(48);
            this.mboundView111.setDefaultHeight(48);
            this.mboundView41.setDefaultWidth(-1);
            this.mboundView41.setDefaultHeight(-1);
        }
        // Mask 0x4800 is the full-invalidate or listener bit, so all six child listeners are
        // replaced together.
        if ((dirtyFlags & 0x4800L) != 0) {
            this.mboundView121.setOnClickListener(onClickListener);
            this.mboundView131.setOnClickListener(onClickListener);
            this.mboundView71.setOnClickListener(onClickListener);
            this.mboundView81.setOnClickListener(onClickListener);
            this.notificationBarBottom.setOnClickListener(onClickListener);
            this.scrollCollectionBottom.setOnClickListener(onClickListener);
        }
        // Applies the int read from contentViewVisibility; it stays 0 if the view model or
        // observable is null.
        if ((dirtyFlags & 0x5008L) != 0) {
            this.mboundView3.setVisibility(customViewModelContentViewVisibilityGet);
        }
        // Mask 0x6000 is the full-invalidate or CustomViewModelListener bit.
        if ((dirtyFlags & 0x6000L) != 0) {
            this.notificationBarBottom.setCustomViewModelListener(customViewModelListener);
            this.scrollCollectionBottom.setCustomViewModelListener(customViewModelListener);
        }
        // The child gets the observable itself, which may be null when the view model is null.
        if ((dirtyFlags & 0x5002L) != 0) {
            this.viewError.setVisibility(customViewModelErrorViewVisibility);
        }
        if ((dirtyFlags & 0x5010L) != 0) {
            this.viewLoading.setVisibility(customViewModelLoadingViewVisibility);
        }
        // Children run after this binding has pushed its values, so they bind the new items and
        // listeners in the same pass.
        executeBindingsOn(imageViewNavigationBarItemLeft);
        executeBindingsOn(imageViewNavigationBarItemRight);
        executeBindingsOn(viewError);
        executeBindingsOn(viewLoading);
        executeBindingsOn(mboundView41);
        executeBindingsOn(mboundView71);
        executeBindingsOn(mboundView81);
        executeBindingsOn(listItemText);
        executeBindingsOn(notificationBarBottom);
        executeBindingsOn(scrollCollectionBottom);
        executeBindingsOn(mboundView111);
        executeBindingsOn(mboundView121);
        executeBindingsOn(mboundView131);
        executeBindingsOn(imageViewScreenTitle);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // customViewModel
        CustomViewModel customViewModel = mCustomViewModel;
        // onClickListener
        com.fenbevio.iskilibrary.dispatch.OnClickListener onClickListener = mOnClickListener;
        // onClickListener != null
        boolean onClickListenerNeNull = false;
        // customViewModel != null
        boolean customViewModelNeNull = false;

        // Reads both variables once into locals. The source id is not checked, because the
        // constructor creates only one callback, with id 1.
        onClickListenerNeNull = (onClickListener) != (null);
        customViewModelNeNull = (customViewModel) != (null);
        // With no listener or no view model the click does nothing; each link after this is also
        // checked for null before it is used.
        if((onClickListenerNeNull) && (customViewModelNeNull)) {
            // read customViewModel.getCustomModel()
            CustomModel customViewModelGetCustomModel = customViewModel.getCustomModel();

            if ((customViewModelGetCustomModel) != null) {
                // read customViewModel.getCustomModel().getConfiguration()
                Configuration customModelConfiguration = customViewModelGetCustomModel.getConfiguration();

                if ((customModelConfiguration) != null) {
                    // read customViewModel.getCustomModel().getConfiguration().getP2pSubmitButton()
                    Button p2pSubmitButton = customModelConfiguration.getP2pSubmitButton();

                    if ((p2pSubmitButton) != null) {
                        // Hands the submit button's two dispatch values to the listener; a missing
                        // model, configuration or button makes the tap do nothing.
                        onClickListener.onClick(p2pSubmitButton.getDispatch(), p2pSubmitButton.getNavigationDispatch());
                    }
                }
            }
        }
    }

    /**
     * Inflates with the default binding component under the given parent.
     */
    @NonNull
    public static FragmentCustomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCustomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout under the parent, attaches it if asked, and returns
        // the binding it creates for it.
        return DataBindingUtil.<FragmentCustomBinding>inflate(inflater, fenbevio.iskiusa.R.layout.fragment_custom, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates with the default component and no parent, so the root is left detached.
     */
    @NonNull
    public static FragmentCustomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCustomBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then binds the result through bind, which
        // checks the tag.
        return bind(inflater.inflate(fenbevio.iskiusa.R.layout.fragment_custom, null, false), bindingComponent);
    }

    /**
     * Binds an already-inflated view with the default component.
     */
    @NonNull
    public static FragmentCustomBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCustomBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root carrying exactly this layout's tag is accepted; any other view, including
        // one whose tag is null, throws before any field is cast.
        if (!"layout/fragment_custom_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentCustomBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): imageViewNavigationBarItemLeft
        flag 1 (0x2L): customViewModel.errorViewVisibility
        flag 2 (0x4L): viewError
        flag 3 (0x8L): customViewModel.contentViewVisibility
        flag 4 (0x10L): customViewModel.loadingViewVisibility
        flag 5 (0x20L): imageViewNavigationBarItemRight
        flag 6 (0x40L): viewLoading
        flag 7 (0x80L): imageViewScreenTitle
        flag 8 (0x100L): scrollCollectionBottom
        flag 9 (0x200L): notificationBarBottom
        flag 10 (0x400L): listItemText
        flag 11 (0x800L): onClickListener
        flag 12 (0x1000L): customViewModel
        flag 13 (0x2000L): customViewModelListener
        flag 14 (0x4000L): null
        flags 15 and above: branch flags set during executeBindings
    flag mapping end*/
}
