/*
 * Turns per-departure offer fetches into price states for display, and holds the timetable screen
 * state that concrete view models build on. Subclasses fill the offers map, keyed by departure id,
 * and implement fetchPrice. asStates then pairs each departure with a PriceResult via asResult.
 * The base class also keeps the selected date in saved state and exposes loading and error flows.
 * It writes the view type and preferred comfort to the preferences store in viewModelScope.
 */
package se.sj.android.purchase.timetable

import se.sj.android.fagus.model.journey_search.Departure
import se.sj.android.fagus.model.journey_search.Offers
import se.sj.android.purchase.timetable.BaseTimetableViewModel.PriceResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.SavedStateHandleSaveableApi
import androidx.lifecycle.viewmodel.compose.saveable
import androidx.savedstate.SavedStateRegistry
import java.time.LocalDate
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import se.sj.android.fagus.common.molecule.MoleculeViewModel
import se.sj.android.fagus.model.shared.Comfort
import se.sj.android.fagus.model.shared.PointPrice
import se.sj.android.fagus.model.shared.Price
import se.sj.android.fagus.model.shared.Station
import timber.log.Timber

/**
 * A failed Result and a successful one holding null both become Failed. A success with neither
 * priceFrom nor pointPrice becomes Unavailable and keeps only its departure status.
 */
internal fun Result<Offers>.asResult(departureId: String): PriceResult {
    val offers = if (isFailure) null else getOrNull()
    return if (offers != null) {
        if (offers.priceFrom == null && offers.pointPrice == null) {
            PriceResult.Unavailable(
                departureStatus = offers.departureStatus,
            )
        } else {
            // priceFrom may be null here when only a point price is set; such offers
            // still become Available.
            PriceResult.Available(
                priceFrom = offers.priceFrom to offers.pointPrice,
                secondClassPrice = offers.seatOffer.secondClass?.let { it.priceFrom to it.pointPriceFrom },
                secondClassCalmPrice = offers.seatOffer.secondClassCalm?.let { it.priceFrom to it.pointPriceFrom },
                firstClassPrice = offers.seatOffer.firstClass?.let { it.priceFrom to it.pointPriceFrom },
                hasCorporateAgreementPrice = offers.hasCorporateAgreementPrice,
                hasPromotionPrice = offers.hasPromotionPrice,
                hasPromotionNonDiscount = offers.hasPromotionNonDiscount,
                hasLastMinutePrice = offers.hasLastMinutePrice,
                hasFamilyPrice = offers.hasFamilyPrice,
                hasInterRailPrice = offers.hasInterRailPrice,
                hasEmployeeTravelPassDiscount = offers.hasEmployeeTravelPassDiscount,
                isTravelPassApplied = offers.isTravelPassApplied,
                isFirstClassAvailable = offers.seatOffer.firstClass?.available,
                isSecondClassAvailable = offers.seatOffer.secondClass?.available,
                isSecondClassCalmAvailable = offers.seatOffer.secondClassCalm?.available,
                departureStatus = offers.departureStatus,
            )
        }
    } else {
        PriceResult.Failed(departureId)
    }
}

/**
 * Yields one pair per departure, in list order. A departure gets a null state when its id is
 * absent from the map, or when it maps to null while its fetch is in progress. For example,
 * departures A, B and C with the map {A: success, B: null} give A its PriceResult and give null to
 * both B and C.
 */
internal fun Pair<List<Departure>, Map<String, Result<Offers>?>>.asStates() =
    first.map { departure ->
        departure to
            second.takeIf { it.containsKey(departure.id) }?.get(departure.id)?.asResult(departure.id)
    }

abstract class BaseTimetableViewModel<Model>(
    route: Pair<Station, Station>,
    departureDate: LocalDate,
    savedStateHandle: SavedStateHandle,
    private val preferences: TimetablePreferences,
    savedStateRegistry: SavedStateRegistry,
) : MoleculeViewModel<Model>(savedStateRegistry) {

  /**
   * These are shared with subclasses. isLoading starts false, and exception holds the error to
   * show until onDismissErrorDialog sets it back to null.
   */
  protected val isLoading = MutableStateFlow(false)
  protected val exception = MutableStateFlow<Throwable?>(null)

  protected val origin = route.first
  protected val destination = route.second

  /**
   * Stored through the SavedStateHandle, so a restored view model keeps the last date set by
   * onDateSelected instead of falling back to departureDate.
   */
  @OptIn(SavedStateHandleSaveableApi::class)
  protected var selectedDate: LocalDate by savedStateHandle.saveable { mutableStateOf(departureDate) }

  /**
   * Keyed by departure id. Result keeps a failed fetch apart from a missing one; a null value marks
   * a fetch in progress.
   */
  protected val offers = MutableStateFlow<Map<String, Result<Offers>?>>(emptyMap())

  val selectedDepartureCallback = MutableStateFlow<String?>(null)

  fun onDateSelected(date: LocalDate) {
    selectedDate = date
  }

  fun onDismissErrorDialog() {
    exception.update { null }
  }

  /**
   * Returns at once, because the preference write runs in viewModelScope; if that scope is
   * cancelled first, the write may not finish.
   */
  fun setTimetableViewType(timetableViewType: TimetableViewType) {
    viewModelScope.launch { preferences.setTimetableViewType(timetableViewType) }
  }

  /**
   * Reads null on the first composition, until the preference flow emits, so here callers cannot
   * tell that from a stored null comfort.
   */
  @Composable
  fun preferredComfort(): Comfort? {
    return preferences.preferredComfort.collectAsState(initial = null).value
  }

  /**
   * Logs the change, then saves it asynchronously like setTimetableViewType; a null comfort is
   * passed to the store as it is.
   */
  fun onPreferredComfortChanged(comfort: Comfort?) {
    Timber.w("Preferred comfort changed to: $comfort")
    viewModelScope.launch { preferences.setPreferredComfort(comfort) }
  }

  abstract fun fetchPrice(departureId: String, force: Boolean = false)

  /**
   * offersDepartureStatus lets callers read the status without matching on the subtype. Failed
   * always carries null, while Unavailable and Available forward their own departureStatus.
   */
  sealed class PriceResult(val offersDepartureStatus: List<String>?) {
    data class Failed(val departureId: String) : PriceResult(null)

    data class Unavailable(val departureStatus: List<String>? = null) :
        PriceResult(departureStatus)

    // Each price pairs a money price with its PointPrice. The class-specific prices are nullable,
    // and priceFrom has no money price when only a point price is set.
    data class Available(
        val priceFrom: Pair<Price?, PointPrice?>,
        val secondClassPrice: Pair<Price?, PointPrice?>?,
        val secondClassCalmPrice: Pair<Price?, PointPrice?>?,
        val firstClassPrice: Pair<Price?, PointPrice?>?,
        val hasCorporateAgreementPrice: Boolean,
        val hasPromotionPrice: Boolean,
        val hasPromotionNonDiscount: Boolean,
        val hasLastMinutePrice: Boolean,
        val hasFamilyPrice: Boolean,
        val hasInterRailPrice: Boolean,
        val hasEmployeeTravelPassDiscount: Boolean,
        val isTravelPassApplied: Boolean,
        val isFirstClassAvailable: Boolean?,
        val isSecondClassAvailable: Boolean?,
        val isSecondClassCalmAvailable: Boolean?,
        val departureStatus: List<String>?,
    ) : PriceResult(departureStatus)
  }
}
