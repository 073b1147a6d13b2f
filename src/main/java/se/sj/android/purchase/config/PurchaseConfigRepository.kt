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
