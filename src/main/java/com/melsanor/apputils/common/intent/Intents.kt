@file:JvmName("Intents")

package com.melsanor.apputils.common.intent

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri

import com.melsanor.apputils.common.ui.tryOpen

import kotlin.DeprecationLevel.WARNING

/**
 * Mutates this intent to add the [Intent.FLAG_ACTIVITY_NEW_TASK] flag and then returns the intent.
 *
 * View its [Java documentation][Intent.FLAG_ACTIVITY_NEW_TASK] for more info.
 */
fun Intent.openInNewTask(): Intent = addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

/**
 * Read permission lets the viewing app open a content URI it could not otherwise access;
 * no-history keeps the viewer out of the back stack.
 */
@Deprecated(
    level = WARNING,
    message = "Use ViewPdfActivityResultContract",
    replaceWith = ReplaceWith("ViewPdfActivityResultContract.createIntent(context, pdfUri)",
        "com.melsanor.apputils.activity.contract.ViewPdfActivityResultContract")
)
/**
 * Create an intent to view a PDF file.
 *
 * The [Intent.FLAG_GRANT_READ_URI_PERMISSION] flag is added to allow reading the data from the URI.
 */
fun createViewPdfIntent(pdfUri: Uri) =
    Intent(Intent.ACTION_VIEW)
        .setDataAndType(pdfUri, "application/pdf")
        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        .addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)

@Deprecated(
    replaceWith = ReplaceWith(
        "ViewPlayStorePageActivityResultContract.withCurrentApplicationId().createIntent(context)",
        imports = [
            "com.melsanor.apputils.activity.contract.ViewPlayStorePageActivityResultContract",
            "com.melsanor.apputils.activity.contract.withCurrentApplicationId",
            "com.melsanor.apputils.activity.contract.createIntent",
        ]
    ),
    level = WARNING,
    message = "This is no longer the recommended way to open apps in playstore, replace with ViewPlayStorePageActivityResultContract",
)
/**
 * Creates an intent to view the current application's page in the Play Store app.
 */
fun createOpenPlayStoreIntent(context: Context) = createOpenPlayStoreWebIntent(context)

@Deprecated(
    replaceWith = ReplaceWith(
        "ViewPlayStorePageActivityResultContract.withCurrentApplicationId().createIntent(context)",
        imports = [
            "com.melsanor.apputils.activity.contract.ViewPlayStorePageActivityResultContract",
            "com.melsanor.apputils.activity.contract.withCurrentApplicationId",
            "com.melsanor.apputils.activity.contract.createIntent",
        ],
    ),
    level = WARNING,
    message = "Replace with ViewPlayStorePageActivityResultContract",
)
/**
 * Creates an intent to view the current application's page in the Play Store app.
 */
fun createOpenPlayStoreWebIntent(context: Context) =
    createOpenPlayStoreWebIntent(applicationId = context.packageName)

@Deprecated(
    replaceWith = ReplaceWith(
        "ViewPlayStorePageActivityResultContract.createIntent(context, applicationId)",
        imports = [
            "com.melsanor.apputils.activity.contract.ViewPlayStorePageActivityResultContract",
        ]
    ),
    level = WARNING,
    message = "Replace with ViewPlayStorePageActivityResultContract",
)
/**
 * Creates an intent to view the given application's web page in the Play Store app.
 */
fun createOpenPlayStoreWebIntent(applicationId: String): Intent {
    // The id is inserted unescaped, so it must already be a valid package name.
    return Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$applicationId"))
        // Disambiguate the intent to only be able to open it in the play store
        .setPackage("com.android.vending")
        .openInNewTask()
}

@Deprecated(
    replaceWith = ReplaceWith("ViewPlayStorePageActivityResultContract.createIntent(context, applicationId)",
        imports = [
            "com.melsanor.apputils.activity.contract.ViewPlayStorePageActivityResultContract",
        ]
    ),
    level = WARNING,
    message = "This is no longer the recommended way to open apps in playstore, replace with ViewPlayStorePageActivityResultContract",
)
/**
 * Creates an intent to view the app with the given app id using a "market://" URI.
 */
fun createOpenPlayStoreIntent(applicationId: String): Intent {
    // Only devices with a handler for market URIs can resolve this; it has no package restriction.
    return Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$applicationId"))
        .openInNewTask()
}

@Deprecated(
    message = "Use the ViewPlayStorePageActivityResultContract instead",
    replaceWith = ReplaceWith(
        "context.startActivity(ViewPlayStorePageActivityResultContract.withCurrentApplicationId())",
        imports = [
            "com.melsanor.apputils.activity.contract.startActivity",
            "com.melsanor.apputils.activity.contract.ViewPlayStorePageActivityResultContract",
            "com.melsanor.apputils.activity.contract.withCurrentApplicationId",
        ],
    ),
    level = WARNING,
)
/**
 * Opens the current application's page in the Play Store app.
 */
fun openAppInPlayStore(context: Context) =
    context.tryOpen(createOpenPlayStoreWebIntent(context))

@Deprecated(
    message = "Use the ViewPlayStorePageActivityResultContract instead",
    replaceWith = ReplaceWith(
        "context.startActivity(ViewPlayStorePageActivityResultContract, applicationId)",
        imports = [
            "com.melsanor.apputils.activity.contract.startActivity",
            "com.melsanor.apputils.activity.contract.ViewPlayStorePageActivityResultContract",
        ],
    ),
    level = WARNING,
)
/**
 * Same as the single-argument version but for any given package instead of the current one.
 */
fun openAppInPlayStore(context: Context, applicationId: String) =
    context.tryOpen(createOpenPlayStoreWebIntent(applicationId))

@Deprecated(
    level = WARNING,
    message = "Use EmailActivityResultContract",
    replaceWith = ReplaceWith(
        "EmailActivityResultContract.createIntent(context, EmailActivityResultContract.Arguments(to = listOf(*emails)))",
        imports = [
            "com.melsanor.apputils.activity.contract.EmailActivityResultContract",
        ]
    ),
)
/**
 * Addresses are joined with commas into one mailto URI; with no addresses the URI has an empty
 * recipient part.
 */
fun createSendEmailIntent(vararg emails: String) =
    Intent(
        Intent.ACTION_SENDTO,
        Uri.fromParts("mailto", emails.joinToString(","), null),
    )

@Deprecated(message = "DownloadManager is semi deprecated and new code should use WorkManager instead. Copy this to your project if needed.")
fun openFileFromDownloadManager(context: Context, downloadId: Long) {
    // Returns null for an unknown id, which is handled by the check below.
    val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
    val mimeType = downloadManager.getMimeTypeForDownloadedFile(downloadId)
    val uri = downloadManager.getUriForDownloadedFile(downloadId)

    // No URI means the download is unknown or not finished, so nothing is opened.
    if (uri != null) {
        val intent = Intent(Intent.ACTION_VIEW)
            .setDataAndType(uri, mimeType)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        context.tryOpen(intent)
    }
}

@Deprecated(
    level = WARNING,
    message = "Use InsertIntoCalendarActivityResultContract",
    replaceWith = ReplaceWith(
        "InsertIntoCalendarActivityResultContract.createIntent(context, InsertIntoCalendarActivityResultContract.Arguments())",
        imports = [
            "com.melsanor.apputils.activity.contract.InsertIntoCalendarActivityResultContract",
        ]
    ),
)
/**
 * Creates an intent to insert an event in the calendar.
 */
fun createInsertIntoCalendarIntent() =
    Intent(Intent.ACTION_INSERT)
        .setType("vnd.android.cursor.item/event")

/**
 * Builds a filter matching any of the given actions; with none it matches no action.
 */
fun createIntentFilter(vararg actions: String): IntentFilter {
    return IntentFilter().also {
        actions.forEach { action ->
            it.addAction(action)
        }
    }
}
