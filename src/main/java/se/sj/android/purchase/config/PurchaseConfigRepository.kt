/*
 * Holds the journey-search purchase config in a Compose mutable state. The state is filled from a
 * JSON file in the app cache directory and refreshed from JourneySearchApi when that file is
 * missing, unreadable or more than a day old. Composable accessors start the load through a
 * LaunchedEffect and remember values derived from the current config. Suspend getters start the
 * same load and then read the state. update() always fetches from the API and rewrites both the
 * state and the file. A load starts only while no config is held and updateJob is null; the load
 * job clears updateJob when it ends.
 */
package se.sj.android.purchase.config

import se.sj.android.fagus.api.journey_search.ApiConfigResponse
import se.sj.android.purchase.config.model.FilterConfig
import se.sj.android.purchase.config.model.TimetableFilterConfig
import java.io.File
import java.time.Duration
import java.time.Instant
import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.FileReader
import java.io.FileWriter
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import se.sj.android.fagus.api.journey_search.ApiGroupSettings
import se.sj.android.fagus.api.journey_search.ApiPassengerCategoryOption
import se.sj.android.fagus.api.journey_search.ApiSalesChannel
import se.sj.android.fagus.api.journey_search.JourneySearchApi
import se.sj.android.fagus.api.shared.ApiStation
import se.sj.android.fagus.mapping.journey_search.asConfig
import se.sj.android.fagus.mapping.shared.asStation
import se.sj.android.fagus.model.journey_search.PurchaseConfig
import se.sj.android.fagus.model.journey_search.SalesDatesRestriction
import se.sj.android.fagus.model.journey_search.SalesDatesRestrictionType
import se.sj.android.fagus.model.shared.Station
import timber.log.Timber

/**
 * Resolved inside context.cacheDir, so the system may delete it, which readStoredConfigFile then
 * reports as null.
 */
private const val CACHE_FILE_NAME = "purchase_config.json"

// Stale once the file is more than a day old.
internal fun File.isDirty(): Boolean =
	Instant.ofEpochMilli(lastModified())
		.plus(Duration.ofDays(1))
		.isBefore(Instant.now())

internal fun ApiConfigResponse.asPurchaseTimetableFilterConfig(): TimetableFilterConfig = asTimetableFiltersConfig(
	usage = "newBooking",
)

internal fun ApiConfigResponse.asRebookTimetableFilterConfig(): TimetableFilterConfig = asTimetableFiltersConfig(
	usage = "rebook",
)

/**
 * Keeps only filters whose allowedUsages contain usage, keyed by filterName; if two share a name,
 * associateBy keeps the last. A filter is enabled when it survives this step. Service-type
 * defaults are true when no allowedServiceTypes filter exists; otherwise they check for their
 * code. For example, defaultValues ["SJ_HIGH", "SJ_IC"] makes sjHighSpeed and sjIntercity true and
 * the other five false.
 */
private fun ApiConfigResponse.asTimetableFiltersConfig(
	usage: String,
) = run {
	val filters = additionalSearchFilters
		.filter { usage in it.allowedUsages }
		.associateBy { it.filterName }

	TimetableFilterConfig(
		onlyDirectJourneys = FilterConfig(
			enabled = "onlyDirectJourneys" in filters,
			default = filters["onlyDirectJourneys"]
				?.defaultValues
				?.contains("true") ?: false,
		),
		minTransferTime = FilterConfig(
			enabled = "minTransferTime" in filters,
			default = filters["minTransferTime"]
				?.defaultValues
				?.firstOrNull(),
		),
		sjHighSpeed = FilterConfig(
			enabled = "allowedServiceTypes" in filters,
			default = filters["allowedServiceTypes"]
				?.defaultValues
				?.contains("SJ_HIGH") ?: true,
		),
		sjIntercity = FilterConfig(
			enabled = "allowedServiceTypes" in filters,
			default = filters["allowedServiceTypes"]
				?.defaultValues
				?.contains("SJ_IC") ?: true,
		),
		sjRegional = FilterConfig(
			enabled = "allowedServiceTypes" in filters,
			default = filters["allowedServiceTypes"]
				?.defaultValues
				?.contains("SJ_REG") ?: true,
		),
		sjNightTrains = FilterConfig(
			enabled = "allowedServiceTypes" in filters,
			default = filters["allowedServiceTypes"]
				?.defaultValues
				?.contains("SJ_NT") ?: true,
		),
		otherOperators = FilterConfig(
			enabled = "allowedServiceTypes" in filters,
			default = filters["allowedServiceTypes"]
				?.defaultValues
				?.contains("X_TRAINOPS") ?: true,
		),
		localTraffic = FilterConfig(
			enabled = "allowedServiceTypes" in filters,
			default = filters["allowedServiceTypes"]
				?.defaultValues
				?.contains("X_PTA") ?: true,
		),
		expressBusses = FilterConfig(
			enabled = "allowedServiceTypes" in filters,
			default = filters["allowedServiceTypes"]
				?.defaultValues
				?.contains("X_EXPBUS") ?: true,
		),
		viaStationFilter = FilterConfig(
			enabled = "viaStations" in filters,
			default = null,
		),
		departureTime = FilterConfig(
			enabled = "departureDateTime" in filters,
			default = null,
		),
		arrivalTime = FilterConfig(
			enabled = "arrivalDateTime" in filters,
			default = null,
		),
	)
}

class PurchaseConfigRepository
@Inject
constructor(
    internal val api: JourneySearchApi,
    @ApplicationContext private val context: Context,
    private val json: Json
) {
    internal val cacheFile = File(context.cacheDir, CACHE_FILE_NAME)

    // Null until a stored or fetched config arrives; Compose readers recompose when it changes.
    internal val config = mutableStateOf<ApiConfigResponse?>(null)

    @Composable
    private fun configResponse(): State<ApiConfigResponse?> {
        // The Unit key runs the effect once per composition entering this call, and updateConfig
        // ignores repeats while a config is held.
        LaunchedEffect(Unit) { updateConfig() }
        return config
    }

    // Non-null marks a load in flight, which blocks further loads until the load job resets it in
    // its finally block.
    internal var updateJob: Job? = null

    private suspend fun updateConfig() {
        if (config.value == null && updateJob == null) {
            // withContext does not return until the launched child finishes, so callers such as
            // getConfig resume only after the load has set config.
            withContext(Dispatchers.IO) {
                updateJob = launch(block = PurchaseConfigRepositoryUpdateConfigClosure2x1(this@PurchaseConfigRepository))
            }
        }
    }

    // Returns null if both the stored file and the API failed. It returns the current, possibly
    // null, value at once when another load is already running.
    suspend fun getConfig(): ApiConfigResponse? {
        updateConfig()
        return config.value
    }

    suspend fun getBookingMaxPersons(): Int {
        // These fallbacks (9, 9 and 5) apply whenever the config, its sales channel or its group
        // settings are null.
        return getSalesChannelGroupSettings()?.bookingMaxPersons ?: 9
    }

    suspend fun getBookingMaxAdults(): Int {
        return getSalesChannelGroupSettings()?.bookingMaxAdults ?: 9
    }

    suspend fun getBookingMaxChildren(): Int {
        return getSalesChannelGroupSettings()?.bookingMaxChildren ?: 5
    }

    private suspend fun PurchaseConfigRepository.getSalesChannelGroupSettings(): ApiGroupSettings? {
        return getSalesChannel()?.groupSettings
    }

    private suspend fun PurchaseConfigRepository.getSalesChannel(): ApiSalesChannel? {
        return getConfig()?.salesChannel
    }

    suspend fun getPassengerCategories(): List<ApiPassengerCategoryOption>? {
        return getConfig()?.passengerCategories
    }

    @Composable
    fun stations(): List<Station>? {
        val stations = configResponse().value?.stations
        // Keyed on the station list, so the mapping reruns only when a new config replaces it.
        return remember(stations) { stations?.map(ApiStation::asStation) }
    }

    @Composable
    fun salesDatesRestriction(type: SalesDatesRestrictionType): SalesDatesRestriction? {
        // The whole config is converted before filtering; firstOrNull gives null when no
        // restriction has the requested type.
        val salesDatesRestrictions = configResponse().value?.asConfig()?.salesDatesRestrictions
        return remember(salesDatesRestrictions, type) {
            salesDatesRestrictions?.firstOrNull { it.type == type }
        }
    }

    @Composable
    fun config(): PurchaseConfig? {
        val value = configResponse().value
        return remember(value) { value?.asConfig() }
    }

    @Composable
    fun purchaseTimetableFilterConfig(): TimetableFilterConfig {
        val value = configResponse().value
        return remember(value) {
            // Before any config loads, callers get TimetableFilterConfig.Default rather than null.
            value?.asPurchaseTimetableFilterConfig() ?: TimetableFilterConfig.Default
        }
    }

    @Composable
    fun rebookTimetableFilterConfig(): TimetableFilterConfig {
        val value = configResponse().value
        return remember(value) {
            value?.asRebookTimetableFilterConfig() ?: TimetableFilterConfig.Default
        }
    }

    // Unlike the lazy load, this fetches even when a fresh config exists. An API exception
    // propagates and leaves the state and file untouched.
    suspend fun update() {
        val newConfig = api.getConfig()
        // Update mutable state.
        config.value = newConfig
        updateStoredConfig(newConfig)
    }

    internal suspend fun updateStoredConfig(configResponse: ApiConfigResponse) {
        try {
            withContext(Dispatchers.IO) {
                val jsonString = json.encodeToString(ApiConfigResponse.serializer(), configResponse)
                val fileWriter = FileWriter(cacheFile)
                // FileWriter truncates the existing file, and use closes it even if write throws.
                fileWriter.use { it.write(jsonString) }
            }
        } catch (e: Exception) {
            // A failed write is only logged; the state already holds the new config, so memory can
            // be newer than the file.
            Timber.e(e)
        }
    }

    internal suspend fun readStoredConfigFile(): ApiConfigResponse? =
        try {
            withContext(Dispatchers.IO) {
                val fileReader = FileReader(cacheFile)
                val fileContents = fileReader.use { it.readText() }
                // Uses a nullable serializer, so a file containing JSON null yields null, which
                // the load treats like a missing file.
                return@withContext Json.decodeFromString(ApiConfigResponse.serializer().nullable, fileContents)
            }
        } catch (e: Exception) {
            // Any error, including a missing file on first launch or corrupt JSON, is logged as a
            // warning and returns null.
            Timber.w(e)
            null
        }
}
