package se.sj.android.core

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContract
import java.time.LocalDate

interface Navigator {

	/**
	 * Both must be implemented; they return an Intent and a Class without starting anything.
	 */
	fun launchIntent(context: Context): Intent
	fun launchClass(): Class<*>

	fun navigateToHome(origin: Activity, bundle: Bundle? = null)
	fun navigateToWsisSurvey2(origin: Context, extras: Bundle?) { TODO() }
	fun navigateToTrainDetails(origin: Activity, parameters: TrainDetailParameters)
	fun navigateToRating(origin: Activity) { TODO() }
	fun navigateToSettings(origin: Activity) { TODO() }
	fun navigateToFagusPurchase(
		origin: Activity,
		travelPassId: String? = null,
		searchDate: LocalDate? = null,
		originId: String? = null,
		destinationId: String? = null,
		campaignCode: String? = null,
	) { TODO() }

	/**
	 * departureDate is the ThreeTenBP LocalDate, unlike the java.time LocalDate in the other
	 * methods, so callers must convert between them.
	 */
	fun navigateToOldPurchase(
		context: Context,
		buyTicketParameterBundle: Bundle?,
		travelPassParameters: Bundle?,
		departureDate: org.threeten.bp.LocalDate,
	) { TODO() }

	fun navigateToFagusImportBooking(context: Context) { TODO() }
	fun navigateToChat(origin: Activity) { TODO() }
	fun navigateToHelp(context: Context) { TODO() }
	fun navigateToFagusValidateYearCard(
		context: Context,
		travelPassId: String,
		shouldShowValidateResplus: Boolean = false,
		cardImage: String?,
		shouldShowValidateRecruitResplus: Boolean = false,
	) {
		TODO()
	}

	fun navigateToFagusValidateTravelPass(context: Context, travelPassId: String) { TODO() }
	fun navigateToFirebaseEngineeringMode(context: Context) { TODO() }
	fun restartApp(origin: Context) { TODO() }
	fun navigateToEngineeringMode(origin: Activity)
	fun navigateToContactUs(context: Context) { TODO() }
	fun navigateToRenewTravelPass(context: Context, travelPassId: String, startDate: LocalDate) { TODO() }
	fun navigateToRemarks(context: Context, extras: Bundle?) { TODO() }
	fun navigateToValidateMovingo(context: Context, id: String) { TODO() }
	/**
	 * The input is optional: parameters such as an email, or one of the MsalLoginParameters policy
	 * constants. The result is LoggedIn or Cancelled.
	 */
	fun navigateToMsalLogin(context: Context): ActivityResultContract<MsalLoginParameters?, MsalLoginContractResult> {
		TODO()
	}
	fun navigateToSignup(context: Context): ActivityResultContract<SignupData, SignupResult> {
		TODO()
	}

	fun navigateToSjPrio(context: Context) { TODO() }
	fun navigateToSignIn(origin: Activity, domainHint: String? = null) { TODO() }


	/**
	 * A plain class, not a data class, so two instances with equal fields are not equal, and it
	 * has no field-based copy or toString.
	 */
	class TrainDetailParameters(
		val trainNumber: String,
		val date: LocalDate,
		val showNightTrainDisambiguation: Boolean = false,
		val trainDescription: String? = null,
		val isBus: Boolean = false,
		val fixedDate: Boolean = false,
	)
}
