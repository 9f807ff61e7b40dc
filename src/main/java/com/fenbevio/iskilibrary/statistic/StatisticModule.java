package com.fenbevio.iskilibrary.statistic;

import android.content.Context;

import com.fenbevio.iskilibrary.storage.SharedPreferencesModule;

/**
 * Counts the clicks on dispatches by statistic type and URL, in sharedPreferencesStatistics.
 */
public class StatisticModule {

    public static void addClick(Context context, String statisticType, String url) {
        String key = statisticType + ";" + url;
        long clicks = SharedPreferencesModule.getLong(context, "sharedPreferencesStatistics", key);
        SharedPreferencesModule.putLong(context, "sharedPreferencesStatistics", key, clicks + 1);
    }
}
