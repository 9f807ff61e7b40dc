package com.fenbevio.iskilibrary;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.fenbevio.iskilibrary.custom.view.CustomActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.List;

/**
 * Starts the program in Robolectric, its host here: the content server stand-in on the port of the
 * startUrl setting, then the launcher activity. It lets the first screen load, prints the texts it
 * shows and saves a screenshot to target/screenshot.png. -DstartUrl=URL starts on another screen
 * (http://SERVER stands for the stand-in).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProgramRun {

    @Test
    public void startsOnTheFirstScreen() throws Exception {
        try (StandIn standIn = new StandIn(8765)) {
            Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            String startUrl = System.getProperty("startUrl");
            if (startUrl != null && !startUrl.isEmpty())
                launcher.putExtra("url", startUrl.replace("http://SERVER", standIn.base));
            CustomActivity activity = Robolectric.buildActivity(CustomActivity.class, launcher).setup().get();
            assertTrue("the first screen loads", StandIn.await(() -> StandIn.texts(activity).size() > 1));
            List<String> texts = StandIn.texts(activity);
            System.out.println("The screen shows:");
            for (String text : texts)
                System.out.println("  " + text);

            View root = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: target/screenshot.png");
        }
    }
}
