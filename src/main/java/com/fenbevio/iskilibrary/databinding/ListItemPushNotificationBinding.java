/*
 * Binds a push-notification row: a read icon, date and message texts, a dispatch icon, a remove
 * button whose visibility follows an ObservableInt on the item, and click handling for the row and
 * the remove button. Setting the item or the click listener sets a bit in mDirtyFlags and requests
 * a rebind, while a change inside the registered ObservableInt comes through onFieldChange and
 * sets its own bit. executeBindings takes and clears the bits under the lock, derives visibilities
 * from the item and applies only the affected views. Two callback objects route clicks by source
 * id into _internalCallbackOnClick, which reads the current item and listener at click time.
 */
package com.fenbevio.iskilibrary.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenbevio.iskilibrary.helper.HelperModule;
import com.fenbevio.iskilibrary.model.Dispatch;
import com.fenbevio.iskilibrary.pushnotificationcenter.ItemPushNotification;

import fenbevio.iskiusa.R;

/**
 * Implementing this interface lets both per-view callbacks made in the constructor report to one
 * method, told apart by their source ids.
 */
public class ListItemPushNotificationBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    public final ImageView imageViewReadIcon;
    @NonNull
    public final ImageView imageViewRemove;
    @NonNull
    public final TextView textViewDate;
    @NonNull
    public final TextView textViewMessage;
    @NonNull
    private final ImageView mboundView5;
    // variables
    @Nullable
    private ItemPushNotification mItem;
    @Nullable
    private com.fenbevio.iskilibrary.dispatch.OnClickListener mOnClickListener;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback9;
    @Nullable
    private final View.OnClickListener mCallback10;

    public ListItemPushNotificationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observable slot, used as local field id 0 for the item's error-button
        // visibility.
        super(bindingComponent, root, 1);
        // The array holds 7 tagged views by index: 0 root FrameLayout, 1 row LinearLayout, 2 read
        // icon, 5 dispatch icon and 6 remove button, with the two texts at 3 and 4; the casts
        // depend on this order.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.imageViewReadIcon = (ImageView) bindings[2];
        this.imageViewReadIcon.setTag(null);
        this.imageViewRemove = (ImageView) bindings[6];
        this.imageViewRemove.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView5 = (ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.textViewDate = (TextView) bindings[4];
        this.textViewDate.setTag(null);
        this.textViewMessage = (TextView) bindings[3];
        this.textViewMessage.setTag(null);
        setRootTag(root);
        // listeners
        mCallback9 = new OnClickListener(this, 1);
        mCallback10 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 means a full refresh; each mask tested in executeBindings (0xb, 0xa and
                // 0x8) includes it, so every block runs, including attaching the click listeners.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 17 and 21 select the item and the listener; any other id returns false, and a wrong
        // type throws ClassCastException.
        if (17 == variableId) {
            setItem((ItemPushNotification) variable);
        }
        else if (21 == variableId) {
            setOnClickListener((com.fenbevio.iskilibrary.dispatch.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable ItemPushNotification Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x2 marks the item; it matches masks 0xa and 0xb, so the texts, icons, remove
            // visibility and observable registration are all refreshed.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Nullable
    public ItemPushNotification getItem() {
        return mItem;
    }
    public void setOnClickListener(@Nullable com.fenbevio.iskilibrary.dispatch.OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
        synchronized(this) {
            // Bit 0x4 matches none of the masks executeBindings tests, so a new listener changes
            // no view; it still takes effect because the callbacks read mOnClickListener when a
            // click happens.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Nullable
    public com.fenbevio.iskilibrary.dispatch.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is ever registered, so any other local id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeItemErrorButtonVisibility((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemErrorButtonVisibility(ObservableInt ItemErrorButtonVisibility, int fieldId) {
        // Field id 0 means the whole observable changed, which is what ObservableInt reports when
        // its value is set; any other id returns false and leaves the row alone.
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 matches only mask 0xb, so just the remove button's visibility is
                    // reapplied.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean ItemIsRead = false;
        int itemErrorButtonVisibilityGet = 0;
        int readIconVisibility = 0;
        boolean hasDispatch = false;
        Dispatch ItemDispatch = null;
        String itemDate = null;
        ItemPushNotification Item = mItem;
        int dispatchIconVisibility = 0;
        ObservableInt ItemErrorButtonVisibility = null;
        String itemMessage = null;

        // Mask 0xb covers the observable, the item and a full refresh: anything that can change
        // the remove button.
        if ((dirtyFlags & 0xbL) != 0) {
            // Mask 0xa covers the item or a full refresh; the texts and icons depend only on the
            // item, not on the observable bit.
            if ((dirtyFlags & 0xaL) != 0) {
                if (Item != null) {
                    // read itemIsRead
                    ItemIsRead = Item.isRead();
                    // read item.Date
                    itemDate = Item.getDate();
                    // read item.Message
                    itemMessage = Item.getMessage();
                    // read item.Dispatch
                    ItemDispatch = Item.getDispatch();
                }


                if ((dirtyFlags & 0xaL) != 0) {
                    // read itemIsRead
                    if((dirtyFlags & 0xaL) != 0) {
                        if(ItemIsRead) {
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                    }


                    // read (itemIsRead) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE)
                    readIconVisibility = ((ItemIsRead) ? (View.INVISIBLE) : (View.VISIBLE));
                }


                if ((dirtyFlags & 0xaL) != 0) {
                    // read (item.Dispatch) != (null)
                    hasDispatch = (ItemDispatch) != (null);
                    if((dirtyFlags & 0xaL) != 0) {
                        if(hasDispatch) {
                                dirtyFlags |= 0x20L;
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                                dirtyFlags |= 0x40L;
                        }
                    }


                    // read (item.Dispatch) != (null) ? (android.view.View.VISIBLE) : (android.view.View.GONE)
                    dispatchIconVisibility = ((hasDispatch) ? (View.VISIBLE) : (View.GONE));
                }
            }
            if (Item != null) {
                // read item.ErrorButtonVisibility
                ItemErrorButtonVisibility = Item.getErrorButtonVisibility();
            }
            // Slot 0 is registered again on every pass through this block, so later changes to the
            // current item's ObservableInt reach onFieldChange.
            updateRegistration(0, ItemErrorButtonVisibility);


            if (ItemErrorButtonVisibility != null) {
                // read itemErrorButtonVisibility.get()
                itemErrorButtonVisibilityGet = ItemErrorButtonVisibility.get();
            }
        }

        if ((dirtyFlags & 0xaL) != 0) {
            this.imageViewReadIcon.setVisibility(readIconVisibility);
            HelperModule.setSelector(this.mboundView1, hasDispatch);
            this.mboundView5.setVisibility(dispatchIconVisibility);
            TextViewBindingAdapter.setText(this.textViewDate, itemDate);
            TextViewBindingAdapter.setText(this.textViewMessage, itemMessage);
        }
        // The listeners are attached only on a full refresh, from the constructor or
        // invalidateAll; they never need updating because they read the item and listener at click
        // time.
        if ((dirtyFlags & 0x8L) != 0) {
            this.imageViewRemove.setOnClickListener(mCallback10);
            this.mboundView1.setOnClickListener(mCallback9);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // Under mask 0xb, a change in the observable alone updates only this view.
            this.imageViewRemove.setVisibility(itemErrorButtonVisibilityGet);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // The source id given to each callback in the constructor selects which click is handled.
        switch(sourceId) {
            case 1: {
                // item
                ItemPushNotification Item = mItem;
                // onClickListener
                com.fenbevio.iskilibrary.dispatch.OnClickListener onClickListener = mOnClickListener;
                // item.Dispatch
                Dispatch ItemDispatch = null;
                // item != null
                boolean itemNotNull = false;
                // item.Dispatch != null && onClickListener != null
                boolean canDispatch = false;


                // A row click reaches the listener only when the item, its Dispatch and the
                // listener are all non-null; otherwise it does nothing.
                itemNotNull = (Item) != (null);
                if (itemNotNull) {


                    ItemDispatch = Item.getDispatch();

                    canDispatch = (ItemDispatch) != (null) && (onClickListener) != (null);
                    if (canDispatch) {




                        // The listener receives the dispatch, the item's navigation dispatch, the
                        // clicked view and the item itself.
                        onClickListener.onClick(ItemDispatch, Item.getNavigationDispatch(), callbackArg_0, Item);
                    }
                }
                break;
            }
            case 2: {
                // onClickListener
                com.fenbevio.iskilibrary.dispatch.OnClickListener onClickListener = mOnClickListener;
                // item
                ItemPushNotification Item = mItem;
                // onClickListener != null
                boolean onClickListenerNotNull = false;



                // A remove click needs only a listener; the item is not checked and may be passed
                // as null.
                onClickListenerNotNull = (onClickListener) != (null);
                if (onClickListenerNotNull) {


                    onClickListener.onClick(Item);
                }
                break;
            }
        }
    }

    @NonNull
    public static ListItemPushNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ListItemPushNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The generic inflate returns ViewDataBinding, so the result is cast to this class.
        return (ListItemPushNotificationBinding) DataBindingUtil.inflate(inflater, R.layout.list_item_push_notification, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ListItemPushNotificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ListItemPushNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The view is inflated without a parent and then passes through bind, so the tag check
        // below applies.
        return bind(inflater.inflate(R.layout.list_item_push_notification, null, false), bindingComponent);
    }

    @NonNull
    public static ListItemPushNotificationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ListItemPushNotificationBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; any other view, including an untagged one, throws
        // RuntimeException.
        if (!"layout/list_item_push_notification_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListItemPushNotificationBinding(bindingComponent, view);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item.errorButtonVisibility
        flag 1 (0x2L): item
        flag 2 (0x4L): onClickListener
        flag 3 (0x8L): null
        flag 4 (0x10L), flag 6 (0x40L): item.Dispatch == null
        flag 5 (0x20L), flag 7 (0x80L): item.Dispatch != null
        flag 8 (0x100L): item is not read
        flag 9 (0x200L): item is read
    flag mapping end*/
}
