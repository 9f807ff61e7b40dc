package com.fenbevio.iskilibrary.base;

import android.app.Application;
import android.support.v4.content.ContextCompat;

import com.fenbevio.iskilibrary.storage.SharedPreferencesModule;

import fenbevio.iskiusa.R;

/**
 * The app's Application: the loading view's icon, size and background colour from the app's
 * resources, the colours the action bar took from the last screen, and the start date of the
 * recording in progress.
 */
public class BaseApplication extends Application {

    private int actionBarBackgroundColor;
    private int actionBarTintColor;
    private int actionBarTextColor;
    private String startDate;

    /**
     * Keeps the app's settings where the screens read them: the URL tracks are uploaded to
     * (submitTracksUrl in sharedPreferencesAppSettings).
     */
    @Override
    public void onCreate() {
        super.onCreate();
        SharedPreferencesModule.putString(this, "sharedPreferencesAppSettings", "submitTracksUrl", getString(R.string.submitTracksUrl));
    }

    public int getIconLoading() {
        return R.drawable.icon_loading;
    }

    public int getBackgroundColorLoading() {
        return ContextCompat.getColor(this, R.color.backgroundColorLoading);
    }

    /**
     * In dp.
     */
    public int getIconLoadingWidth() {
        return getResources().getInteger(R.integer.iconLoadingWidth);
    }

    /**
     * In dp.
     */
    public int getIconLoadingHeight() {
        return getResources().getInteger(R.integer.iconLoadingHeight);
    }

    public int getActionBarBackgroundColor() {
        return actionBarBackgroundColor;
    }

    public void setActionBarBackgroundColor(int actionBarBackgroundColor) {
        this.actionBarBackgroundColor = actionBarBackgroundColor;
    }

    public int getActionBarTintColor() {
        return actionBarTintColor;
    }

    public void setActionBarTintColor(int actionBarTintColor) {
        this.actionBarTintColor = actionBarTintColor;
    }

    public void setActionBarTextColor(int actionBarTextColor) {
        this.actionBarTextColor = actionBarTextColor;
    }

    /**
     * The start date of the track being recorded (its folder under tracks/), or null.
     */
    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }
}
