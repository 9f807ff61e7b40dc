/*
 * Checks under Robolectric that ResourceIdModule.getResourceId maps an image file name to the
 * app's drawable id, and returns -1 for a name with no drawable and for null.
 */
package com.fenbevio.iskilibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.support.v4.content.ContextCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourceIdModuleTest {

    @Test
    public void imageNameResolvesToAppDrawableAndMissingNamesGiveMinusOne() {
        // A name given with its extension resolves to the drawable named without it.
        int id = ResourceIdModule.getResourceId("abc_ic_ab_back_material.xml");
        assertEquals(fenbevio.iskiusa.R.drawable.abc_ic_ab_back_material, id);
        // The id must also load through ContextCompat, so it names a real drawable and is not just
        // an equal int.
        assertNotNull(ContextCompat.getDrawable(RuntimeEnvironment.getApplication(), id));

        assertEquals(-1, ResourceIdModule.getResourceId("no_such_image.png"));
        assertEquals(-1, ResourceIdModule.getResourceId(null));
    }
}
