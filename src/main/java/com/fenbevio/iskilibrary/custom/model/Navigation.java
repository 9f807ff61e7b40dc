package com.fenbevio.iskilibrary.custom.model;

import com.fenbevio.iskilibrary.model.Button;

/**
 * The navigation around a screen: its side panels, the bottom notification bar and scroll
 * collection, and the badges.
 */
public class Navigation {
    private SidePanel sidePanelLeft;
    private SidePanel sidePanelRight;
    private NotificationBar notificationBarBottom;
    private ItemScrollCollection scrollCollectionBottom;
    private java.util.List<Button> badges;

    public SidePanel getSidePanelLeft() {
        return sidePanelLeft;
    }

    public SidePanel getSidePanelRight() {
        return sidePanelRight;
    }

    public NotificationBar getNotificationBarBottom() {
        return notificationBarBottom;
    }

    public ItemScrollCollection getScrollCollectionBottom() {
        return scrollCollectionBottom;
    }

    public java.util.List<Button> getBadges() {
        return badges;
    }
}
