/*
 * Shows push notifications in a RecyclerView, one data-bound row per item, and hands every row the
 * same click listener. The adapter stores the caller's list reference rather than a copy, so
 * removeAt also changes the list the fragment holds, and the fragment relies on this.
 */
package com.fenbevio.iskilibrary.pushnotificationcenter;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.fenbevio.iskilibrary.R;
import com.fenbevio.iskilibrary.databinding.ListItemPushNotificationBinding;
import com.fenbevio.iskilibrary.dispatch.OnClickListener;

import java.util.List;

public class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<ItemPushNotification> pushNotifications;
    private OnClickListener onClickListener;

    public ListAdapter(List pushNotifications, OnClickListener onClickListener) {
        this.pushNotifications = pushNotifications;
        this.onClickListener = onClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        ListItemPushNotificationBinding binding = DataBindingUtil
                .inflate(LayoutInflater.from(viewGroup.getContext()),
                        R.layout.list_item_push_notification, viewGroup, false);

        return new PushNotificationViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // Rows are recycled, so both the item and the listener are set again on every bind, not
        // only when the row is created.
        ItemPushNotification pushNotification = pushNotifications.get(i);
        // The cast holds because onCreateViewHolder only ever creates PushNotificationViewHolder
        // instances.
        PushNotificationViewHolder pushNotificationViewHolder = (PushNotificationViewHolder) viewHolder;

        pushNotificationViewHolder.getListItemPushNotificationBinding().setItem(pushNotification);
        pushNotificationViewHolder.getListItemPushNotificationBinding().setOnClickListener(onClickListener);
    }

    @Override
    public int getItemCount() {
        return pushNotifications.size();
    }

    /**
     * Removes the item at index, animates that row out, rebinds rows from index on so their
     * positions are refreshed, and returns the remaining count; e.g. removing index 1 of 3 items
     * returns 2.
     */
    public int removeAt(int index) {
        pushNotifications.remove(index);
        notifyItemRemoved(index);
        notifyItemRangeChanged(index, pushNotifications.size());

        return pushNotifications.size();
    }

}
