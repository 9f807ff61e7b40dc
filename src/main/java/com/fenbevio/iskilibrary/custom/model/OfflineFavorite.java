/*
 * Holds one saved favorite for offline use: its URL, type, statistic type, title, subtitle and
 * position, all set at construction; only the position can change afterward.
 */
package com.fenbevio.iskilibrary.custom.model;

public class OfflineFavorite {
    private String url;
    private String type;
    private String statisticType;
    private String title;
    private String subtitle;
    private int position;

    /**
     * Arguments are stored as given, with no null checks.
     */
    public OfflineFavorite(String url, String type, String statisticType, String title, String subtitle, int position) {
        this.url = url;
        this.type = type;
        this.statisticType = statisticType;
        this.title = title;
        this.subtitle = subtitle;
        this.position = position;
    }

    public String getUrl() {
        return url;
    }

    public String getType() {
        return type;
    }

    public String getStatisticType() {
        return statisticType;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getPosition() {
        return position;
    }

    /**
     * The only setter; every other field keeps its constructor value.
     */
    public void setPosition(int position) {
        this.position = position;
    }
}
