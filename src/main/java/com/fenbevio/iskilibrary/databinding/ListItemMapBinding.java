/*
 * Binds one map list row to an ItemMap, a click listener and a CustomViewModelListener. Each
 * setter stores its value, sets a bit in mDirtyFlags and requests a rebind; executeBindings then
 * reads and clears those bits and refreshes only the views tied to them. The root FrameLayout gets
 * the item's background color and the larger of the item's and the map's height and aspect ratio.
 * The MapViewCustom is styled through HelperModule, and the map's first two badges go to two
 * included button bindings, with gravity taken from each badge's position. The included bindings
 * are invalidated, given the lifecycle owner and executed along with this one.
 */
package com.fenbevio.iskilibrary.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.ViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.fenbevio.iskilibrary.R;
import com.fenbevio.iskilibrary.custom.model.ItemMap;
import com.fenbevio.iskilibrary.custom.model.Map;
import com.fenbevio.iskilibrary.custom.view.MapViewCustom;
import com.fenbevio.iskilibrary.custom.viewmodel.CustomViewModelListener;
import com.fenbevio.iskilibrary.dispatch.OnClickListener;
import com.fenbevio.iskilibrary.helper.HelperModule;
import com.fenbevio.iskilibrary.model.Button;

import java.util.List;

public class ListItemMapBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six bound slots in total: indices 0 to 3 are views of this layout, and 4 and 5 are the
        // two included button layouts, placed inside the views at indices 2 and 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(2, 
            new String[] {"frame_layout_button"},
            new int[] {4},
            new int[] {R.layout.frame_layout_button});
        sIncludes.setIncludes(3, 
            new String[] {"frame_layout_button"},
            new int[] {5},
            new int[] {R.layout.frame_layout_button});
        // No views are looked up by id, so every view reference comes from the bindings array
        // built in the constructor.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    public final com.fenbevio.iskilibrary.custom.view.MapViewCustom map;
    @NonNull
    private final android.widget.FrameLayout mboundView2;
    /**
     * Button binding included inside mboundView2; it receives the map's first badge.
     */
    @Nullable
    private final com.fenbevio.iskilibrary.databinding.FrameLayoutButtonBinding mboundView21;
    @NonNull
    private final android.widget.FrameLayout mboundView3;
    /**
     * Button binding included inside mboundView3; it receives the map's second badge.
     */
    @Nullable
    private final com.fenbevio.iskilibrary.databinding.FrameLayoutButtonBinding mboundView31;
    // variables
    @Nullable
    private com.fenbevio.iskilibrary.custom.model.ItemMap mItem;
    /**
     * Passed to both included button bindings; a change to it sets only bit 0x2, so replacing the
     * listener alone does not re-read the item.
     */
    @Nullable
    private com.fenbevio.iskilibrary.dispatch.OnClickListener mOnClickListener;
    /**
     * Used only for styling the map view, together with the item.
     */
    @Nullable
    private com.fenbevio.iskilibrary.custom.viewmodel.CustomViewModelListener mCustomViewModelListener;

    /**
     * Registers zero observed fields with the superclass, then has mapBindings walk the root and
     * fill six slots as laid out in sIncludes. Each plain view's tag is cleared once it has been
     * picked up, and the two button bindings are registered as children so they rebind with this
     * one. The final invalidateAll schedules the first full bind.
     */
    public ListItemMapBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.map = (MapViewCustom) bindings[1];
        this.map.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView21 = (FrameLayoutButtonBinding) bindings[4];
        setContainedBinding(this.mboundView21);
        this.mboundView3 = (FrameLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView31 = (FrameLayoutButtonBinding) bindings[5];
        setContainedBinding(this.mboundView31);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces all bits with 0x8, which every top-level mask in executeBindings includes, so the
     * next pass rebuilds every view. The included bindings are invalidated separately because they
     * keep their own flags.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        mboundView21.invalidateAll();
        mboundView31.invalidateAll();
        requestRebind();
    }
    /**
     * True if this binding or either button binding still has unbound changes; this binding's own
     * flags are read under the same lock the setters use.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView21.hasPendingBindings()) {
            return true;
        }
        if (mboundView31.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    /**
     * Routes a variable id to the matching typed setter. An unknown id changes nothing and returns
     * false, while a value of the wrong type for a known id fails its cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (17 == variableId) {
            setItem((com.fenbevio.iskilibrary.custom.model.ItemMap) variable);
        }
        else if (21 == variableId) {
            setOnClickListener((com.fenbevio.iskilibrary.dispatch.OnClickListener) variable);
        }
        else if (9 == variableId) {
            setCustomViewModelListener((com.fenbevio.iskilibrary.custom.viewmodel.CustomViewModelListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1 gates every item-derived value in executeBindings and also the styleMap call;
     * notifyPropertyChanged informs observers of this binding, and requestRebind schedules the
     * refresh.
     */
    public void setItem(@Nullable com.fenbevio.iskilibrary.custom.model.ItemMap Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Nullable
    public com.fenbevio.iskilibrary.custom.model.ItemMap getItem() {
        return mItem;
    }
    /**
     * Bit 0x2 reaches only the block that hands the listener to both buttons.
     */
    public void setOnClickListener(@Nullable com.fenbevio.iskilibrary.dispatch.OnClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Nullable
    public com.fenbevio.iskilibrary.dispatch.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }
    /**
     * Bit 0x4 reaches only the styleMap call.
     */
    public void setCustomViewModelListener(@Nullable com.fenbevio.iskilibrary.custom.viewmodel.CustomViewModelListener CustomViewModelListener) {
        this.mCustomViewModelListener = CustomViewModelListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Nullable
    public com.fenbevio.iskilibrary.custom.viewmodel.CustomViewModelListener getCustomViewModelListener() {
        return mCustomViewModelListener;
    }

    /**
     * Passes the owner down so both included button bindings share it.
     */
    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView21.setLifecycleOwner(lifecycleOwner);
        mboundView31.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * No observed fields are registered, so there is never a field change to report.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The flags are copied and cleared under the lock. A setter that runs while the views are
     * being updated therefore sets fresh bits for the next pass, and its change is not lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts at zero, false or null, so a missing item or map yields a zero color,
        // zero sizes and no badges rather than an exception.
        int backgroundColor = 0;
        float aspectRatio = 0.0f;
        ItemMap item = mItem;
        int integerMapHeight = 0;
        List<Button> mapBadges = null;
        int integerItemHeight = 0;
        Map map = null;
        OnClickListener onClickListener = mOnClickListener;
        float floatMapAspectRatio = 0.0f;
        float floatItemAspectRatioFloatMapAspectRatio = 0.0f;
        CustomViewModelListener customViewModelListener = mCustomViewModelListener;
        int integerItemHeightIntegerMapHeight = 0;
        boolean itemHeightGreaterIntegerMapHeight = false;
        boolean mapBadgesSizeGt0 = false;
        boolean mapBadgesSizeGt1 = false;
        boolean itemAspectRatioGreaterMapAspectRatio = false;
        int mapBadgesSize = 0;
        Button mapBadges1 = null;
        int mapBadges1Position = 0;
        Button mapBadges0 = null;
        int mapBadges0Position = 0;
        // Item fields are read only when the item changed or on a full invalidate. The reads are
        // nested, so a null item leaves map null and skips the map reads as well.
        if ((dirtyFlags & 0x9L) != 0) {

                if (item != null) {
                    // read item.height
                    integerItemHeight = item.getHeight();
                    // read item.backgroundColor
                    backgroundColor = item.getBackgroundColor();
                    // read item.aspectRatio
                    aspectRatio = item.getAspectRatio();
                    // read item.map
                    map = item.getMap();
                }


                if (map != null) {
                    // read item.map.height
                    integerMapHeight = map.getHeight();
                    // read item.map.badges
                    mapBadges = map.getBadges();
                    // read item.map.aspectRatio
                    floatMapAspectRatio = map.getAspectRatio();
                }


                // read item.height > item.map.height
                itemHeightGreaterIntegerMapHeight = (integerItemHeight) > (integerMapHeight);
                // read item.aspectRatio > item.map.aspectRatio
                itemAspectRatioGreaterMapAspectRatio = (aspectRatio) > (floatMapAspectRatio);
                if((dirtyFlags & 0x9L) != 0) {
                    if(itemHeightGreaterIntegerMapHeight) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                if((dirtyFlags & 0x9L) != 0) {
                    if(itemAspectRatioGreaterMapAspectRatio) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                // read item.map.badges.size()
                mapBadgesSize = (mapBadges !=null) ? mapBadges.size() : 0;
                // read item.map.badges.size() > 0
                mapBadgesSizeGt0 = (mapBadgesSize) > (0);
                // read item.map.badges.size() > 1
                mapBadgesSizeGt1 = (mapBadgesSize) > (1);
                // A non-empty badge list sets 0x200 and 0x8000, the bits the first-badge block
                // tests. With no badges, 0x100 and 0x4000 are set instead, so the first badge is
                // never read.
                if((dirtyFlags & 0x9L) != 0) {
                    if(mapBadgesSizeGt0) {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x4000L;
                    }
                }
                // Likewise, more than one badge sets 0x80 and 0x800 so the second-badge block
                // runs. With three badges both blocks run; with one badge only the first-badge
                // block runs.
                if((dirtyFlags & 0x9L) != 0) {
                    if(mapBadgesSizeGt1) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x400L;
                    }
                }
        }
        // Keeps the larger value of each pair, and the map's value wins a tie because the
        // comparison is strict. Item height 200 against map height 150 gives 200, and ratios of
        // 1.0 and 1.0 give the map's 1.0. With a null map, both map values stay 0, so any positive
        // item value wins.
        if ((dirtyFlags & 0x9L) != 0) {

                if(itemHeightGreaterIntegerMapHeight) {
                        // read item.height
                    integerItemHeightIntegerMapHeight = integerItemHeight;
                }
                else {
                        // read item.map.height
                    integerItemHeightIntegerMapHeight = integerMapHeight;
                }
                if(itemAspectRatioGreaterMapAspectRatio) {
                        // read item.aspectRatio
                    floatItemAspectRatioFloatMapAspectRatio = aspectRatio;
                }
                else {
                        // read item.map.aspectRatio
                    floatItemAspectRatioFloatMapAspectRatio = floatMapAspectRatio;
                }
        }
        // Reached only when the list has at least two entries, because only then were these bits
        // set. The position is read only if the fetched badge itself is not null.
        if ((dirtyFlags & 0x880L) != 0) {

                if (mapBadges != null) {
                    // read item.map.badges[1]
                    mapBadges1 = getFromList(mapBadges, 1);
                }
                if ((dirtyFlags & 0x800L) != 0 && mapBadges1 != null) {
                    // read item.map.badges[1].position
                    mapBadges1Position = mapBadges1.getPosition();
                }
        }
        // Same pattern for the first badge, reached when the list has at least one entry.
        if ((dirtyFlags & 0x8200L) != 0) {

                if (mapBadges != null) {
                    // read item.map.badges[0]
                    mapBadges0 = getFromList(mapBadges, 0);
                }
                if ((dirtyFlags & 0x8000L) != 0 && mapBadges0 != null) {
                    // read item.map.badges[0].position
                    mapBadges0Position = mapBadges0.getPosition();
                }
        }
        // On each item refresh, a slot beyond the list size carries a null badge and position 0
        // into the setters below.
        if ((dirtyFlags & 0x9L) != 0) {

                // only show a badge that exists in the list
                if(!mapBadgesSizeGt1) {
                    mapBadges1 = null;
                    mapBadges1Position = 0;
                }
                if(!mapBadgesSizeGt0) {
                    mapBadges0 = null;
                    mapBadges0Position = 0;
                }
        }
        // Mask 0xd covers the item, the CustomViewModelListener and a full invalidate, because
        // styleMap takes both values; a click-listener change alone skips it.
        if ((dirtyFlags & 0xdL) != 0) {

            HelperModule.styleMap(this.map, item, customViewModelListener
            );
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // The item's color is converted to a drawable for the row background; with no item the
            // color stays 0.
            ViewBindingAdapter.setBackground(this.mboundView0, Converters.convertColorToDrawable(backgroundColor));
            // Sizes the root from the larger height and the larger aspect ratio chosen above; the
            // last two arguments are fixed.
            HelperModule.setViewDimensions(this.mboundView0, integerItemHeightIntegerMapHeight, floatItemAspectRatioFloatMapAspectRatio, -1, -2);
            // Each badge's position sets the gravity of the frame holding its button; an absent
            // badge gives position 0 and a null button.
            HelperModule.setGravity(this.mboundView2, mapBadges0Position);
            this.mboundView21.setButton(mapBadges0);
            HelperModule.setGravity(this.mboundView3, mapBadges1Position);
            this.mboundView31.setButton(mapBadges1);
        }
        // The listener goes to both buttons on a listener change or a full invalidate, regardless
        // of whether the item changed.
        if ((dirtyFlags & 0xaL) != 0) {

            this.mboundView21.setOnClickListener(onClickListener);
            this.mboundView31.setOnClickListener(onClickListener);
        }
        // The included bindings run their own pending work after receiving the new values, so
        // their views reflect this pass.
        executeBindingsOn(mboundView21);
        executeBindingsOn(mboundView31);
    }

    /**
     * Inflates using the default binding component.
     */
    @NonNull
    public static ListItemMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * DataBindingUtil selects the binding class for this layout, and the cast relies on that
     * choice.
     */
    @NonNull
    public static ListItemMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ListItemMapBinding) DataBindingUtil.inflate(inflater, fenbevio.iskiusa.R.layout.list_item_map, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ListItemMapBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent, so the view is attached nowhere, then binds the result.
     */
    @NonNull
    public static ListItemMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(fenbevio.iskiusa.R.layout.list_item_map, null, false), bindingComponent);
    }

    @NonNull
    public static ListItemMapBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Accepts only a root whose tag is this layout's marker string; any other tag, including null,
     * throws before a binding is constructed.
     */
    @NonNull
    public static ListItemMapBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/list_item_map_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListItemMapBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xFFFFFFFFFFFFFFFFL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): onClickListener
        flag 2 (0x4L): customViewModelListener
        flag 3 (0x8L): null
        flag 4 (0x10L): item.aspectRatio > item.map.aspectRatio ? item.aspectRatio : item.map.aspectRatio
        flag 5 (0x20L): item.aspectRatio > item.map.aspectRatio ? item.aspectRatio : item.map.aspectRatio
        flag 6 (0x40L): item.map.badges.size() > 1 ? item.map.badges[1] : null
        flag 7 (0x80L): item.map.badges.size() > 1 ? item.map.badges[1] : null
        flag 8 (0x100L): item.map.badges.size() > 0 ? item.map.badges[0] : null
        flag 9 (0x200L): item.map.badges.size() > 0 ? item.map.badges[0] : null
        flag 10 (0x400L): item.map.badges.size() > 1 ? item.map.badges[1].position : 0
        flag 11 (0x800L): item.map.badges.size() > 1 ? item.map.badges[1].position : 0
        flag 12 (0x1000L): item.height > item.map.height ? item.height : item.map.height
        flag 13 (0x2000L): item.height > item.map.height ? item.height : item.map.height
        flag 14 (0x4000L): item.map.badges.size() > 0 ? item.map.badges[0].position : 0
        flag 15 (0x8000L): item.map.badges.size() > 0 ? item.map.badges[0].position : 0
    flag mapping end*/
}
