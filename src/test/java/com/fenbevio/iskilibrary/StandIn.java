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

    public StandIn(int port) throws IOException {
        folder = Files.createTempDirectory("content").toFile();
        java.nio.file.Path source = new File("stubs/content").toPath();
        try (java.util.stream.Stream<java.nio.file.Path> paths = Files.walk(source)) {
            for (java.nio.file.Path path : (Iterable<java.nio.file.Path>) paths::iterator)
                if (!Files.isDirectory(path) || !path.equals(source))
                    Files.copy(path, folder.toPath().resolve(source.relativize(path).toString()));
        }
        process = new ProcessBuilder("java", "stubs/ContentServer.java", String.valueOf(port), folder.getPath()).redirectErrorStream(true).start();
        String line = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8)).readLine();
        base = "http://127.0.0.1:" + line.substring(line.lastIndexOf(' ') + 1);
    }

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
     * Runs the main looper until the condition holds, for ten seconds at the most.
     */
    public static boolean await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean())
                return true;
            Thread.sleep(50);
        }
        return false;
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
