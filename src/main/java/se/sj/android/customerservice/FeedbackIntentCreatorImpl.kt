/*
 * Builds email intents for customer feedback and bug reports. getFeedbackIntent is synchronous and
 * only picks an address and fixed texts. getBugReportIntent first writes a zip in the cache
 * directory on the IO scheduler, holding the app log when asked plus a device and account info
 * text. It then exposes the zip as a Uri and maps it, with an optional screenshot, into a
 * SEND_MULTIPLE intent. getEmailBody produces the info text, used both inside the zip and in the
 * email text.
 */
package se.sj.android.customerservice

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import com.melsanor.apputils.appcompat.util.FileLoggingTree
import com.melsanor.apputils.appcompat.util.PermissionUtils
import com.melsanor.apputils.common.util.Optional
import com.melsanor.apputils.rxjava.util.onErrorEmptyOptional
import dagger.Lazy
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import okio.buffer
import okio.sink
import se.sj.android.R
import se.sj.android.core.ProductFlavor
import se.sj.android.extensions.ensureObserveOnMain
import se.sj.android.extensions.toOptionalSingle
import se.sj.android.filesystem.FileProviderAccess
import se.sj.android.preferences.Preferences
import se.sj.android.profile.repository.CustomerRepository
import se.sj.android.profile.repository.SessionCustomer
import se.sj.android.util.Application
import se.sj.android.util.LocationManager

/**
 * Class for supplying different useful [Intent]s for the user to submit feedback.
 */
@Singleton
class FeedbackIntentCreatorImpl @Inject constructor(
    private val context: Context,
    @Named("DeviceId")
    private val deviceId: Lazy<String>,
    private val customerRepository: CustomerRepository,
    private val preferences: Preferences,
    private val locationManager: LocationManager,
    private val fileLoggingTree: Lazy<FileLoggingTree>,
    private val fileProviderAccess: FileProviderAccess,
    private val productFlavor: ProductFlavor,
) : FeedbackIntentCreator {

    /**
     * The production flag selects between the feedback address and the debug bug-report address;
     * unlike the bug report, engineering mode is not consulted here.
     */
    override fun getFeedbackIntent(useProductionEmail: Boolean): Intent {
        val emailsToAddresses = if (useProductionEmail) {
            context.getString(R.string.customer_service_feedback_email)
        } else {
            context.getString(R.string.customer_service_bug_report_email_debug)
        }

        // this intent limits the chooser to email apps.
        val emailSelectorIntent = Intent(Intent.ACTION_SENDTO)
        emailSelectorIntent.data = Uri.parse("mailto:")

        // ACTION_SEND carries the recipients, subject and body, while the mailto SENDTO selector
        // decides which apps may handle it.
        val emailIntent = Intent(Intent.ACTION_SEND).apply {
            putExtra(Intent.EXTRA_EMAIL, arrayOf(emailsToAddresses))
            putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.faq_feedbackMailTitle))
            putExtra(Intent.EXTRA_TEXT, context.getString(R.string.faq_feedbackMailMessage))
            selector = emailSelectorIntent
        }
        return Intent.createChooser(emailIntent, context.getString(R.string.faq_feedbackScreen_giveFeedbackTitle))
    }

    override fun getBugReportIntent(
        activity: Activity,
        useProductionEmail: Boolean,
        shareUserToken: Boolean,
        shareAppLog: Boolean,
        screenshot: Uri?,
    ): Single<Intent> {
        // Never fails, because attachment errors become an empty Optional. In that case the report
        // goes without the info attachment.
        return getBugReportAttachmentSingle(activity, shareAppLog).map { generalInfoUri ->
            createBugReportIntent(activity, useProductionEmail, generalInfoUri.value, screenshot)
        }
    }

    /**
     * defer builds the fromCallable per subscriber, so the zip is written on the IO scheduler each
     * time the Single is subscribed, not when this method is called. An exception while writing
     * becomes an empty Optional after onErrorEmptyOptional.
     */
    private fun getBugReportAttachmentSingle(activity: Activity, shareAppLog: Boolean): Single<Optional<Uri>> {
        return (
            Maybe
                .defer {
                    Maybe.fromCallable { createBugReportAttachment(activity, shareAppLog) }
                        .subscribeOn(Schedulers.io())
                }
                .ensureObserveOnMain()
                // If we return an empty value, it means that the bug report email won't contain the attachment
                .toOptionalSingle()
        ).onErrorEmptyOptional()
    }

    /**
     * What is allowed to do here: Create files, read location. This method is allowed to block since it do not run on main thread.
     */
    private fun createBugReportAttachment(activity: Activity, shareAppLog: Boolean): Uri {
        // The name is fixed, so each report overwrites the previous bugreport.zip in the cache
        // directory instead of adding files.
        val cacheDir = context.cacheDir
        val bugReportFile = cacheDir.resolve("bugreport.zip")

        // use closes the ZipOutputStream, which writes the archive's trailing directory, before
        // the Uri is handed out; a Uri to an unclosed zip would point at an incomplete archive.
        ZipOutputStream(bugReportFile.sink().buffer().outputStream())
            .use { zipOutputStream: ZipOutputStream ->
                if (shareAppLog) {
                    zipOutputStream.putNextEntry(ZipEntry("bugreport/app.log"))
                    // Each entry gets its own okio buffer over the zip stream. flush pushes the
                    // buffered bytes into the current entry before closeEntry, and the buffer is
                    // not closed because that would also close the zip stream.
                    zipOutputStream.sink().buffer().let { sink ->
                        fileLoggingTree.get().readLogs(sink)
                        sink.flush()
                    }
                    zipOutputStream.closeEntry()
                }
                // The info entry is written whether or not the log is shared, with the same text
                // getEmailBody puts in the mail body.
                zipOutputStream.putNextEntry(ZipEntry("bugreport/info.txt"))
                zipOutputStream.sink().buffer().let { sink ->
                    sink.writeUtf8(getEmailBody(activity))
                    sink.flush()
                }
                zipOutputStream.closeEntry()
            }
        // The cache file is turned into a content Uri through fileProviderAccess so the receiving
        // mail app can read it.
        return fileProviderAccess.getUriForFile(context, bugReportFile)
    }

    private fun createBugReportIntent(
        activity: Activity,
        useProductionEmail: Boolean,
        generalInfoAttachment: Uri?,
        screenshotAttachment: Uri?,
    ): Intent {
        // The description text is followed by four line breaks, separating it from the device info
        // block appended after it.
        val preEmailMessage = activity.getString(R.string.customerService_feedback_email_description_text) + "\n\n\n\n"
        val postEmailMessage = getEmailBody(activity)
        val emailSubject = activity.getString(R.string.customerService_reportProblem_label)
        // The debug address needs both engineering mode enabled and useProductionEmail false; any
        // other combination goes to the production bug-report address.
        val emailsToAddress = if (preferences.isEngineeringModeEnabled() && !useProductionEmail) {
            context.getString(R.string.customer_service_bug_report_email_debug)
        } else {
            context.getString(R.string.customer_service_bug_report_email)
        }

        // SEND_MULTIPLE lets both the info zip and the screenshot be attached. Either Uri may be
        // null and is then left out of the list.
        return Intent(Intent.ACTION_SEND_MULTIPLE).apply {
            putExtra(Intent.EXTRA_EMAIL, arrayOf(emailsToAddress))
            putExtra(Intent.EXTRA_SUBJECT, emailSubject)
            putExtra(Intent.EXTRA_TEXT, preEmailMessage + postEmailMessage)
            // EXTRA_STREAM gets a list of zero to two Uris: the info zip first, then the
            // screenshot, skipping whichever is null.
            putParcelableArrayListExtra(
                Intent.EXTRA_STREAM,
                ArrayList(listOfNotNull(generalInfoAttachment, screenshotAttachment))
            )
        }
    }

    private fun getEmailBody(activity: Activity): String {
        // customer is null when the repository holds no value, and then the membership, username
        // and user id lines show empty values through orEmpty.
        val customer = customerRepository.customer.value as SessionCustomer?
        val loyaltyCardNumber = customer?.membership?.loyaltyCardNumber
        val loginEmailAddress = customer?.loginEmailAddress
        val customerId = customer?.customerId
        // Produces applicationId/versionName (versionCode) for the label; for example id "a.b",
        // name "2.1" and code 7 give "a.b/2.1 (7)".
        val applicationVersion = context.getString(
            R.string.customerService_feedbackAppVersion_label,
            "${productFlavor.applicationId}/${productFlavor.versionName} (${productFlavor.versionCode})"
        )
        val deviceModel = context.getString(R.string.customerService_feedbackPhoneModel_label, Build.MANUFACTURER + " " + Build.MODEL)
        val androidVersion = context.getString(R.string.customerService_feedbackAndroidVersion_label, Build.VERSION.RELEASE + " (" + Build.VERSION.SDK_INT + ")")
        val language = context.getString(R.string.customerService_feedbackLanguage_label, Application.getApplicationLocale())
        // The time is the device's local time without a zone, so the following line records the
        // default zone needed to read it.
        val time = context.getString(R.string.customerService_feedbackTime_label, LocalDateTime.now())
        val timezone = context.getString(R.string.customerService_feedbackTimeZone_label, ZoneId.systemDefault().toString())
        val sjPrioMembership = context.getString(R.string.customerService_feedbackPrio_label, loyaltyCardNumber.orEmpty())
        val username = context.getString(R.string.customerService_feedbackUsername_label, loginEmailAddress.orEmpty())
        val userId = context.getString(R.string.customerService_feedbackUserId_label, customerId.orEmpty())
        val deviceId = context.getString(R.string.customerService_feedbackDeviceId_label, this.deviceId.get())
        // Four outcomes: granted; asked before and still askable means denied; asked before but no
        // longer askable means denied permanently; never asked.
        val locationPermission = context.getString(
            R.string.customerService_feedbackLocation_label, when {
            locationManager.hasPermission() -> context.getString(R.string.general_permissionAllowed_label)
            PermissionUtils.hasAskedForPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) -> when {
                PermissionUtils.canAskForPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) -> context.getString(R.string.general_permissionDenied_label)
                else -> context.getString(R.string.general_permissionDeniedPermanently_label)
            }
            else -> context.getString(R.string.general_permissionNeverAsked_label)
        }
        )
        val locationEnabled = if (locationManager.isLocationEnabled) {
            context.getString(R.string.general_featureEnabled_label)
        } else {
            context.getString(R.string.general_featureDisabled_label)
        }

        // One line per field in this fixed order, joined with newlines and no trailing newline.
        return arrayOf(
            applicationVersion,
            deviceModel,
            androidVersion,
            language,
            time,
            timezone,
            sjPrioMembership,
            username,
            userId,
            deviceId,
            locationPermission,
            locationEnabled
        ).joinToString(separator = "\n")
    }
}
