package com.fenbevio.iskilibrary;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: runs the content server stand-in (stubs/ContentServer.java) on loopback over a copy
 * of stubs/content, lets the main looper run while the app waits for it, and reads what the
 * screens show.
 */
public class StandIn implements AutoCloseable {

    private final Process process;
    public final String base;
    public final File folder;

    public StandIn(int port) throws Exception {
        forgetFileProviderRoots();
        folder = Files.createTempDirectory("content").toFile();
        java.nio.file.Path source = new File("stubs/content").toPath();
        try (java.util.stream.Stream<java.nio.file.Path> paths = Files.walk(source)) {
            for (java.nio.file.Path path : (Iterable<java.nio.file.Path>) paths::iterator)
                if (!Files.isDirectory(path) || !path.equals(source))
                    Files.copy(path, folder.toPath().resolve(source.relativize(path).toString()));
        }
        process = new ProcessBuilder("java", "stubs/ContentServer.java", String.valueOf(port), folder.getPath()).redirectErrorStream(true).start();
        BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
        String line = reader.readLine();
        base = "http://127.0.0.1:" + line.substring(line.lastIndexOf(' ') + 1);
        Thread thread = new Thread(() -> {
            try {
                for (String request; (request = reader.readLine()) != null; )
                    requests.add(request);
            } catch (IOException e) {
                // the server stopped
            }
        });
        thread.setDaemon(true);
        thread.start();
    }

    /**
     * FileProvider keeps the roots of the first test's temporary folders in a static cache that
     * outlives Robolectric's per-test folders; each test starts with none.
     */
    private static void forgetFileProviderRoots() throws ReflectiveOperationException {
        java.lang.reflect.Field cache = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    /**
     * The requests the server answered: method, path and query.
     */
    public final List<String> requests = java.util.Collections.synchronizedList(new ArrayList<>());

    /**
     * The requests the server stored, oldest first.
     */
    public List<String> posted() throws IOException {
        List<String> posted = new ArrayList<>();
        File[] files = new File(folder, "posted").listFiles();
        if (files != null) {
            java.util.Arrays.sort(files);
            for (File file : files)
                posted.add(new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1));
        }
        return posted;
    }

    @Override
    public void close() throws InterruptedException {
        process.destroyForcibly().waitFor();
    }

    /**
     * Runs the main looper (its clock 100 ms further each time) until the condition holds, for ten
     * seconds at the most.
     */
    public static boolean await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            if (condition.getAsBoolean())
                return true;
            Thread.sleep(50);
        }
        return false;
    }

    /**
     * Starts the launcher activity on the screen at the path and waits until it shows it.
     */
    public com.fenbevio.iskilibrary.custom.view.CustomActivity open(String path) throws InterruptedException {
        return start(path).get();
    }

    public org.robolectric.android.controller.ActivityController<com.fenbevio.iskilibrary.custom.view.CustomActivity> start(String path) throws InterruptedException {
        android.content.Intent intent = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                com.fenbevio.iskilibrary.custom.view.CustomActivity.class).putExtra("url", base + path);
        org.robolectric.android.controller.ActivityController<com.fenbevio.iskilibrary.custom.view.CustomActivity> controller =
                org.robolectric.Robolectric.buildActivity(com.fenbevio.iskilibrary.custom.view.CustomActivity.class, intent).setup();
        // The screen's content (around its tool bar) shows once the screen is loaded.
        if (!await(() -> ((View) controller.get().findViewById(fenbevio.iskiusa.R.id.toolbar).getParent()).getVisibility() == View.VISIBLE))
            throw new AssertionError("the screen did not load: " + path);
        return controller;
    }

    /**
     * The visible view that shows the text, laid out with a size of its own.
     */
    public static View find(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        if (view == null)
            throw new AssertionError("not shown: " + text + " in " + texts(activity));
        return view;
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE)
            return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.getWidth() > 0 && view.getHeight() > 0)
            return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null)
                    return found;
            }
        return null;
    }

    /**
     * Taps the row (or button) that shows the text: the nearest clickable view around it, or the
     * clickable frame laid over it.
     */
    public static void tap(Activity activity, String text) {
        for (View view = find(activity, text); view != null; view = view.getParent() instanceof View ? (View) view.getParent() : null) {
            View clickable = view.isClickable() ? view : clickableChild(view);
            if (clickable != null) {
                if (!clickable.performClick())
                    throw new AssertionError("nothing happens on a tap on " + text);
                return;
            }
        }
        throw new AssertionError("nothing to tap on " + text);
    }

    private static View clickableChild(View view) {
        if (!(view instanceof ViewGroup))
            return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            View child = ((ViewGroup) view).getChildAt(i);
            if (child.getVisibility() == View.VISIBLE && child.isClickable())
                return child;
        }
        return null;
    }

    /**
     * The texts of the visible text views, in layout order.
     */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof TextView && ((TextView) view).getText().length() != 0)
            texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collect(((ViewGroup) view).getChildAt(i), texts);
    }
}
