/*
 * Binds an ItemVideoPlayer and a CustomViewModelListener to a layout made of a FrameLayout root, a
 * VideoView and a ProgressBar. Setters record dirty bits and request a rebind. executeBindings
 * sizes the root from the item's height and aspect ratio, using zero for both when the item has no
 * URL. It then passes the item and listener to HelperModule to style the video view. The click
 * listener is kept for its getter but is never read by the bindings.
 */
package com.fenbevio.iskilibrary.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.VideoView;

import com.fenbevio.iskilibrary.custom.model.ItemVideoPlayer;
import com.fenbevio.iskilibrary.custom.viewmodel.CustomViewModelListener;
import com.fenbevio.iskilibrary.dispatch.OnClickListener;
import com.fenbevio.iskilibrary.helper.HelperModule;

import fenbevio.iskiusa.R;

public class ListItemVideoPlayerBinding extends ViewDataBinding {

    /**
     * There are no included layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    private final FrameLayout mboundView0;

    @NonNull
    private final VideoView mboundView1;
    /**
     * Bit 0x1 marks the item, 0x4 the view-model listener and 0x8 a full invalidation. The value
     * stays -1 until the constructor's invalidateAll sets 0x8.
     */
    private long mDirtyFlags = -1L;
    private ItemVideoPlayer mItem;

    private OnClickListener mOnClickListener;

    private CustomViewModelListener mCustomViewModelListener;

    public ListItemVideoPlayerBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Zero observed local fields, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0);
        // Three slots: 0 and 1 are the bound root and video view, and 2 is the progress bar found
        // through sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (FrameLayout)bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (VideoView)bindings[1];
        this.mboundView1.setTag(null);
        this.progressBar = (ProgressBar)bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 falls under both the 0x9 and 0xd masks, so a full invalidation
                // recomputes the dimensions and re-styles the video view.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (17 == variableId) {
            setItem((ItemVideoPlayer) variable);
        }
        else if (21 == variableId) {
            setOnClickListener((OnClickListener) variable);
        }
        else if (9 == variableId) {
            setCustomViewModelListener((CustomViewModelListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable ItemVideoPlayer Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 is in both masks, so a new item resizes the root and re-styles the video
            // view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Nullable
    public ItemVideoPlayer getItem() {
        return mItem;
    }

    public void setOnClickListener(@Nullable OnClickListener OnClickListener) {
        // Only stores the value. It sets no dirty bit and requests no rebind, since
        // executeBindings never reads it.
        this.mOnClickListener = OnClickListener;
    }
    @Nullable
    public OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    public void setCustomViewModelListener(@Nullable CustomViewModelListener CustomViewModelListener) {
        this.mCustomViewModelListener = CustomViewModelListener;
        synchronized(this) {
            // Bit 0x4 is only in the 0xd mask, so a listener change re-styles the video view but
            // leaves the root's dimensions untouched.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Nullable
    public CustomViewModelListener getCustomViewModelListener() {
        return mCustomViewModelListener;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final boolean booleanHasItemUrl;
        int itemHeightItemItemAspectRatiofalse = 0;
        float itemAspectRatiofalse = 0f;
        final ItemVideoPlayer item = mItem;
        final CustomViewModelListener customViewModelListener = mCustomViewModelListener;
        String itemUrl = null;
        // Both tests reduce to the 0x9 mask, item or full invalidation, since 0x9 is a subset of
        // 0xd. With only 0x4 set, the else branch sets booleanHasItemUrl to false, and every later
        // step that reads it also requires 0x9.
        if ((dirtyFlags & 0xdL) != 0 && (dirtyFlags & 0x9L) != 0) {
            if(item != null) {
                itemUrl = item.getUrl();
            }
            // A null item gives a null URL, so it is handled the same way as an item with no URL.
            booleanHasItemUrl = (itemUrl) != null;
            if ((dirtyFlags & 0x9L) != 0) {
                    // The local bits 0x20 and 0x80 select reading the item's height and aspect
                    // ratio below. Bits 0x10 and 0x40 mark the no-URL path, on which neither
                    // getter is called.
                    if(booleanHasItemUrl) {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
            }
        }
        else {
            booleanHasItemUrl = false;
        }
        if ((dirtyFlags & 0x20L) != 0) {
            itemHeightItemItemAspectRatiofalse = 0;
            if(item != null) {
                itemHeightItemItemAspectRatiofalse = item.getHeight();
            }
        }
        if ((dirtyFlags & 0x80L) != 0) {
            itemAspectRatiofalse = 0f;
            if(item != null) {
                itemAspectRatiofalse = item.getAspectRatio();
            }
        }
        float itemAspectRatio = 0f;
        int itemHeight = 0;
        if ((dirtyFlags & 0x9) != 0) {
            // Example: an item with a URL, height 300 and aspect ratio 1.5 gives
            // setViewDimensions(root, 300, 1.5f, -1, -2). The same item with a null URL gives 0
            // and 0f.
            if (booleanHasItemUrl) {
                    itemHeight = itemHeightItemItemAspectRatiofalse;
            }
            else {
                    itemHeight = 0;
            }
            if (booleanHasItemUrl) {
                    itemAspectRatio = itemAspectRatiofalse;
            }
            else {
                    itemAspectRatio = 0f;
            }
        }
        if ((dirtyFlags & 0x9) != 0) {
                HelperModule.setViewDimensions(
                    this.mboundView0, itemHeight, itemAspectRatio, -1, -2);
        }
        // Runs for an item change, a listener change or a full invalidation. The item may be null
        // here and is passed on as it is.
        if ((dirtyFlags & 0xdL) != 0) {
                HelperModule.styleVideoView(this.mboundView1, item, customViewModelListener);
        }
    }

	@NonNull
	public static ListItemVideoPlayerBinding inflate
		(@NonNull final LayoutInflater inflater
			, @Nullable final ViewGroup root
			, final boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	public static ListItemVideoPlayerBinding inflate
		(@NonNull final LayoutInflater inflater
			, @Nullable final ViewGroup root
			, final boolean attachToRoot
			, @Nullable final DataBindingComponent bindingComponent) {
		return (ListItemVideoPlayerBinding) DataBindingUtil.<ListItemVideoPlayerBinding>inflate
			(inflater, R.layout.list_item_video_player
				, root, attachToRoot, bindingComponent);
	}
	@NonNull
	public static ListItemVideoPlayerBinding inflate(@NonNull final LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	public static ListItemVideoPlayerBinding inflate
		(@NonNull final LayoutInflater inflater
			, @Nullable final DataBindingComponent bindingComponent) {
		return bind(inflater.inflate(R.layout.list_item_video_player
			, null, false), bindingComponent);
	}
	@NonNull
	public static ListItemVideoPlayerBinding bind(@NonNull final View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	public static ListItemVideoPlayerBinding bind
		(@NonNull final View view
			, @Nullable final DataBindingComponent bindingComponent) {
		// The root must carry this layout's tag; any other view fails with a RuntimeException
		// before the constructor casts its children.
		if (!"layout/list_item_video_player_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new ListItemVideoPlayerBinding(bindingComponent, view);
	}

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        // Only the progress bar is located by id, since it carries no binding expressions.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progressBar, 2);
    }

}
