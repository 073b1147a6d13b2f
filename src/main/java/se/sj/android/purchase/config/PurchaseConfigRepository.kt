package se.sj.android.purchase.config

import se.sj.android.fagus.api.journey_search.ApiConfigResponse
import se.sj.android.purchase.config.model.FilterConfig
import se.sj.android.purchase.config.model.TimetableFilterConfig
import java.io.File
import java.time.Duration
import java.time.Instant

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
 * Only filters whose allowedUsages include the given usage count; a duplicate filterName keeps the
 * last entry.
 */
private fun ApiConfigResponse.asTimetableFiltersConfig(
	usage: String,
) = run {
	val filters = additionalSearchFilters
		.filter { usage in it.allowedUsages }
		.associateBy { it.filterName }

	TimetableFilterConfig(
		onlyDirectJourneys = FilterConfig(
			supported = "onlyDirectJourneys" in filters,
			defaultValue = filters["onlyDirectJourneys"]
				?.defaultValues
				?.contains("true"),
		),
		minTransferTime = FilterConfig(
			supported = "minTransferTime" in filters,
			defaultValue = filters["minTransferTime"]
				?.defaultValues
				?.first(),
		),
		pickSj = FilterConfig(
			supported = "allowedServiceTypes" in filters,
			defaultValue = filters["allowedServiceTypes"]
				?.defaultValues
				?.contains("SJ_HIGH") ?: true,
		),
		pickIntercity = FilterConfig(
			supported = "allowedServiceTypes" in filters,
			defaultValue = filters["allowedServiceTypes"]
				?.defaultValues
				?.contains("SJ_IC") ?: true,
		),
		pickRegionalTrains = FilterConfig(
			supported = "allowedServiceTypes" in filters,
			defaultValue = filters["allowedServiceTypes"]
				?.defaultValues
				?.contains("SJ_REG") ?: true,
		),
		pickSjNightTrain = FilterConfig(
			supported = "allowedServiceTypes" in filters,
			defaultValue = filters["allowedServiceTypes"]
				?.defaultValues
				?.contains("SJ_NT") ?: true,
		),
		pickBuses = FilterConfig(
			supported = "allowedServiceTypes" in filters,
			defaultValue = filters["allowedServiceTypes"]
				?.defaultValues
				?.contains("X_TRAINOPS") ?: true,
		),
		pickShips = FilterConfig(
			supported = "allowedServiceTypes" in filters,
			defaultValue = filters["allowedServiceTypes"]
				?.defaultValues
				?.contains("X_PTA") ?: true,
		),
		pickVikingline = FilterConfig(
			supported = "allowedServiceTypes" in filters,
			defaultValue = filters["allowedServiceTypes"]
				?.defaultValues
				?.contains("X_EXPBUS") ?: true,
		),
		viaStation = FilterConfig(
			supported = "viaStations" in filters,
			defaultValue = null,
		),
		departureDateTime = FilterConfig(
			supported = "departureDateTime" in filters,
			defaultValue = null,
		),
		arrivalDateTime = FilterConfig(
			supported = "arrivalDateTime" in filters,
			defaultValue = null,
		),
	)
}
