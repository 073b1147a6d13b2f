/*
 * Declares a read-only view of remotely fetched settings: feature toggles, tuning values, survey
 * settings and API status. Some values are StateFlows that hold the current state and push
 * changes, some are RxJava Observables, and the rest are plain properties read at call time.
 */
package se.sj.android.api

import com.melsanor.apputils.common.util.Optional

import io.reactivex.Observable

import java.util.Locale

import kotlinx.coroutines.flow.StateFlow

import okhttp3.HttpUrl

@Suppress("TooManyFunctions")
interface RemoteConfig {
	val sjApiStatus: ApiStatus

	/**
	 * A StateFlow always holds a value, so a new collector gets the latest state at once and then
	 * each later change.
	 */
	val isAppRetired: StateFlow<Boolean>

	// RemoteConfigFetchState
	val remoteConfigFetchState: StateFlow<RemoteConfigFetchState>
	// Remote config min app version
	val requiredMinVersionCode: StateFlow<Long?>

	// api toggles
	fun isFirebaseTrafficInfoEnabled(): Boolean
	val isEnturEnabled: Boolean
	val isResRobotEnabled: Boolean
	val resRobotBaseUrl: String?
	val isSeatmapEnabled: Boolean
	val isMandatorySeatmapEnabled: Boolean
	val isResplusAddonsEnabled: Boolean
	val isRepeatBookingEnabled: Boolean
	val isSecondClassCalmInfoEnabled: Boolean
	val isVouchersEnabled: Boolean

	val sjApiLoginEnabled: Boolean
	val msalLoginEnabled: Boolean
	val msalSignupEnabled: Boolean

	val isChatEnabled: Boolean
	val isWsisSurveyEnabled: Boolean
	val isConnectionsGuideToStationEnabled: Boolean

	// remote config (non toggle)
	val resplusAddonsDeviceLockDurationHours: Long?
	val trafficInfoFutureDays: Long
	val rateAppOnPlayStoreFrequency: Double
	val isPurchaseFlowCheckCancelledTrainsEnabled: Boolean
	val invoiceFee: Float
	val invoiceInstallmentLimit: Float
	val localTrafficSurveyInfo: SurveyInfo?
	val ndiSurveyInfo: SurveyInfo?
	val itmSurveyInfo: SurveyInfo?
	val wsisWithSignIgnoredSurveyInfo: SurveyInfo?
	val wsisWithoutSignIgnoredSurveyInfo: SurveyInfo?
	val wsisSurveyInfo: SurveyInfo?
	fun getCustomerServiceFaqUrl(locale: Locale?): String?

	// The duration where available Movingo contents are shown
	// before being quarantined
	val movingoQuarantineInfoIntervalHours: Long

	// The duration where available year card contents are shown
	// before being quarantined
	val yearCardQuarantineInfoIntervalHours: Long

	// Refresh interval for the mtb barcode
	val mtbBarcodeRefreshIntervalSeconds: Long

	// co²
	val co2EmissionConfig: EmissionConfig

	/**
	 * RxJava 2 streams cannot emit null, so a missing survey setting is carried as an empty
	 * Optional.
	 */
	fun observeLocalTrafficSurveyInfo(): Observable<Optional<SurveyInfo>>
	fun observeNDISurveyInfo(): Observable<Optional<SurveyInfo>>
	fun observeITMSurveyInfo(): Observable<Optional<SurveyInfo>>
	fun observeWSISSurveyInfo(): Observable<Optional<SurveyInfo>>
	fun observeWSISWithSignInfoIgnoredSurveyInfo(): Observable<Optional<SurveyInfo>>
	fun observeWSISWithoutSignInfoIgnoredSurveyInfo(): Observable<Optional<SurveyInfo>>
	fun observeSjApiStatus(): Observable<ApiStatus>
	fun observeSjmgStatus(): Observable<ApiStatus>

	fun observeOffersRefreshInterval(): Observable<Long>

	enum class ApiStatus {
		OK,
		SLOW,
		DOWN
	}

	data class SurveyInfo(
		val surveyUrl: HttpUrl,
		val frequency: Double,
	)

	/**
	 * Groups the calculation flag and the three per-kilometre figures so that co2EmissionConfig
	 * delivers them together as one value.
	 */
	data class EmissionConfig(
		val co2EmissionCalculationEnabled: Boolean,
		val co2EmissionPerKmTrain: Double,
		val co2EmissionPerKmCar: Double,
		val co2EmissionPerKmPlane: Double,
	)
}
