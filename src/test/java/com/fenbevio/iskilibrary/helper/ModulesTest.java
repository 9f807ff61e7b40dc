/*
 * Checks the static helper modules one at a time under Robolectric, using the application context
 * wherever a call needs one. It covers date formatting, units chosen by a stored preference,
 * shared-preference values, favorite JSON and URL building, and files in internal storage. Each
 * test writes its own inputs before reading them back. Expected date texts are built with the
 * platform's DateFormat rather than written out, so the date checks hold in any default locale.
 */
package com.fenbevio.iskilibrary.helper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.fenbevio.iskilibrary.custom.model.OfflineFavorite;
import com.fenbevio.iskilibrary.storage.InternalStorageModule;
import com.fenbevio.iskilibrary.storage.SharedPreferencesModule;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class ModulesTest {

    /**
     * Robolectric's application context is the one every preferences and storage call in these
     * tests reads and writes.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void datePickerAndTrackLabelDates() throws Exception {
        // The picker counts months from 0; parameters hold yyyy-MM-dd.
        assertEquals("2024-03-09", DateModule.getDate(2024, 2, 9));
        // getYearMonthDay is the reverse of getDate above and keeps the zero-based month:
        // "2024-03-09" gives {2024, 2, 9}.
        assertArrayEquals(new int[]{2024, 2, 9}, DateModule.getYearMonthDay("2024-03-09"));
        // The style 3 passed to getDate is compared against DateFormat.SHORT (whose value is 3),
        // so the expected text follows the run's default locale instead of being fixed.
        assertEquals(DateFormat.getDateInstance(DateFormat.SHORT).format(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse("2024-03-09")),
                DateModule.getDate("2024-03-09", "yyyy-MM-dd", 3));

        String startdate = "2024-03-09T10:15:30.000+0000";
        // Style 2 is DateFormat.MEDIUM, and the expected text uses medium for both date and time.
        // Parsing with the "Z" offset pins the instant whatever the run's time zone.
        String shown = DateModule.getDateTime(startdate, "yyyy-MM-dd'T'HH:mm:ss.SSSZ", 2);
        assertEquals(DateFormat.getDateTimeInstance(2, 2).format(
                new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US).parse(startdate)), shown);
        // A file name that is no date is shown as it is.
        assertEquals("notes", DateModule.getDateTime("notes", "yyyy-MM-dd'T'HH:mm:ss.SSSZ", 2));
    }

    @Test
    public void unitsFollowTheUsersChoice() {
        // The preference is written first, and reset is called after each write, so every value
        // below is produced under the choice just stored.
        SharedPreferencesModule.putString(context, "sharedPreferencesGeneral", "units", "useMetricUnits");
        UnitsModule units = UnitsModule.getInstance(context);
        units.reset(context);
        // Under metric, 850 stays in metres, while 2500 is shown as 2.5 km with one decimal.
        assertEquals("850 m", units.getDistance(850));
        assertEquals("2.5 km", units.getDistance(2500));
        assertEquals("1234 m", units.getAltitude(1234));
        assertEquals("12.5 km/h", units.getSpeed(12.5f));

        SharedPreferencesModule.putString(context, "sharedPreferencesGeneral", "units", "useImperialUnits");
        units.reset(context);
        // Under imperial, 100 m × 3.28084 = 328.08, shown as "328 ft". 2500 m / 1609.344 = 1.553,
        // shown as "1.6 mi". 12.5 km/h / 1.609344 = 7.77, shown as "7.8 mph".
        assertEquals("328 ft", units.getDistance(100));
        assertEquals("1.6 mi", units.getDistance(2500));
        assertEquals("7.8 mph", units.getSpeed(12.5f));
    }

    @Test
    public void storedValues() {
        // An absent key gives null, not 0. The same holds again after removeKey.
        assertNull(SharedPreferencesModule.getDouble(context, "sharedPreferencesGeneral", "latitude"));
        SharedPreferencesModule.putDouble(context, "sharedPreferencesGeneral", "latitude", 47.26954321);
        // The full value 47.26954321 survives the round trip without being rounded.
        assertEquals(Double.valueOf(47.26954321), SharedPreferencesModule.getDouble(context, "sharedPreferencesGeneral", "latitude"));
        SharedPreferencesModule.removeKey(context, "sharedPreferencesGeneral", "latitude");
        assertNull(SharedPreferencesModule.getDouble(context, "sharedPreferencesGeneral", "latitude"));

        // A favorite is stored as JSON that the offline list reads back.
        String json = HelperModule.convertToJson("http://127.0.0.1/lift", "custom", "lift", "Lift 1", "open", 2);
        // Gson reads the helper's JSON straight into OfflineFavorite, so the two must agree on
        // field names such as title and position.
        OfflineFavorite favorite = new Gson().fromJson(json, OfflineFavorite.class);
        assertEquals("Lift 1", favorite.getTitle());
        assertEquals(2, favorite.getPosition());
        // "b" is stored before "a", and a long "timestamp" sits in the same file. The expected
        // result lists a before b, quoted and comma-joined, and leaves "timestamp" out.
        SharedPreferencesModule.putString(context, "favorites", "b", json);
        SharedPreferencesModule.putString(context, "favorites", "a", json);
        SharedPreferencesModule.putLong(context, "favorites", "timestamp", 1);
        assertEquals("\"a\",\"b\"", HelperModule.getMapFavoriteParams(context, "favorites"));
        // A preferences file with no entries gives null rather than an empty string.
        assertNull(HelperModule.getMapFavoriteParams(context, "noFavorites"));

        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("date", "2024-03-09");
        // Trace: the base keeps its own "x=1", the map adds "date", the search "lift 3" is
        // form-encoded as "lift+3", and the favorite keys a and b are joined with a comma encoded
        // as "%2C" under "ids".
        assertEquals("http://127.0.0.1/list?x=1&date=2024-03-09&search=lift+3&ids=a%2Cb",
                HelperModule.adaptUrl(context, "http://127.0.0.1/list?x=1", parameters, "lift 3", "favorites"));
    }

    @Test
    public void internalStorageRoundTrip() {
        // doesFileExist returns null before the save and a non-null value after it. saveFile
        // likewise returns non-null on success.
        assertNull(InternalStorageModule.doesFileExist(context, "tracks/t1", "t1"));
        assertTrue(InternalStorageModule.saveFile(context, "tracks/t1", "t1", "{\"track\":\"1,2,0,3\"}") != null);
        assertEquals("{\"track\":\"1,2,0,3\"}", InternalStorageModule.openFile(context, "tracks/t1", "t1"));
        // The only entry listed under "tracks" is "t1", the folder path the file was saved into.
        assertArrayEquals(new String[]{"t1"}, InternalStorageModule.listFiles(context, "tracks"));
        // Deleting the path "tracks/t1" removes it from disk, and openFile then gives null instead
        // of failing.
        assertTrue(InternalStorageModule.delete(context, "tracks/t1"));
        assertFalse(new java.io.File(InternalStorageModule.getAbsolutePath(context), "tracks/t1").exists());
        assertNull(InternalStorageModule.openFile(context, "tracks/t1", "t1"));
    }
}
