/*
 * Immutable screen state for buying a chosen departure: route, timing, customer, traveller counts
 * and the class, flexibility and night-train picker states. The rest of its members derive display
 * decisions from those values. These decide whether to show the disruption banner, the comfort and
 * flexibility remark text and the Resplus information. Being a data class, updates come through
 * copy, which rebuilds the derived fields.
 */
package se.sj.android.departure.ui

import java.time.Duration
import java.time.LocalDateTime

import se.sj.android.departure.DepartureDetailsViewModel
import se.sj.android.departure.ui.night_train.NightTrainOfferPickerState
import se.sj.android.departure.ui.travel_details.TravelDetailsState
import se.sj.android.fagus.mapping.journey_search.containsDisruptionCodes
import se.sj.android.fagus.model.journey_search.UnavailableReason
import se.sj.android.fagus.model.shared.JourneyChangeDepartureForFreeRule
import se.sj.android.fagus.model.shared.PriceType
import se.sj.android.fagus.model.shared.Producer
import se.sj.android.fagus.model.shared.Route
import se.sj.android.fagus.model.shared.SearchJourneyDirection
import se.sj.android.ui.compose.components.dialog.ErrorDialogState

data class PurchaseDepartureDetailsState(
    val isLoading: Boolean,
    val errorDialog: ErrorDialogState?,
    val route: Route,
    val travelTime: Duration,
    val direction: SearchJourneyDirection,
    val customerState: DepartureDetailsViewModel.CustomerState,
    val travelDetailsState: TravelDetailsState,
    val classPickerState: ClassPickerState,
    val flexibilityPickerState: FlexibilityPickerState,
    val nightTrainOfferPickerState: NightTrainOfferPickerState,
    val selectedPriceType: PriceType,
    val isNightTrain: Boolean,
    val unavailableReasons: List<UnavailableReason>?,
    val departureStatus: List<String>?,
    val producer: Producer,
    val aboutJourneyBottomSheetState: AboutJourneyBottomSheetState,
    val isCoveredByResplus: Boolean,
    val numberOfTravellers: Int,
    val numberOfChanges: Int,
    val changeDepartureForFreeRule: JourneyChangeDepartureForFreeRule? = null,
    val departureDateTime: LocalDateTime
) {
    /**
     * Evaluated once at construction rather than as a getter, so it reflects the class options
     * passed to this instance.
     */
    val hasComforts = classPickerState.optionStates.isNotEmpty()

    // Shown for disruption codes or any departure status that blocks booking
    fun getShouldShowDisruptionBanner(): Boolean {
        // Checked before the status list, so a disruption code returns true without scanning
        // departureStatus.
        if (unavailableReasons.containsDisruptionCodes) {
            return true
        }
        // A null list skips the scan, and unlisted codes fall through to false. The return inside
        // inline forEach exits the whole function.
        departureStatus?.forEach {
            when (it) {
                "SOLD_OUT",
                "WCHAIR_UNAVAILABLE",
                "PASSENGER_NOT_VALID_FOR_EURO_NIGHT",
                "PETS_UNAVAILABLE",
                "NO_OFFERS" -> {
                    return true
                }
            }
        }
        return false
    }

    /**
     * A selected flexibility's remark flag wins when the chain yields a value. For example, a
     * selected offer with hasRemark false gives false even if class options have remarks.
     * Otherwise it falls back to the class options.
     */
    val shouldShowComfortAndFlexRemarksInformation
        get() = flexibilityPickerState.selectedFlexibility?.offer?.hasRemark ?: hasGotComfortOrFlexRemarks

    val hasGotComfortOrFlexRemarks: Boolean
        get() = classPickerState.optionStates.any { classOfferOptionState -> classOfferOptionState.offer.hasRemark }
    val shouldShowResplusInformation
        get() = isCoveredByResplus
}
