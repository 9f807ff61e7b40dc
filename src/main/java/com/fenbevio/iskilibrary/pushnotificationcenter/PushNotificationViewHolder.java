/*
 * Holds a row's data binding so ListAdapter can set the item and listener on each bind; the
 * binding's root is the view passed to RecyclerView.
 */
package com.fenbevio.iskilibrary.pushnotificationcenter;

import android.support.v7.widget.RecyclerView;

import com.fenbevio.iskilibrary.databinding.ListItemPushNotificationBinding;

public class PushNotificationViewHolder extends RecyclerView.ViewHolder {

    private ListItemPushNotificationBinding listItemPushNotificationBinding;

    public PushNotificationViewHolder(ListItemPushNotificationBinding listItemPushNotificationBinding) {
        super(listItemPushNotificationBinding.getRoot());
        this.listItemPushNotificationBinding = listItemPushNotificationBinding;
    }

    public ListItemPushNotificationBinding getListItemPushNotificationBinding() {
        return listItemPushNotificationBinding;
    }

}
