package com.fenbevio.iskilibrary.pushnotificationcenter;

import android.databinding.ObservableInt;
import android.view.View;

import com.fenbevio.iskilibrary.custom.model.Item;
import com.fenbevio.iskilibrary.helper.DateModule;

import java.util.Date;

/**
 * A received push notification as it is stored, as JSON, in sharedPreferencesPushNotifications:
 * its message, when it came, whether it was read, and the dispatch a tap follows. The delete
 * button shows in edit mode only.
 */
public class ItemPushNotification extends Item {
    private String message;
    private long timestamp;
    private boolean read;
    private transient ObservableInt errorButtonVisibility = new ObservableInt(View.GONE);

    public String getMessage() {
        return message;
    }

    public long getTimestamp() {
        return timestamp;
    }

    /**
     * When the notification came, as the list shows it.
     */
    public String getDate() {
        return DateModule.getDate(new Date(timestamp), "dd.MM.yyyy HH:mm");
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public ObservableInt getErrorButtonVisibility() {
        return errorButtonVisibility;
    }

    /**
     * Shows the delete button if it was hidden, and hides it if it was shown.
     */
    public void setErrorButtonVisibility() {
        errorButtonVisibility.set(errorButtonVisibility.get() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }
}
