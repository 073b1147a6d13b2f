package com.melsanor.apputils.common.io;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.melsanor.apputils.common.ui.ResourcesesKt;

import java.io.Closeable;
import java.io.File;

/**
 * File and stream helpers for Java code; Kotlin code uses the extension functions of this package.
 */
public class IOUtils {

    protected IOUtils() {
    }

    /**
     * Closes the closeable, if any, ignoring a failure to close.
     */
    public static void closeSilently(@Nullable Closeable closeable) {
        Closeables.closeSilently(closeable);
    }

    /**
     * Deletes the file if it exists.
     *
     * @return false if the file exists but could not be deleted.
     */
    public static boolean deleteFile(@Nullable File file) {
        return file == null || !file.exists() || file.delete();
    }

    /**
     * The file beside the given one that holds its content while it is being written.
     */
    public static File getTempFile(File file) {
        return new File(file.getParentFile(), file.getName() + ".tmp");
    }

    public static String loadResourceAsString(Context context, @RawRes int resId) {
        return ResourcesesKt.loadResourceAsString(context.getResources(), resId);
    }
}
