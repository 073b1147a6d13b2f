/*
 * Deletes a batch of URIs off the main thread through AsyncTask. doInBackground walks the
 * arguments in order and hands each one to delete. That method removes file-scheme URIs through
 * java.io.File and sends every other scheme to the ContentResolver. An exception on one URI is
 * logged, and the loop moves on to the next.
 */
package se.sj.android.ui;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.IOException;

import timber.log.Timber;

/**
 * Deletes the given uris in the background, logging any failures.
 */
public class DeleteUriTask extends AsyncTask<Uri, Void, Void> {
    private final Context mContext;

    public DeleteUriTask(@NonNull Context context) {
        // Only the application context is kept, so a running task does not hold on to an Activity
        // passed in.
        mContext = context.getApplicationContext();
    }

    @Override
    protected Void doInBackground(Uri... uris) {
        ContentResolver contentResolver = mContext.getContentResolver();
        for (Uri uri : uris) {
            try {
                delete(contentResolver, uri);
            } catch (Exception e) {
                Timber.e(e,"Failed to delete uri %s", uri);
            }
        }
        return null;
    }

    private void delete(ContentResolver contentResolver, Uri uri) throws IOException {
        switch (uri.getScheme()) {
            case ContentResolver.SCHEME_FILE:
                File file = new File(uri.getPath());
                // A file that is already gone counts as deleted; only a file that exists but
                // cannot be removed raises an error.
                if (file.exists() && !file.delete()) {
                    throw new IOException("Failed to delete file "+file);
                }
                return;
        }
        int count = contentResolver.delete(uri, null, null);
        // A count of zero is not treated as a failure; only a deletion that removed rows is
        // logged.
        if (count > 0) {
            Timber.d("Deleted uri %s", uri);
        }
    }
}
