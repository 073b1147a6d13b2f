/*
 * Implements Navigator by turning each navigation request into an Intent, usually from the target
 * screen's own createIntent factory, and starting it from the given Activity or Context. The class
 * keeps no fields, so every call stands alone and any instance behaves the same. Most methods
 * start a screen and return nothing. The login and signup methods instead return
 * ActivityResultContract objects, which the caller registers to get a typed result back.
 * launchIntent and launchClass expose the app's entry points, and navigateToChat reuses
 * launchClass as its target.
 */
package se.sj.android.app

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.Intent.ACTION_VIEW
import android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP
import android.content.Intent.FLAG_ACTIVITY_SINGLE_TOP
import android.net.Uri
import android.os.Bundle

import androidx.activity.result.contract.ActivityResultContract

import com.jakewharton.processphoenix.ProcessPhoenix

import java.time.LocalDate

import se.sj.android.activity.SjNavigationDrawer
import se.sj.android.api.StringPresentableError
import se.sj.android.api.parameters.TrainTimetableKey
import se.sj.android.app.main.CustomerServiceTab
import se.sj.android.app.main.MainActivity
import se.sj.android.app.traffic.TrainDetailsActivityLauncher
import se.sj.android.core.MsalLoginContractResult
import se.sj.android.core.MsalLoginParameters
import se.sj.android.core.Navigator
import se.sj.android.core.SignupData
import se.sj.android.core.SignupResult
import se.sj.android.engineering.EngineeringModeActivity
import se.sj.android.features.about.rating.RatingActivity
import se.sj.android.features.about.settings.SettingsActivity
import se.sj.android.features.engineering.firebase.FirebaseEngineeringModeActivity
import se.sj.android.features.help.contact.pick.PickContactActivity
import se.sj.android.features.help.customerservice.CustomerServiceFragment
import se.sj.android.features.survey.wsis.WhereToStandSurveyActivity
import se.sj.android.features.yearcard.movingo.validate.ValidateMovingoActivity
import se.sj.android.features.yearcard.validate_travel_pass.ValidateTravelPassActivity
import se.sj.android.features.yearcard.validate_year_card.ValidateYearCardResplusActivity
import se.sj.android.msal_login.MsalLoginContract
import se.sj.android.profile.prio.SJPrioCardActivity
import se.sj.android.purchase.main.PurchaseActivity
import se.sj.android.purchase.travel_pass.PurchaseTravelPassActivity
import se.sj.android.signup.SignupContract
import se.sj.android.ticket.import_booking.ImportBookingActivity
import se.sj.android.traffic.remarks.RemarksActivity

class AppNavigator : Navigator {
    override fun navigateToTrainDetails(
        origin: Activity,
        parameters: Navigator.TrainDetailParameters,
    ) {
        // The date is rebuilt from its year, month and day values only, so TrainTimetableKey
        // always receives a plain LocalDate for that calendar day.
        origin.startActivity(TrainDetailsActivityLauncher.createIntent(
            context = origin,
            trainTimeTableKey = TrainTimetableKey(
                parameters.trainNumber,
                parameters.date.let { LocalDate.of(it.year, it.monthValue, it.dayOfMonth) },
            ),
            showNightTrainDisambiguation = parameters.showNightTrainDisambiguation,
            trainDescription = parameters.trainDescription,
            isBus = parameters.isBus,
            fixedDate = parameters.fixedDate,
        ))
    }

    override fun navigateToEngineeringMode(origin: Activity) {
        origin.startActivity(EngineeringModeActivity.createIntent(origin))
    }

    override fun navigateToValidateMovingo(context: Context, id: String) =
        context.startActivity(ValidateMovingoActivity.createIntent(context, id))

    override fun navigateToFagusValidateTravelPass(context: Context, travelPassId: String) =
        context.startActivity(ValidateTravelPassActivity.createIntent(context, travelPassId))

    override fun navigateToFagusValidateYearCard(
        context: Context,
        travelPassId: String,
        shouldShowValidateResplus: Boolean,
        cardImage: String?,
        shouldShowValidateRecruitResplus: Boolean,
    ) =
        context.startActivity(
            ValidateYearCardResplusActivity.createIntent(
                context,
                travelPassId,
                shouldShowValidateResplus,
                cardImage,
                shouldShowValidateRecruitResplus
            ),
        )

    override fun navigateToFagusPurchase(
        origin: Activity,
        travelPassId: String?,
        searchDate: LocalDate?,
        originId: String?,
        destinationId: String?,
        campaignCode: String?
    ) {
        // A non-null travelPassId selects the travel-pass overload, which receives no originId,
        // destinationId or campaignCode. For example, a pass id together with a campaign code
        // opens the purchase flow for the pass and drops the code.
        if (travelPassId != null) {
            origin.startActivity(PurchaseActivity.createIntent(origin, travelPassId, searchDate))
        } else {
            origin.startActivity(
                PurchaseActivity.createIntent(
                    origin,
                    searchDate,
                    originId = originId,
                    destinationId = destinationId,
                    campaignCode = campaignCode,
                ),
            )
        }
    }

    override fun navigateToRenewTravelPass(context: Context, travelPassId: String, startDate: LocalDate) {
        context.startActivity(PurchaseTravelPassActivity.createIntent(context, travelPassId, startDate))
    }

    /**
     * With no bundle, the home screen opens plainly. Otherwise the "label" and "message" strings
     * are wrapped in a StringPresentableError for MainActivity to present. Bundle.getString yields
     * null for a missing key.
     */
    override fun navigateToHome(origin: Activity, bundle: Bundle?) =
        origin.startActivity(
            if (bundle == null) {
                MainActivity.createIntent(origin)
            } else {
                MainActivity.createIntent(origin, StringPresentableError(
                    bundle.getString("label"),
                    bundle.getString("message"),
                ))
            },
        )

    override fun navigateToChat(origin: Activity) {
        // Targets launchClass() with an ACTION_VIEW chat URI built from a new CustomerServiceTab.
        // FLAG_ACTIVITY_CLEAR_TOP finishes any activities stacked above an existing instance, so
        // the chat opens in the existing screen.
        origin.startActivity(Intent(origin, launchClass())
            .setData(CustomerServiceFragment.createChatUri(CustomerServiceTab()))
            .addFlags(FLAG_ACTIVITY_CLEAR_TOP)
            .setAction(ACTION_VIEW))
    }

    override fun navigateToRating(origin: Activity) {
        origin.startActivity(RatingActivity.createIntent(origin))
    }

    override fun navigateToSettings(origin: Activity) {
        origin.startActivity(SettingsActivity.createIntent(origin))
    }

    override fun navigateToContactUs(context: Context) {
        context.startActivity(PickContactActivity.createIntent(context))
    }

    override fun navigateToWsisSurvey2(origin: Context, extras: Bundle?) {
        origin.startActivity(
            WhereToStandSurveyActivity.createIntent(origin, extras),
        )
    }

    /**
     * No activity is started and context is unused. The caller registers the returned contract to
     * launch login and receive an MsalLoginContractResult.
     */
    override fun navigateToMsalLogin(context: Context): ActivityResultContract<MsalLoginParameters?, MsalLoginContractResult> {
        return MsalLoginContract()
    }

    override fun navigateToSignup(context: Context): ActivityResultContract<SignupData, SignupResult> {
        // The cast is unchecked, so the type arguments are not verified at runtime.
        @Suppress("UNCHECKED_CAST")
        return SignupContract() as ActivityResultContract<SignupData, SignupResult>
    }

    override fun navigateToFirebaseEngineeringMode(context: Context) {
        context.startActivity(FirebaseEngineeringModeActivity.createIntent(context))
    }

    override fun launchIntent(context: Context): Intent {
        return MainActivity.createIntent(context)
    }

    /**
     * This is SjNavigationDrawer, while launchIntent builds an Intent for MainActivity.
     */
    override fun launchClass(): Class<*> {
        return SjNavigationDrawer::class.java
    }

    /**
     * ProcessPhoenix kills the current process and starts it again, relaunching the app's launch
     * activity.
     */
    override fun restartApp(origin: Context) {
        ProcessPhoenix.triggerRebirth(origin)
    }

    override fun navigateToFagusImportBooking(context: Context) {
        val intent = ImportBookingActivity.createIntent(context)
        context.startActivity(intent)
    }

    override fun navigateToSjPrio(context: Context) {
        context.startActivity(
            SJPrioCardActivity.createIntent(context),
        )
    }

    override fun navigateToRemarks(context: Context, extras: Bundle?) {
        context.startActivity(
            RemarksActivity.createIntent(context, extras),
        )
    }

    override fun navigateToHelp(context: Context) {
        context.startActivity(
            Intent()
                .addFlags(FLAG_ACTIVITY_CLEAR_TOP or FLAG_ACTIVITY_SINGLE_TOP)
                .setAction(ACTION_VIEW)
                .setData(
                    Uri.Builder()
                        .scheme("sj")
                        .authority("tabs")
                        .appendPath("help")
                        .build(),
                ),
        )
    }
}
