/*
 * Renders the comfort step of a night-train booking: a remembered state holds the chosen bed
 * offer, the chosen compartment and the price type, and the picker reads it to list the bed
 * offer's compartments as option cards. Each card's price comes from asPricePickerState, and its
 * name comes from optionName, which marks compartments whose comfort is mixed. Picking a card
 * reports the offer upward and collapses the list to a summary row. The owner feeds the choice
 * back through a new state, since the picker keeps only its own editing flag. The remaining
 * functions are previews.
 */
package se.sj.android.departure.ui.night_train

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import se.sj.android.departure.BaseDepartureDetailsViewModel
import se.sj.android.departure.R
import se.sj.android.departure.ui.PickerPrice
import se.sj.android.departure.ui.PricePickerState
import se.sj.android.departure.ui.formatWithRemark
import se.sj.android.fagus.common.resource_mapping.getClassName
import se.sj.android.fagus.model.journey_search.BedOffer
import se.sj.android.fagus.model.journey_search.BedType
import se.sj.android.fagus.model.journey_search.ComfortOffer
import se.sj.android.fagus.model.journey_search.SeatOffer
import se.sj.android.fagus.model.shared.CompartmentComfort
import se.sj.android.fagus.model.shared.PriceType
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.button.SJTertiaryActionButton
import se.sj.android.ui.compose.components.card.OptionCard
import se.sj.android.ui.compose.components.text.HeadingText

/** The comfort options of the chosen bed offer; a seat offer has none. */
@Composable
fun rememberNightTrainComfortPickerState(
    nightTrainOffer: BaseDepartureDetailsViewModel.NightTrainOffer? = null,
    comfortOffer: ComfortOffer? = null,
    priceType: PriceType = PriceType.MONEY,
): NightTrainComfortPickerState = remember(nightTrainOffer, comfortOffer, priceType) {
    // The safe cast turns a seat offer into null, so the state then has no bed offer and the
    // picker lists no compartments. The remember keys mean any change of offer, comfort or price
    // type builds a fresh state.
    NightTrainComfortPickerState(
        selectedNightTrainOffer = nightTrainOffer as? BaseDepartureDetailsViewModel.NightTrainBedOffer,
        selectedComfortOffer = comfortOffer,
        selectedPriceType = priceType,
    )
}

/**
 * Lists the compartments of the chosen bed offer until one is chosen, each with a way to read
 * about it; then only the chosen compartment is shown with an action to change it.
 * [hasGuillotineWindow] is set while a compartment marked with the remark sign is on screen.
 */
@Composable
fun NightTrainComfortPicker(
    modifier: Modifier = Modifier,
    state: NightTrainComfortPickerState,
    onSelectedComfortOffer: (ComfortOffer) -> Unit,
    onShowComfortOfferDetails: (offerId: String) -> Unit,
    hasGuillotineWindow: MutableState<Boolean>? = null,
) {
    // The editing flag is local to this composition rather than part of the state, so it starts
    // false again whenever the picker leaves and re-enters the screen.
    val isEditing = remember { mutableStateOf(false) }
    // With no bed offer this is an empty list. The heading is still shown, but no cards follow it.
    val comfortOffers = state.selectedNightTrainOffer?.bedOffer?.comfortOffers.orEmpty()
    val selectedComfortOffer = state.selectedComfortOffer
    // Options stay visible until a compartment is chosen. After that, only the edit action brings
    // them back.
    val showOptions = selectedComfortOffer == null || isEditing.value
    // This is written on every recomposition, so the flag drops back to false as soon as the list
    // collapses or no listed compartment has mixed comfort.
    hasGuillotineWindow?.value = showOptions && comfortOffers.any { it.hasMixedComfort }
    Column(
        modifier = modifier.animateContentSize(),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        if (showOptions) {
            HeadingText(
                modifier = Modifier.padding(top = 16.dp),
                text = stringResource(R.string.purchase_departureDetailsScreen_comfortOptionTitle),
                style = MaterialTheme.typography.headlineSmall,
            )
            // One card per compartment, in the order the bed offer lists them.
            comfortOffers.forEach { comfortOffer ->
                val priceState = comfortOffer.asPricePickerState(state.selectedPriceType)
                // A card is clickable only when the compartment is available and has a price in
                // the chosen currency, the same test that sets isAvailable in asPricePickerState.
                // A click ends editing before reporting, so the list collapses once the owner's
                // new state arrives.
                OptionCard(
                    contentModifier = Modifier.defaultMinSize(minHeight = 80.dp).padding(vertical = 16.dp).padding(end = 8.dp),
                    isSelected = comfortOffer == selectedComfortOffer,
                    onClick = {
                        isEditing.value = false
                        onSelectedComfortOffer(comfortOffer)
                    },
                    enabled = comfortOffer.available && priceState.price != null,
                    title = {
                        comfortOffer.compartmentInformationType?.let { compartmentInformationType ->
                            SJTertiaryActionButton(
                                onClick = { onShowComfortOfferDetails(compartmentInformationType) },
                                modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp),
                                text = stringResource(R.string.purchase_departureDetailsScreen_comfortDetailsAction),
                            )
                        }
                    },
                    content = {
                        NightTrainComfortPickerComfortOfferOptionCardClosure1x2x2x4x1(
                            comfortOffer.comfortType,
                            comfortOffer.hasMixedComfort,
                            this,
                            priceState,
                        )()
                    },
                )
            }
        } else if (selectedComfortOffer != null) {
            // Reached only when nothing is being edited and a compartment is chosen. Tapping edit
            // sets the local flag, which reopens the full list with the current choice
            // highlighted.
            NightTrainSelectedOption(
                optionName = optionName(selectedComfortOffer.comfortType, selectedComfortOffer.hasMixedComfort),
                onEditSelectedOption = { isEditing.value = true },
                editLabel = null,
            )
        }
    }
}

/** The compartment's name, marked when its comfort differs between the legs. */
@Composable
internal fun optionName(comfortType: CompartmentComfort, hasMixedComfort: Boolean): String =
    getClassName(null, comfortType).formatWithRemark(LocalContext.current.resources, hasMixedComfort)

/**
 * A compartment counts as mixed if any of its three flexibility levels reports mixed comfort, even
 * if the other two do not.
 */
private val ComfortOffer.hasMixedComfort: Boolean
    get() = noFlex.mixedComfort || semiFlex.mixedComfort || fullFlex.mixedComfort

/** The compartment's "from" price, in money or in points. */
internal fun ComfortOffer.asPricePickerState(priceType: PriceType): PricePickerState {
    // Only one currency is shown: the money "from" price or the point "from" price, following the
    // state's price type.
    val price = when (priceType) {
        PriceType.MONEY -> priceFrom?.format()
        PriceType.POINTS -> pointPriceFrom?.format()
    }
    // A missing price makes the option unavailable. A refund price is only given for money, so in
    // points it is always null.
    return PricePickerState(
        price = price,
        extraPrice = null,
        isAvailable = available && price != null,
        canIncrease = true,
        isCorporatePrice = hasCorporatePrice,
        refundPrice = if (priceType == PriceType.MONEY) priceFrom?.getRefund()?.format() else null,
        isTravelPassApplied = isTravelPassApplied,
        hasLastMinutePrice = hasLastMinutePrice,
        hasPromotionPrice = hasPromotionPrice,
        hasPromotionNonDiscount = hasPromotionNonDiscount,
        hasFamilyPrice = hasFamilyPrice,
        hasInterRailPrice = hasInterRailPrice,
        hasEmployeeTravelPassDiscount = hasEmployeeTravelPassDiscount,
    )
}

/** An option's name at the start and its price at the end. */
@Composable
internal fun PickerOptionContent(
    optionName: String,
    state: PricePickerState,
) {
    // The name gets 12dp before it and 8dp after it, keeping it clear of the card edge and of the
    // price that follows.
    Text(
        text = optionName,
        modifier = Modifier.padding(start = 12.dp, end = 8.dp),
        style = MaterialTheme.typography.bodyLarge,
    )
    PickerPrice(state = state)
}

/**
 * Preview of the compartment picker with nothing chosen, offering one seat offer and two bed
 * offers, a couchette and a sleeper.
 */
@Composable
internal fun NightTrainCompartmentPicker_01_preview() {
    NightTrainCompartmentPicker(
        modifier = Modifier.padding(16.dp),
        state = NightTrainCompartmentPickerState(
            selectedOption = null,
            nightTrainOffers = listOf(
                BaseDepartureDetailsViewModel.NightTrainSeatOffer(false, SeatOffer.preview()),
                BaseDepartureDetailsViewModel.NightTrainBedOffer(false, BedOffer.preview(BedType.Couchette)),
                BaseDepartureDetailsViewModel.NightTrainBedOffer(false, BedOffer.preview(BedType.Sleeper)),
            ),
            selectedPriceType = PriceType.MONEY,
            specialNeeds = emptyList(),
        ),
        onNightTrainOfferSelected = {},
    )
}

@Composable
internal fun NightTrainCompartmentPicker_02_selected_option_preview() {
    // The sleeper offer is passed both as the selected option and as the third entry of the list,
    // and both carry true as their first argument.
    NightTrainCompartmentPicker(
        modifier = Modifier.padding(16.dp),
        state = NightTrainCompartmentPickerState(
            selectedOption = BaseDepartureDetailsViewModel.NightTrainBedOffer(true, BedOffer.preview(BedType.Sleeper)),
            nightTrainOffers = listOf(
                BaseDepartureDetailsViewModel.NightTrainSeatOffer(false, SeatOffer.preview()),
                BaseDepartureDetailsViewModel.NightTrainBedOffer(false, BedOffer.preview(BedType.Couchette)),
                BaseDepartureDetailsViewModel.NightTrainBedOffer(true, BedOffer.preview(BedType.Sleeper)),
            ),
            selectedPriceType = PriceType.MONEY,
            specialNeeds = emptyList(),
        ),
        onNightTrainOfferSelected = {},
    )
}

@Composable
private fun NightTrainComfortPickerPreview() = SJPreview {
    // No compartment is chosen here, so the preview shows the full list of the bed offer's
    // compartments.
    NightTrainComfortPicker(
        state = rememberNightTrainComfortPickerState(
            BaseDepartureDetailsViewModel.NightTrainBedOffer(false, BedOffer.preview()),
            null,
            PriceType.MONEY,
        ),
        onSelectedComfortOffer = {},
        onShowComfortOfferDetails = {},
    )
}
