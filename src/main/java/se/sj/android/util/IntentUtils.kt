/*
 * Groups static helpers that build or launch Android intents: viewing a PDF, opening Wi-Fi
 * settings, checking whether a package is installed, inserting a calendar event, opening a survey
 * in WebViewActivity, and queuing a PDF download. When no app can handle the intent, showPdf and
 * addToCalendar show a centered toast instead of letting the failure escape. The calendar and
 * survey paths build their intents in separate methods, which callers can also use directly.
 */
package se.sj.android.util

import android.app.DownloadManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Environment
import android.provider.CalendarContract
import android.provider.Settings
import android.widget.Toast
import com.melsanor.apputils.common.BonAppUtilsErrorReporting
import com.melsanor.apputils.common.intent.createInsertIntoCalendarIntent
import com.melsanor.apputils.common.intent.createViewPdfIntent
import com.melsanor.apputils.common.ui.tryOpen
import java.time.Instant
import okhttp3.HttpUrl
import se.sj.android.R
import se.sj.android.purchase.splash.SurveyUrlHandler
import se.sj.android.ui.UrlDocument
import se.sj.android.ui.WebViewActivity

object IntentUtils {
    @JvmStatic
    fun showPdf(context: Context, body: Uri) {
        // Only ActivityNotFoundException is caught, and it is reported as a caught throwable
        // before the toast so it still reaches error reporting.
        try {
            context.startActivity(createViewPdfIntent(body))
        } catch (throwable: ActivityNotFoundException) {
            BonAppUtilsErrorReporting.reportCaughtThrowable(throwable)
            context.showCenteredToast(R.string.general_noPdfReaderToast_label, Toast.LENGTH_LONG)
        }
    }

    @JvmStatic
    fun createOpenWifiSettingsIntent(): Intent {
        return Intent(Settings.ACTION_WIFI_SETTINGS)
    }

    /**
     * getApplicationInfo throws NameNotFoundException for an unknown package, which maps to false;
     * only whether the call throws matters.
     */
    @Suppress("DEPRECATION")
    @JvmStatic
    fun isApplicationInstalled(context: Context, packageName: String): Boolean {
        return try {
            context.packageManager.getApplicationInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    @JvmStatic
    fun addToCalendar(
        context: Context,
        departureLocation: String,
        title: String,
        description: String,
        startTime: Instant,
        endTime: Instant,
    ) {
        // When tryOpen reports that the intent could not be opened, a short toast says no calendar
        // app is available.
        if (!context.tryOpen(createAddtoCalendarIntent(departureLocation, title, description, startTime, endTime))) {
            context.showCenteredToast(R.string.general_noCalendarToast_label, Toast.LENGTH_SHORT)
        }
    }

    /**
     * Times go in as epoch milliseconds and ALL_DAY is forced to false, so the event spans exactly
     * startTime to endTime, and departureLocation becomes the event location.
     */
    fun createAddtoCalendarIntent(
        departureLocation: String,
        title: String,
        description: String,
        startTime: Instant,
        endTime: Instant
    ): Intent = createInsertIntoCalendarIntent()
        .putExtra(CalendarContract.Events.TITLE, title)
        .putExtra(CalendarContract.Events.DESCRIPTION, description)
        .putExtra(CalendarContract.Events.EVENT_LOCATION, departureLocation)
        .putExtra(CalendarContract.Events.ALL_DAY, false)
        .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, startTime.toEpochMilli())
        .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endTime.toEpochMilli())

    /**
     * Both public overloads turn the URL into a string and share one private builder, so HttpUrl
     * and Uri callers get identical intents.
     */
    @JvmStatic
    fun getSurveyIntent(context: Context, surveyUrl: HttpUrl): Intent {
        return getSurveyIntent(context, surveyUrl.toString())
    }

    fun getSurveyIntent(context: Context, surveyUrl: Uri): Intent {
        return getSurveyIntent(context, surveyUrl.toString())
    }

    private fun getSurveyIntent(context: Context, surveyUrl: String): Intent {
        val surveyTitle = context.getString(R.string.purchase_surveyTitle_title)
        // SurveyUrlHandler is attached to the document so that the web view's URL handling goes
        // through it, and the title comes from a string resource.
        val document = UrlDocument(
            url = surveyUrl,
            title = surveyTitle,
            urlHandler = SurveyUrlHandler
        )
        return WebViewActivity.createIntent(context, document)
    }

    @Suppress("LocalVariableName")
    fun downloadPdf(context: Context, uri: Uri, fileName: String) {
        // The file lands in the public Downloads directory under fileName, and the system
        // notification stays visible after the download completes.
        val DESTINATION_DIRECTORY = Environment.DIRECTORY_DOWNLOADS
        val request = DownloadManager.Request(uri)
            .setDestinationInExternalPublicDir(DESTINATION_DIRECTORY, fileName)
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)

        val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        // enqueue only queues the request, and the returned ID is not kept, so progress cannot be
        // followed from here.
        downloadManager.enqueue(request)
    }
}
