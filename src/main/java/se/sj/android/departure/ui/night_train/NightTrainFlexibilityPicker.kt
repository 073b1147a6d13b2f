/*
 * Compose UI for picking a ticket flexibility level on a night train departure.
 * rememberNightTrainFlexibilityPickerState packs the chosen comfort offer, gender code,
 * flexibility offer, price type and a list of option states into a
 * NightTrainFlexibilityPickerState. By default that list comes from the comfort offer's no-, semi-
 * and full-flex offers. NightTrainFlexibilityPicker reads the state and, once shouldShowPicker
 * allows it, shows either every option as a card or a summary of the chosen one with an edit
 * action. The isEditing and isGuillotineWindow flags may be hoisted by the caller: picking an
 * option clears isEditing and reports the offer upward, while isGuillotineWindow is recomputed on
 * every recomposition.
 */
package se.sj.android.departure.ui.night_train

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import se.sj.android.aem.ui.LocalAemResources
import se.sj.android.departure.R
import se.sj.android.departure.ui.FlexibilityOfferOptionState
import se.sj.android.departure.ui.FlexibilitySelectInfoText
import se.sj.android.departure.ui.FlexibilityUspsList
import se.sj.android.departure.ui.PickerOptionLayout
import se.sj.android.departure.ui.PricePickerState
import se.sj.android.departure.ui.getFullFlexUsps
import se.sj.android.departure.ui.hasRemark
import se.sj.android.departure.ui.rememberFlexibilityOfferOptionState
import se.sj.android.departure.ui.rememberPickerOptionsState
import se.sj.android.fagus.model.journey_search.ComfortOffer
import se.sj.android.fagus.model.journey_search.FlexibilityOffer
import se.sj.android.fagus.model.journey_search.GenderCode
import se.sj.android.fagus.model.shared.Flexibility
import se.sj.android.fagus.model.shared.PriceType
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.card.InfoCard
import se.sj.android.ui.compose.components.card.OptionCard
import se.sj.android.ui.compose.components.text.HeadingText

/**
 * The state is rebuilt only when one of the five remember keys changes. A new value for
 * isHighSpeedJourneyOnly, journeyHasEuroNight or flexibilityOptions alone keeps the earlier
 * instance. With no comfort offer, the default flexibilityOptions is null, and the picker then
 * treats it as an empty list.
 */
@Composable
internal fun rememberNightTrainFlexibilityPickerState(
    selectedPriceType: PriceType,
    numberOfPersons: Int?,
    selectedComfortOffer: ComfortOffer?,
    selectedGenderCode: GenderCode?,
    selectedFlexibilityOffer: FlexibilityOffer?,
    isHighSpeedJourneyOnly: Boolean,
    journeyHasEuroNight: Boolean,
    flexibilityOptions: List<FlexibilityOfferOptionState>? =
        selectedComfortOffer?.asFlexibilityOfferOptionStates(
            selectedPriceType,
            numberOfPersons,
            selectedFlexibilityOffer,
            isHighSpeedJourneyOnly,
            journeyHasEuroNight
        )
): NightTrainFlexibilityPickerState {
    return remember(
        selectedPriceType,
        numberOfPersons,
        selectedComfortOffer,
        selectedGenderCode,
        selectedFlexibilityOffer
    ) {
        NightTrainFlexibilityPickerState(
            selectedComfortOffer = selectedComfortOffer,
            selectedGenderCode = selectedGenderCode,
            selectedFlexibilityOffer = selectedFlexibilityOffer,
            selectedPriceType = selectedPriceType,
            flexibilityOptions = flexibilityOptions,
        )
    }
}

/**
 * Always yields three option states in the fixed order noFlex, semiFlex, fullFlex, which is also
 * the order the cards appear on screen. Each entry comes from a composable remember call, so the
 * list can only be built during composition.
 */
@Composable
private fun ComfortOffer.asFlexibilityOfferOptionStates(
    selectedPriceType: PriceType,
    numberOfPersons: Int?,
    selectedFlexibilityOffer: FlexibilityOffer?,
    isHighSpeedJourneyOnly: Boolean,
    journeyHasEuroNight: Boolean,
) = listOf(noFlex, semiFlex, fullFlex).map { flexibilityOffer ->
    rememberFlexibilityOfferOptionState(
        selectedPriceType = selectedPriceType,
        numberOfPersons = numberOfPersons,
        selectedFlexibilityOffer = selectedFlexibilityOffer,
        flexibilityOffer = flexibilityOffer,
        isHighSpeedJourneyOnly = isHighSpeedJourneyOnly,
        journeyHasEuroNight = journeyHasEuroNight,
    )
}

@Composable
internal fun NightTrainFlexibilityPicker(
    modifier: Modifier = Modifier,
    state: NightTrainFlexibilityPickerState,
    onSelectedFlexibility: (FlexibilityOffer) -> Unit,
    onAboutFlexibilityClick: () -> Unit,
    isEditing: MutableState<Boolean> = remember { mutableStateOf(false) },
    isGuillotineWindow: MutableState<Boolean> = remember { mutableStateOf(false) },
) {
    // Set while an option marked with the remark sign is on screen, as in FlexibilityPicker.
    isGuillotineWindow.value = state.shouldShowPicker() && (state.selectedFlexibilityOffer == null || isEditing.value) &&
        state.flexibilityOptions.orEmpty().any { it.offer.hasRemark }
    // animateContentSize animates the height change when the content switches between the full
    // option list, the one-line summary and nothing.
    Column(
        modifier = modifier.animateContentSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Copied to a local val so the null check below smart-casts it for use in the summary
        // branch.
        val selectedFlexibilityOffer = state.selectedFlexibilityOffer
        // If this check fails, the column stays empty. For example, a shared compartment with no
        // gender chosen shows nothing at all.
        if (state.shouldShowPicker()) {
            // With no offer chosen yet the list shows regardless of isEditing. Once an offer
            // exists, the list returns only after the summary's edit action sets isEditing to
            // true.
            if (selectedFlexibilityOffer == null || isEditing.value) {
                // Show flexibility picker
                FlexibilityOfferOptions(
                    modifier = Modifier.padding(top = 16.dp, bottom = 24.dp),
                    options = state.flexibilityOptions.orEmpty(),
                    onFlexibilitySelected = { offer ->
                        isEditing.value = false
                        onSelectedFlexibility(offer)
                    },
                    onAboutFlexibilityClick = onAboutFlexibilityClick
                )
            } else {
                // Show selected option
                NightTrainSelectedOption(
                    optionName = selectedFlexibilityOffer.flexibility.displayName(),
                    onEditSelectedOption = {
                        isEditing.value = true
                    },
                    editLabel = stringResource(R.string.purchase_departureDetailsScreen_editFlexibilityAction_voice)
                )
            }
        }
    }
}

/**
 * Draws a heading, then one card per option in list order, then an info card that opens the
 * flexibility explanation when tapped.
 */
@Composable
private fun FlexibilityOfferOptions(
    modifier: Modifier = Modifier,
    options: List<FlexibilityOfferOptionState>,
    onFlexibilitySelected: (FlexibilityOffer) -> Unit,
    onAboutFlexibilityClick: () -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        HeadingText(
            modifier = Modifier.padding(bottom = 8.dp),
            text = stringResource(R.string.purchase_departureDetailsScreen_flexibilityOptionTitle),
            style = MaterialTheme.typography.headlineSmall,
        )
        options.forEach { option ->
            with(option) {
                // The card is disabled unless the offer is available and has a price. An available
                // offer whose price is still null therefore cannot be picked.
                FlexibilityOfferOptionCard(
                    priceState = priceState,
                    optionName = flexibilityName,
                    selected = isSelected,
                    onClick = { onFlexibilitySelected(offer) },
                    enabled = offer.available && priceState.price != null,
                    flexibilityOfferOptionState = option
                )
            }
        }
        InfoCard(
            modifier = Modifier.clickable(onClick = onAboutFlexibilityClick),
            message = {
                FlexibilitySelectInfoText()
            }
        )
    }
}

@Composable
private fun FlexibilityOfferOptionCard(
    modifier: Modifier = Modifier,
    priceState: PricePickerState,
    optionName: String,
    selected: Boolean,
    onClick: () -> Unit,
    enabled: Boolean,
    flexibilityOfferOptionState: FlexibilityOfferOptionState,
) {
    // Each card remembers its own picker layout state, so cards do not share layout measurements.
    val pricePickerLayoutState = rememberPickerOptionsState()
    OptionCard(
        modifier = modifier,
        contentModifier = Modifier.defaultMinSize(minHeight = 80.dp).padding(vertical = 16.dp).padding(end = 8.dp),
        isSelected = selected,
        onClick = onClick,
        enabled = enabled,
        title = {
            if (flexibilityOfferOptionState.offer.flexibility == Flexibility.FullFlex) {
                // Unique selling points are shown only on the full-flex card. Any null along this
                // chain renders nothing: no local resources, no booking resources, no flexibility
                // USPs or no full-flex entry. An empty USP list also renders nothing. The booking
                // resources are collected only while the lifecycle is at least started.
                LocalAemResources.current?.bookingResources?.collectAsStateWithLifecycle()?.value?.let {
                    it.getFlexibilityUsps()?.fullflex
                        ?.getFullFlexUsps(
                            flexibilityOfferOptionState.isHighSpeedJourneyOnly,
                            flexibilityOfferOptionState.journeyHasEuroNight
                        )
                        ?.takeIf { usps ->
                            usps.isNotEmpty()
                        }
                        ?.let { usps ->
                            FlexibilityUspsList(modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp), usps = usps)
                        }
                }
            }
        },
        content = {
            PickerOptionLayout(
                state = pricePickerLayoutState,
                content = NightTrainFlexibilityPickerFlexibilityOfferOptionCardClosure2x1(
                    optionName,
                    this,
                    priceState,
                ),
            )
        }
    )
}

/**
 * Used for the selected-option summary and the preview. An Unknown or null flexibility throws
 * instead of returning text, so composition fails if such an offer is ever selected.
 */
@Composable
private fun Flexibility?.displayName(): String = when (this) {
    Flexibility.NoFlex -> stringResource(R.string.common_flexibility_noFlex)
    Flexibility.SemiFlex -> stringResource(R.string.common_flexibility_semiFlex)
    Flexibility.FullFlex -> stringResource(R.string.common_flexibility_fullFlex)
    Flexibility.Unknown, null -> throw NullPointerException("No display name for Unknown flexibility")
}

/**
 * Should flexibility picker be shown?
 *
 * If the comfort offer is shared:
 *   - and no gender has been selected: hide micro picker component
 *   - and a gender has been selected: show micro picker component
 * If a non-shared comfort offer is selected: show micro picker component
 */
private fun NightTrainFlexibilityPickerState.shouldShowPicker() = when {
    selectedComfortOffer != null && (selectedComfortOffer.isSharedCompartment && selectedGenderCode != null) -> true
    // The safe call gives null when no comfort offer exists, and null is not equal to false, so
    // that case falls to the else branch. Traced: a non-shared offer gives true here; a shared
    // offer with a gender was caught by the line above; a shared offer without a gender gives
    // false.
    selectedComfortOffer?.isSharedCompartment == false -> true
    else -> false
}

/**
 * Renders only the option list, not the summary or the visibility logic, so it runs without a
 * NightTrainFlexibilityPickerState.
 */
@SJPreview
@Composable
fun NightTrainFlexibilityPickerPreview() {
    // One preview offer for each flexibility that displayName can name; Unknown is left out
    // because displayName would throw on it.
    val flexibilities = listOf(
        FlexibilityOffer.preview(flexibility = Flexibility.NoFlex),
        FlexibilityOffer.preview(flexibility = Flexibility.SemiFlex),
        FlexibilityOffer.preview(flexibility = Flexibility.FullFlex),
    )

    SJPreview {
        // Option states are built by hand with nothing selected, the same preview price and both
        // journey flags off. Since both flags are false, the full-flex card shows the USP variant
        // for that case, if resources are present.
        FlexibilityOfferOptions(
            modifier = Modifier.padding(16.dp),
            options = flexibilities.map { offer ->
                FlexibilityOfferOptionState(
                    offer = offer,
                    isSelected = false,
                    flexibilityName = offer.flexibility.displayName(),
                    priceState = PricePickerState.preview(),
                    isHighSpeedJourneyOnly = false,
                    journeyHasEuroNight = false,
                )
            },
            onFlexibilitySelected = {},
            onAboutFlexibilityClick = {}
        )
    }
}
