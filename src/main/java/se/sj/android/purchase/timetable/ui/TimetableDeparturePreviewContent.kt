/*
 * Supplies the composable bodies for TimetableDeparture previews. Each one builds one
 * TimetableDepartureState from the preview samples, varied by legs, producer, night-train flag,
 * labels or price state, and hands it to PreviewDeparture with the card or list view type.
 * PreviewDeparture fills TimetableDeparture's click and price-fetch callbacks with empty lambdas.
 * A high-speed leg with a power outlet and an all-false ClassAvailability are defined once at file
 * level for the variants that need them.
 */
package se.sj.android.purchase.timetable.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import se.sj.android.fagus.model.journey_search.ServiceProperty
import se.sj.android.fagus.model.shared.PriceType
import se.sj.android.fagus.model.shared.Producer
import se.sj.android.purchase.timetable.TimetableViewType

/**
 * Bodies of the TimetableDeparture previews: one departure built from the preview samples, shown
 * as a card (with vertical padding) or as a list row.
 */
@Composable
private fun PreviewDeparture(state: TimetableDepartureState, viewType: TimetableViewType) {
  // Only cards get 8 dp of vertical padding; list rows are passed a bare Modifier.
  TimetableDeparture(
    modifier = if (viewType == TimetableViewType.Card) Modifier.padding(vertical = 8.dp) else Modifier,
    state = state,
    viewType = viewType,
    onClick = {},
    onFetchPrice = { _, _ -> },
  )
}

/**
 * Only serviceProperties changes; every other field is taken from the highSpeed sample.
 */
private val highSpeedWithPowerOutlet = TimetableDepartureLegState.highSpeed.copy(
  serviceProperties = listOf(ServiceProperty.PowerOutlet("Power outlet")),
)

/**
 * All three class flags are false, so no class is available.
 */
private val noClassAvailable = ClassAvailability(
  isFirstClassAvailable = false,
  isSecondClassAvailable = false,
  isSecondClassCalmAvailable = false,
)

@Composable
internal fun departureCardPreviewContent() =
  PreviewDeparture(TimetableDepartureState.preview(index = 1), TimetableViewType.Card)

@Composable
internal fun departureOneTrainCardPreviewContent() = PreviewDeparture(
  TimetableDepartureState.preview(index = 1, legs = listOf(TimetableDepartureLegState.highSpeed)),
  TimetableViewType.Card,
)

@Composable
internal fun departureOneTrainOneServicePropertyCardPreviewContent() = PreviewDeparture(
  TimetableDepartureState.preview(index = 1, legs = listOf(highSpeedWithPowerOutlet)),
  TimetableViewType.Card,
)

/**
 * Appends Wifi to the single power outlet, giving a leg with two service properties in that order.
 */
@Composable
internal fun departureOneTrainTwoServicePropertiesCardPreviewContent() = PreviewDeparture(
  TimetableDepartureState.preview(
    index = 1,
    legs = listOf(
      highSpeedWithPowerOutlet.copy(
        serviceProperties = highSpeedWithPowerOutlet.serviceProperties + ServiceProperty.WifiEnabled("Wifi"),
      ),
    ),
  ),
  TimetableViewType.Card,
)

/**
 * The false flags go into the sample, and then copy replaces classAvailability with
 * noClassAvailable, so the field is all-false whatever the sample derives from those flags.
 */
@Composable
internal fun departureCardNoClassAvailabilityPreviewContent() = PreviewDeparture(
  TimetableDepartureState.preview(
    index = 1,
    isFirstClassAvailable = false,
    isSecondClassAvailable = false,
    isSecondClassCalmAvailable = false,
  ).copy(classAvailability = noClassAvailable),
  TimetableViewType.Card,
)

/**
 * The night-train flag is set on both the departure and its only leg, since the departure state
 * keeps the two flags separately.
 */
@Composable
internal fun departureCardNightTrainPreviewContent() = PreviewDeparture(
  TimetableDepartureState.preview(
    index = 1,
    isNightTrain = true,
    legs = listOf(TimetableDepartureLegState.intercity.copy(isNightTrain = true)),
  ),
  TimetableViewType.Card,
)

/**
 * The producer SJ_AND_OTHER matches its legs: a night intercity leg followed by an other-operator
 * leg.
 */
@Composable
internal fun departureCardNightTrainSJAndOtherOperatorPreviewContent() = PreviewDeparture(
  TimetableDepartureState.preview(
    index = 1,
    isNightTrain = true,
    producer = Producer.SJ_AND_OTHER,
    legs = listOf(TimetableDepartureLegState.intercity.copy(isNightTrain = true), TimetableDepartureLegState.other),
  ),
  TimetableViewType.Card,
)

/**
 * A single other-operator leg marked as a night train, with producer OTHER_ONLY.
 */
@Composable
internal fun departureCardNightTrainOtherOperatorPreviewContent() = PreviewDeparture(
  TimetableDepartureState.preview(
    index = 1,
    isNightTrain = true,
    producer = Producer.OTHER_ONLY,
    legs = listOf(TimetableDepartureLegState.other.copy(isNightTrain = true)),
  ),
  TimetableViewType.Card,
)

/**
 * Two other-operator legs, the first of them a night train, with producer MIX_OF_OTHER.
 */
@Composable
internal fun departureCardNightTrainOtherOperatorsPreviewContent() = PreviewDeparture(
  TimetableDepartureState.preview(
    index = 1,
    isNightTrain = true,
    producer = Producer.MIX_OF_OTHER,
    legs = listOf(TimetableDepartureLegState.other.copy(isNightTrain = true), TimetableDepartureLegState.other),
  ),
  TimetableViewType.Card,
)

/**
 * No price result yet, so the price part shows its loading placeholder.
 */
@Composable
internal fun departureShimmerPreviewContent() = PreviewDeparture(
  TimetableDepartureState.preview(index = 1).copy(
    priceState = TimetablePriceState(priceResult = null, selectedPriceType = PriceType.MONEY, preferredComfort = null),
  ),
  TimetableViewType.Card,
)

/**
 * Both price labels are turned on at once, so the list row has to fit the promotion and
 * last-minute labels together.
 */
@Composable
internal fun departureListHighSpeedWithLabelsPreviewContent() = PreviewDeparture(
  TimetableDepartureState.preview(
    index = 1,
    legs = listOf(TimetableDepartureLegState.highSpeed),
    hasPromotionPrice = true,
    hasLastMinutePrice = true,
  ),
  TimetableViewType.List,
)

/**
 * The row is marked as the current journey, the state rememberTimetableState gives to the
 * departure being changed.
 */
@Composable
internal fun departureListCurrentJourneyPreviewContent() = PreviewDeparture(
  TimetableDepartureState.preview(index = 1, isCurrentJourney = true),
  TimetableViewType.List,
)

@Composable
internal fun departureListHighSpeedPreviewContent() = PreviewDeparture(
  TimetableDepartureState.preview(index = 1, legs = listOf(TimetableDepartureLegState.highSpeed)),
  TimetableViewType.List,
)

/**
 * Uses the sample's default legs.
 */
@Composable
internal fun departureListMultiplelegsOnlySJPreviewContent() =
  PreviewDeparture(TimetableDepartureState.preview(index = 1), TimetableViewType.List)

/**
 * A high-speed leg followed by an other-operator leg, with producer SJ_AND_OTHER.
 */
@Composable
internal fun departureListSJAndOtherPreviewContent() = PreviewDeparture(
  TimetableDepartureState.preview(
    index = 1,
    producer = Producer.SJ_AND_OTHER,
    legs = listOf(TimetableDepartureLegState.highSpeed, TimetableDepartureLegState.other),
  ),
  TimetableViewType.List,
)

/**
 * Producer MIX_OF_OTHER with two legs: the other sample, then the ghost sample.
 */
@Composable
internal fun departureListMixOfOtherPreviewContent() = PreviewDeparture(
  TimetableDepartureState.preview(
    index = 1,
    producer = Producer.MIX_OF_OTHER,
    legs = listOf(TimetableDepartureLegState.other, TimetableDepartureLegState.ghost),
  ),
  TimetableViewType.List,
)

/**
 * A single other-operator leg with producer OTHER_ONLY.
 */
@Composable
internal fun departureListOtherOnlyPreviewContent() = PreviewDeparture(
  TimetableDepartureState.preview(
    index = 1,
    producer = Producer.OTHER_ONLY,
    legs = listOf(TimetableDepartureLegState.other),
  ),
  TimetableViewType.List,
)
