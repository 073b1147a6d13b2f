/*
 * Builds and remembers the timetable filter state and turns it into a request parameter. The
 * applied filters are saved across recreation and follow an outside state. The editable draft is
 * rebuilt from them and can take a via station handed over through the SavedStateHandle. The draft
 * holds one MutableState per enabled option and null for each disabled one. asAppliedFilters
 * flattens the draft into TimetableFilters, and asParameter maps those to a request parameter.
 */
@file:JvmName("FilterHandlerKt")

package se.sj.android.purchase.timetable.filter

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.lifecycle.SavedStateHandle
import java.time.LocalDate
import se.sj.android.fagus.model.shared.Station
import se.sj.android.purchase.config.model.FilterConfig
import se.sj.android.purchase.config.model.TimetableFilterConfig
import se.sj.android.purchase.timetable.repository.AdditionalFiltersParameter

/**
 * asParameter compares against this with ==, so filters equal to the defaults produce no
 * parameter.
 */
private val defaultFilters = TimetableFilters()

@Composable
public fun rememberFilterHandler(
  appliedFilters: MutableState<TimetableFilters>,
  savedStateHandle: SavedStateHandle,
  config: TimetableFilterConfig,
): FilterHandler {
  // The draft is keyed on the applied value, so applying or an outside change replaces any
  // unapplied edits.
  val filters = rememberAppliedFilters(appliedFilters)
  return FilterHandler(
    appliedFilters = filters,
    mutableFilters = rememberMutableFilters(filters.value, savedStateHandle, config),
    config = config,
  )
}

@Composable
private fun rememberAppliedFilters(
  previouslyAppliedFilters: State<TimetableFilters>,
): MutableState<TimetableFilters> {
  // The initializer runs only when nothing is saved under this key, so restored filters take
  // priority over the passed value.
  val appliedFilters = rememberSaveable(key = "Filter") {
    mutableStateOf(previouslyAppliedFilters.value)
  }
  // Follow changes of the filters applied from outside
  LaunchedEffect(previouslyAppliedFilters.value) {
    appliedFilters.value = previouslyAppliedFilters.value
  }
  return appliedFilters
}

@Composable
private fun rememberMutableFilters(
  filters: TimetableFilters,
  savedStateHandle: SavedStateHandle,
  config: TimetableFilterConfig,
): MutableState<MutableTimetableFilters> {
  // A new draft is built whenever the applied filters or the config change, which discards
  // unapplied edits.
  val mutableFilters = remember(filters, config) {
    mutableStateOf(MutableTimetableFilters(filters, config))
  }
  val selectedViaStation by savedStateHandle.getStateFlow<Station?>("viaStation", null).collectAsState()
  // Take over a via station picked on another screen, then consume it
  LaunchedEffect(selectedViaStation) {
    if (selectedViaStation != null) {
      // If the via station option is disabled, the draft has no state for it and the picked
      // station is dropped.
      mutableFilters.value.viaStation?.value = selectedViaStation
      // Resetting the key to null stops the same station from being applied again, and the effect
      // rerun with null does nothing.
      savedStateHandle.set<Station?>("viaStation", null)
    }
  }
  return mutableFilters
}

/**
 * When the option is disabled this returns null, and asAppliedFilters then gives null for that
 * field.
 */
internal fun <T : Any?> FilterConfig<T>.asMutableState(selector: (T) -> T?): MutableState<T?>? =
  if (enabled) mutableStateOf(selector(default)) else null

public fun MutableTimetableFilters.asAppliedFilters(): TimetableFilters = TimetableFilters(
  onlyDirectJourneys = onlyDirectJourneys?.value,
  minTransferTime = minTransferTime?.value,
  shouldSendTravelMethodFilters = shouldSendTravelMethodFilters,
  sjHighSpeed = sjHighSpeed?.value,
  sjRegional = sjRegional?.value,
  sjIntercity = sjIntercity?.value,
  otherOperators = otherOperators?.value,
  localTraffic = localTraffic?.value,
  sjNightTrains = sjNightTrains?.value,
  expressBusses = expressBusses?.value,
  viaStation = viaStation?.value,
  departureTime = departureTime?.value,
  arrivalTime = arrivalTime?.value,
)

public fun TimetableFilters.asParameter(date: LocalDate): AdditionalFiltersParameter? {
  if (this == defaultFilters) {
    return null
  }
  var types: List<String>? = null
  // A list is sent only when some type is explicitly false. For example, regional false and the
  // rest true gives every code except "SJ_REG".
  if (shouldSendServiceTypeFilters) {
    types = buildList {
      if (sjHighSpeed == true) {
        add(element = "SJ_HIGH")
      }

      if (sjIntercity == true) {
        add(element = "SJ_IC")
      }

      if (sjRegional == true) {
        add(element = "SJ_REG")
      }

      if (sjNightTrains == true) {
        add(element = "SJ_NT")
      }

      if (otherOperators == true) {
        add(element = "X_TRAINOPS")
      }

      if (localTraffic == true) {
        add(element = "X_PTA")
      }

      if (expressBusses == true) {
        add(element = "X_EXPBUS")
      }
    }
  }

  // With no via station this gives null rather than an empty list.
  val ids = listOfNotNull(viaStation?.id).ifEmpty { null }
  val departureTime = this.departureTime
  val startTime = departureTime?.let { date.atTime(it) }
  val endTime = this.arrivalTime
  // An arrival time earlier than the departure time belongs to the next day
  val endDateTime = if (departureTime != null && endTime != null && endTime.isBefore(departureTime)) {
    date.atTime(endTime).plusDays(1)
  } else {
    endTime?.let { date.atTime(it) }
  }

  return AdditionalFiltersParameter(
    onlyDirectJourneys = onlyDirectJourneys,
    departureDateTime = startTime,
    minTransferTime = minTransferTime,
    allowedServiceTypes = types,
    viaStations = ids,
    arrivalDateTime = endDateTime,
  )
}

/**
 * A null option counts as not excluded, so only an explicit false turns this on.
 */
public val TimetableFilters.shouldSendServiceTypeFilters: Boolean
  get() = sjHighSpeed == false ||
    sjIntercity == false ||
    sjRegional == false ||
    sjNightTrains == false ||
    otherOperators == false ||
    localTraffic == false ||
    expressBusses == false
