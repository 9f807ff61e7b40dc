package com.fenbevio.iskilibrary.helper;

import android.content.Context;

import com.fenbevio.iskilibrary.storage.SharedPreferencesModule;

import java.util.Arrays;
import java.util.Locale;

/**
 * Distances, altitudes and speeds as text, in the units the user picked under "units" in
 * sharedPreferencesGeneral: "useImperialUnits" gives miles, feet and mph, "useMetricUnits"
 * kilometres, metres and km/h, and "useSystemUnits" (or none) those of the device's country.
 */
public class UnitsModule {

    private static UnitsModule instance;
    private final Context context;
    private boolean imperial;

    private UnitsModule(Context context) {
        this.context = context;
        reset(context);
    }

    /**
     * One instance per application.
     */
    public static synchronized UnitsModule getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext())
            instance = new UnitsModule(context.getApplicationContext());
        return instance;
    }

    /**
     * Reads the units again, after the user changed them.
     */
    public void reset(Context context) {
        String units = SharedPreferencesModule.getString(context, "sharedPreferencesGeneral", "units");
        if (units == null || units.compareToIgnoreCase("useSystemUnits") == 0)
            imperial = Arrays.asList("US", "LR", "MM").contains(Locale.getDefault().getCountry());
        else
            imperial = units.compareToIgnoreCase("useImperialUnits") == 0;
    }

    /**
     * A distance in metres: "850 m" or "2.4 km"; "2790 ft" or "1.5 mi".
     */
    public String getDistance(float metres) {
        if (imperial) {
            float feet = metres * 3.28084f;
            if (feet < 5280)
                return String.format(Locale.US, "%d ft", Math.round(feet));
            return String.format(Locale.US, "%.1f mi", feet / 5280);
        }
        if (metres < 1000)
            return String.format(Locale.US, "%d m", Math.round(metres));
        return String.format(Locale.US, "%.1f km", metres / 1000);
    }

    /**
     * An altitude in metres: "1234 m" or "4049 ft".
     */
    public String getAltitude(float metres) {
        if (imperial)
            return String.format(Locale.US, "%d ft", Math.round(metres * 3.28084f));
        return String.format(Locale.US, "%d m", Math.round(metres));
    }

    /**
     * A speed in km/h: "12.3 km/h" or "7.6 mph".
     */
    public String getSpeed(float kilometresPerHour) {
        if (imperial)
            return String.format(Locale.US, "%.1f mph", kilometresPerHour / 1.609344f);
        return String.format(Locale.US, "%.1f km/h", kilometresPerHour);
    }
}
