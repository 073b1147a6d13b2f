/*
 * Creates the app's storage directories: userdata and pdfs under the files dir, and tickets under
 * the cache dir. It also creates a per-customer folder inside userdata when the account manager
 * reports a customer id. A failed creation is logged and skipped, so the method never throws for
 * it.
 */
package se.sj.android;

import android.content.Context;

import java.io.File;

import timber.log.Timber;

/**
 * File provider that also sets up the app's shared directories.
 */
public class FileProvider extends androidx.core.content.FileProvider {
    public static final String DIR_USERDATA = "userdata";
    public static final String DIR_TICKETS = "tickets";
    public static final String DIR_PDFS = "pdfs";
    public static final String DIR_CACHE = "cache";

    public static void ensureDirectories(Context context) {
        ensureDirectory(new File(context.getFilesDir(), FileProvider.DIR_USERDATA));
        // Unlike userdata and pdfs, tickets sits under the cache dir rather than the files dir.
        ensureDirectory(new File(context.getCacheDir(), FileProvider.DIR_TICKETS));
        ensureDirectory(new File(context.getFilesDir(), FileProvider.DIR_PDFS));

        // A customer-specific directory is only created when a customer id is known.
        String customerId = SJApplication.getAccountManager(context).getCustomerId();
        if (customerId != null) {
            // For a customer id abc this creates files/userdata/abc. mkdirs would also create
            // userdata if the earlier step had not.
            ensureDirectory(new File(new File(context.getFilesDir(), DIR_USERDATA), customerId));
        }
    }

    private static void ensureDirectory(File directory) {
        // exists is checked first because mkdirs returns false for a directory that is already
        // there, which would log a needless warning. A real failure is only logged, not thrown.
        if (!directory.exists() && !directory.mkdirs()) {
            Timber.w("Failed to create directory %s", directory);
        }
    }
}
