/*
 * Builds and draws the flexibility step for a day-train departure. The remember functions turn the
 * chosen class offer and the selected flexibility offer into a FlexibilityPickerState that holds
 * one FlexibilityOfferOptionState per level, each with its own price state. FlexibilityPicker
 * renders that state as the list of option cards, or as a single row with the chosen name once an
 * option is selected and editing is off. A choice leaves through onSelectedFlexibility, while the
 * picker itself keeps only the editing flag and reports through isGuillotineWindow whether a
 * listed option has a remark. The full flex card also reads its included-feature texts from the
 * content resources and picks the list that matches the journey's trains.
 */
package se.sj.android.departure.ui

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import se.sj.android.aem.repository.model.FlexibilityUspFullFlex
import se.sj.android.aem.ui.LocalAemResources
import se.sj.android.departure.R
import se.sj.android.fagus.model.journey_search.ClassOffer
import se.sj.android.fagus.model.journey_search.FlexibilityOffer
import se.sj.android.fagus.model.shared.Flexibility
import se.sj.android.fagus.model.shared.PriceType
import se.sj.android.ui.compose.components.card.InfoCard
import se.sj.android.ui.compose.components.card.OptionCard
import se.sj.android.ui.compose.components.text.HeadingText

/**
 * The flexibility options of the chosen class, in the order no flex, semi flex, full flex; null
 * options until a class is chosen.
 */
@Composable
fun rememberFlexibilityPickerState(
    selectedPriceType: PriceType = PriceType.MONEY,
    customerProvisionalBalance: Int? = null,
    classOffer: ClassOffer? = null,
    flexibilityOffer: FlexibilityOffer? = null,
    journeyHasEuroNight: Boolean = false,
    journeyIsHighSpeedOnly: Boolean = false,
): FlexibilityPickerState {
    // When a class is chosen the list always has exactly three entries, built by calling the
    // option composable once per level in a fixed order, so each level keeps the same position in
    // the composition; with no class the whole list is null.
    val options = classOffer?.let {
        listOf(it.noFlex, it.semiFlex, it.fullFlex).map { offer ->
            rememberFlexibilityOfferOptionState(
                selectedPriceType = selectedPriceType,
                numberOfPersons = customerProvisionalBalance,
                selectedFlexibilityOffer = flexibilityOffer,
                flexibilityOffer = offer,
                isHighSpeedJourneyOnly = journeyIsHighSpeedOnly,
                journeyHasEuroNight = journeyHasEuroNight,
            )
        }
    }
    // With no selected offer the receiver is null and this yields the unknown-flexibility text. It
    // is a remember key below, so a changed name, for example after a locale change, rebuilds the
    // picker state.
    val flexibilityName = flexibilityOffer?.flexibility.displayName()
    // Keyed on the inputs and on the option list, so a change in any single option's state also
    // produces a new picker state.
    return remember(classOffer, flexibilityOffer, options, flexibilityName) {
        FlexibilityPickerState(
            selectedClass = classOffer,
            selectedFlexibility = flexibilityOffer?.let { SelectedFlexibilityOfferState(it, flexibilityName) },
            options = options,
        )
    }
}

/**
 * One flexibility option. [numberOfPersons] is passed on to the price as the customer's
 * provisional points balance, which decides whether a points price is affordable.
 */
@Composable
fun rememberFlexibilityOfferOptionState(
    selectedPriceType: PriceType,
    numberOfPersons: Int?,
    selectedFlexibilityOffer: FlexibilityOffer?,
    flexibilityOffer: FlexibilityOffer,
    isHighSpeedJourneyOnly: Boolean,
    journeyHasEuroNight: Boolean,
): FlexibilityOfferOptionState {
    // The price state is built first because it goes into the option state and is one of its
    // remember keys, so a price change rebuilds the option.
    val priceState = rememberFlexibilityPricePickerState(selectedPriceType, numberOfPersons, flexibilityOffer)
    // The level's name is marked with the remark sign only when this offer has a remark;
    // formatWithRemark needs the context resources to produce that text.
    val flexibilityName = flexibilityOffer.flexibility.displayName()
        .formatWithRemark(LocalContext.current.resources, flexibilityOffer.hasRemark)
    return remember(flexibilityOffer, selectedFlexibilityOffer, priceState, flexibilityName, isHighSpeedJourneyOnly, journeyHasEuroNight) {
        // isSelected compares whole offers with ==, so an option counts as selected only when it
        // equals the selected offer, not merely when its flexibility level matches.
        FlexibilityOfferOptionState(
            offer = flexibilityOffer,
            isSelected = flexibilityOffer == selectedFlexibilityOffer,
            flexibilityName = flexibilityName,
            priceState = priceState,
            isHighSpeedJourneyOnly = isHighSpeedJourneyOnly,
            journeyHasEuroNight = journeyHasEuroNight,
        )
    }
}

/**
 * Lists the flexibility options of the chosen class until one is chosen; nothing is shown before
 * a class is chosen. [isGuillotineWindow] is set while an option marked with the remark sign is on
 * screen.
 */
@Composable
fun FlexibilityPicker(
    modifier: Modifier = Modifier,
    state: FlexibilityPickerState,
    onSelectedFlexibility: (FlexibilityOffer) -> Unit,
    onAboutClick: () -> Unit,
    isGuillotineWindow: MutableState<Boolean> = remember { mutableStateOf(false) },
    isEditing: MutableState<Boolean> = remember { mutableStateOf(false) },
) {
    // Without options, because no class is chosen, nothing is drawn and the guillotine flag is
    // reset to false, so the parent stops counting this picker towards the remarks notice.
    val options = state.options ?: run {
        isGuillotineWindow.value = false
        return
    }
    val selectedFlexibility = state.selectedFlexibility
    // Example: with a selected offer and isEditing false, only the selected row shows; pressing
    // change sets isEditing to true and the full list returns with the current choice marked.
    val showOptions = selectedFlexibility == null || isEditing.value
    // The shared flag is written during composition so the parent can combine it with the class
    // picker's flag. It is true only while the list is visible and at least one of the three
    // offers has a remark.
    isGuillotineWindow.value = showOptions && options.any { it.offer.hasRemark }
    // animateContentSize smooths the height change when the column switches between the full list
    // and the single selected row.
    Column(
        modifier = modifier.animateContentSize(),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        HeadingText(
            modifier = Modifier.padding(top = 16.dp),
            text = stringResource(R.string.purchase_departureDetailsScreen_flexibilityOptionTitle),
            style = MaterialTheme.typography.headlineSmall,
        )
        if (showOptions) {
            // Picking an option ends editing before it reports the offer, so the list collapses to
            // the selected row once the new selection comes back through the state.
            options.forEach { option ->
                FlexibilityOfferOption(
                    state = option,
                    onClick = {
                        isEditing.value = false
                        onSelectedFlexibility(option.offer)
                    },
                )
            }
            // The info card below the options opens the flexibility explanation through
            // onAboutClick.
            InfoCard(
                modifier = Modifier.clickable(onClick = onAboutClick),
                message = { FlexibilitySelectInfoText() },
            )
        } else if (selectedFlexibility != null) {
            // The null check repeats the earlier condition for smart casting. Whenever showOptions
            // is false the selection is already non-null.
            SelectedOptionRow(
                text = selectedFlexibility.flexibilityName,
                onChange = { isEditing.value = true },
            )
        }
    }
}

/**
 * One selectable card per flexibility level. The title slot carries the full flex extras, and the
 * body is laid out by PickerOptionLayout from the option state.
 */
@Composable
private fun FlexibilityOfferOption(
    state: FlexibilityOfferOptionState,
    onClick: () -> Unit,
) {
    // A card is disabled when its offer is unavailable or its price state has no price, so such an
    // option cannot be tapped.
    OptionCard(
        contentModifier = Modifier.defaultMinSize(minHeight = 80.dp).padding(vertical = 16.dp).padding(end = 8.dp),
        isSelected = state.isSelected,
        onClick = onClick,
        enabled = state.offer.available && state.priceState.price != null,
        title = {
            // The full flex option lists what it includes, as the content service words it for
            // this kind of journey.
            if (state.offer.flexibility == Flexibility.FullFlex) {
                // The content resources are collected as lifecycle-aware state. If there is no
                // provider, no booking resources or no full flex texts, the chain yields null and
                // the title slot stays empty.
                val bookingResources = LocalAemResources.current?.bookingResources?.collectAsStateWithLifecycle()?.value
                // takeIf drops an empty text list, so the list component is never drawn without
                // items.
                bookingResources?.getFlexibilityUsps()?.fullflex
                    ?.getFullFlexUsps(state.isHighSpeedJourneyOnly, state.journeyHasEuroNight)
                    ?.takeIf { it.isNotEmpty() }
                    ?.let { FlexibilityUspsList(modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp), usps = it) }
            }
        },
        content = {
            PickerOptionLayout(
                state = rememberPickerOptionsState(),
                content = FlexibilityPickerFlexibilityOfferOptionClosure3x1(state),
            )
        },
    )
}

/** Invites the traveller to read about the flexibility levels. */
@Composable
internal fun FlexibilitySelectInfoText() {
    Text(
        text = stringResource(R.string.purchase_departureDetailsScreen_aboutFlexibilityAction),
        style = MaterialTheme.typography.bodyMedium,
    )
}

/**
 * What full flex includes depends on the trains of the journey: the texts for an SJ EuroNight
 * journey, for a journey on high-speed trains only, or for a mix of trains.
 */
fun FlexibilityUspFullFlex.getFullFlexUsps(isHighSpeedJourneyOnly: Boolean, journeyHasEuroNight: Boolean): List<String> =
    when {
        // The EuroNight texts win over the high-speed texts: a journey with both flags set gets
        // the EuroNight list. Whichever list is picked, a missing one becomes empty through
        // orEmpty.
        journeyHasEuroNight -> sjEuroNight
        isHighSpeedJourneyOnly -> sjHighSpeedTrain
        else -> sjMixOfTrains
    }.orEmpty()

/**
 * A null or unrecognised level maps to the unknown text, so callers can pass a missing selection
 * directly. Because it reads string resources, it can only be called from composition.
 */
@Composable
internal fun Flexibility?.displayName(): String = when (this) {
    Flexibility.NoFlex -> stringResource(R.string.common_flexibility_noFlex)
    Flexibility.SemiFlex -> stringResource(R.string.common_flexibility_semiFlex)
    Flexibility.FullFlex -> stringResource(R.string.common_flexibility_fullFlex)
    else -> stringResource(R.string.common_flexibility_unknown)
}
