package com.fenbevio.iskilibrary.storage;

import android.content.Context;

import com.fenbevio.iskilibrary.helper.HelperModule;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Files in named folders of the app's internal storage, such as audio/ and tracks/; a folder may
 * have subfolders ("tracks/2020-01-01…").
 */
public class InternalStorageModule {

    public static String getAbsolutePath(Context context) {
        return context.getFilesDir().getAbsolutePath();
    }

    /**
     * The file's path, or null when there is no such file.
     */
    public static String doesFileExist(Context context, String folder, String fileName) {
        File file = new File(new File(context.getFilesDir(), folder), fileName);
        return file.isFile() ? file.getAbsolutePath() : null;
    }

    /**
     * Writes the bytes, creating the folder; the file's path, or null when writing failed.
     */
    public static String saveFile(Context context, String folder, String fileName, byte[] content) {
        File directory = new File(context.getFilesDir(), folder);
        File file = new File(directory, fileName);
        if (content == null || !(directory.isDirectory() || directory.mkdirs()))
            return null;
        try (FileOutputStream outputStream = new FileOutputStream(file)) {
            outputStream.write(content);
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String saveFile(Context context, String folder, String fileName, String content) {
        return content == null ? null : saveFile(context, folder, fileName, content.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The file's text, or null when it can't be read.
     */
    public static String openFile(Context context, String folder, String fileName) {
        try (InputStream inputStream = new FileInputStream(new File(new File(context.getFilesDir(), folder), fileName))) {
            return new String(HelperModule.readAll(inputStream), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * The names in the folder, or null when there is no such folder.
     */
    public static String[] listFiles(Context context, String folder) {
        return new File(context.getFilesDir(), folder).list();
    }

    /**
     * Deletes a file, or a folder with all it holds.
     */
    public static boolean delete(Context context, String path) {
        return delete(new File(context.getFilesDir(), path));
    }

    private static boolean delete(File file) {
        File[] children = file.listFiles();
        if (children != null)
            for (File child : children)
                delete(child);
        return file.delete();
    }
}
