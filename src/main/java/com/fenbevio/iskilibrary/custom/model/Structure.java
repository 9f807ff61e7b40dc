/*
 * Gathers the parts a screen shows: bars, action sheet, header, list, pages, map and background
 * image. Only the map can be replaced after reading, through setMap; every other part is read-only
 * here.
 */
package com.fenbevio.iskilibrary.custom.model;

import com.fenbevio.iskilibrary.model.Image;

/**
 * What a screen, a side panel or a slide-in panel shows: its bars, header, list or pages, map and
 * background.
 */
public class Structure {
    private NavigationBar navigationBar;
    private ToolBar toolBarTop;
    private ToolBar toolBarBottom;
    private ActionSheet actionSheet;
    private Header header;
    /**
     * List and Map here are this package's own types, not java.util ones, since neither is
     * imported.
     */
    private List list;
    private Pages pages;
    private Map map;
    private Image imageBackground;

    public NavigationBar getNavigationBar() {
        return navigationBar;
    }

    public ToolBar getToolBarTop() {
        return toolBarTop;
    }

    public ToolBar getToolBarBottom() {
        return toolBarBottom;
    }

    public ActionSheet getActionSheet() {
        return actionSheet;
    }

    public Header getHeader() {
        return header;
    }

    public List getList() {
        return list;
    }

    public Pages getPages() {
        return pages;
    }

    public Map getMap() {
        return map;
    }

    /**
     * Replaces the map on this shared instance, so everyone holding it sees the new one.
     */
    public void setMap(Map map) {
        this.map = map;
    }

    public Image getImageBackground() {
        return imageBackground;
    }
}
