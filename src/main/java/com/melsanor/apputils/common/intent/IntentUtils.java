package com.melsanor.apputils.common.intent;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

@SuppressWarnings("UnusedDeclaration")
public class IntentUtils {

    // =========================================================================
    // Constants
    // =========================================================================

    @SuppressWarnings("SpellCheckingInspection")
    private static final String URI_PLAY_STORE_APP = "market://details?id=%s";
    private static final String URI_PLAY_STORE_WEB = "https://play.google.com/store/apps/details?id=%s";

    // =========================================================================
    // Static Methods
    // =========================================================================

    /**
     * Find and return the {@link Activity} which encloses the provided {@link Context}.
     */
    public static Activity findActivity(Context context) {
        // Unwraps nested wrappers one base context at a time; a context chain that never reaches
        // an Activity ends in the exception below.
        if (context instanceof Activity)
            return (Activity)context;
        if (context instanceof ContextWrapper)
            return findActivity(((ContextWrapper)context).getBaseContext());
        throw new IllegalArgumentException("Could not find an activity from "+context);
    }


    /**
     * Returns first {@link Uri} that a {@link Intent#ACTION_VIEW} can be resolved
     * (installed apps) and <code>null</code> otherwise.
     */
    public static Uri getFirstViewableUri(Context context, Uri... uris) {
        for (Uri uri : uris) {
            if (canViewUri(context, uri))
                return uri;
        }
        return null;
    }

    /**
     * @return <code>true</code> if the device has installed apps that can handle URI, <code>false</code> otherwise.
     */
    public static boolean canViewUri(Context context, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // A null URI short-circuits to false before the package manager is queried.
        return uri != null && canStartIntent(context, intent);
    }

    /**
     * @return <code>true</code> if the device can resolve the intent, <code>false</code> otherwise.
     */
    public static boolean canStartIntent(Context context, Intent intent) {
        PackageManager pm = context.getPackageManager();
        // Flags 0 means any matching activity counts, not only those in the DEFAULT category.
        return pm.resolveActivity(intent, 0) != null;
    }

    /**
     * Tries to launch a series of {@link Uri}s as {@link Intent#ACTION_VIEW} until one launches.
     *
     * @return whether any of the URIs could be launched.
     */
    public static boolean tryView(Context context, String... uris) {
        for (String s : uris) {
            if (tryView(context, Uri.parse(s)))
                return true;
        }
        return false;
    }

    /**
     * Tries to launch a series of {@link Uri}s as {@link Intent#ACTION_VIEW} until one launches.
     *
     * @return whether any of the URIs could be launched.
     */
    public static boolean tryView(Context context, Uri... uris) {
        // Stops at the first URI whose start does not throw; any exception, including a missing
        // handler, moves on to the next URI.
        for (Uri uri : uris) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // NEW_TASK is required when the context is not an Activity, such as an application
                // context, because startActivity would otherwise throw.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return true;
            } catch (Exception e) {
                // Ignore
            }
        }
        return false;
    }

    /**
     * Tries to start a series of {@link Intent}s until one launches.
     *
     * @return whether any of the intents could be launched.
     */
    public static boolean tryOpen(Context context, Intent... intents) {
        for (Intent intent : intents) {
            try {
                // This mutates the caller's intent, so the NEW_TASK flag stays on it after the
                // call.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return true;
            } catch (Exception e) {
                // Ignore
            }
        }
        return false;
    }

    /**
     * Creates an {@link Intent} for viewing an PDF file with a PDF viewer.
     */
    public static Intent createViewPdfIntent(Uri uri) {
        @SuppressWarnings("SpellCheckingInspection")
        String mime = "application/pdf";
        return new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, mime)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                .addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
    }

    /**
     * Creates an {@link Intent} for opening the calling application in the Play Store app.
     *
     * @see #openAppInPlayStore(android.content.Context)
     */
    public static Intent createOpenPlayStoreIntent(Context context) {
        String packageName = context.getPackageName();
        return createOpenPlayStoreIntent(packageName);
    }

    /**
     * Creates an {@link Intent} for opening the calling application in the Play Store app.
     */
    public static Intent createOpenPlayStoreIntent(String packageName) {
        String storeUri = String.format(URI_PLAY_STORE_APP, packageName);
        return new Intent(Intent.ACTION_VIEW, Uri.parse(storeUri))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /**
     * Creates an {@link Intent} for opening the calling application in a web browser.
     *
     * @see #createOpenPlayStoreIntent(Context)
     */
    public static Intent createOpenPlayStoreWebIntent(Context context) {
        String packageName = context.getPackageName();
        return createOpenPlayStoreWebIntent(packageName);
    }

    /**
     * Creates an {@link Intent} for opening the calling application in a web browser.
     */
    public static Intent createOpenPlayStoreWebIntent(String packageName) {
        // This is the browser fallback for devices without an app that handles the market scheme.
        String webUri = String.format(URI_PLAY_STORE_WEB, packageName);
        return new Intent(Intent.ACTION_VIEW, Uri.parse(webUri))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /**
     * Opens the calling application in the Play Store app.
     *
     * @see #createOpenPlayStoreIntent(Context)
     */
    @SuppressWarnings("SpellCheckingInspection")
    public static void openAppInPlayStore(Context context) {
        Intent piStore = createOpenPlayStoreIntent(context);
        Intent piWeb = createOpenPlayStoreWebIntent(context);

        // Try the store, try browser, give up
        tryOpen(context, piStore, piWeb);
    }

    /**
     * Creates an {@link Intent} for sending an email via a third party application.
     */
    public static Intent createSendEmailIntent(String... emails) {
        String csv = TextUtils.join(",", emails);
        Uri uri = Uri.fromParts("mailto", csv, null);
        return new Intent(Intent.ACTION_SENDTO, uri);
    }

    /**
     * Open a file that has been downloaded with the {@link DownloadManager}.
     */
    public static void openFileFromDownloadManager(Context context, long downloadId) {
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        String mime = downloadManager.getMimeTypeForDownloadedFile(downloadId);
        Uri uri = downloadManager.getUriForDownloadedFile(downloadId);
        // A null URI means the download is unknown or not finished, so nothing is opened.
        if (uri != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, mime)
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            tryOpen(context, intent);
        }
    }

    /*
     * Creates an Intent for inserting an event into the calendar.
     */
    public static Intent createInsertIntoCalendarIntent() {
        return new Intent(Intent.ACTION_INSERT).setType("vnd.android.cursor.item/event");
    }

    /**
     * @param actions one entry for each action.
     * @return an IntentFilter supporting all passed actions.
     */
    public static IntentFilter createFilter(String... actions) {
        // Passing no actions returns an empty filter that matches nothing.
        IntentFilter filter = new IntentFilter();
        for (String action : actions) {
            filter.addAction(action);
        }
        return filter;
    }

}
