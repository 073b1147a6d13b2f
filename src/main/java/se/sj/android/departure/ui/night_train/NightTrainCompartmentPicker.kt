/*
 * Builds the night-train comfort picker, which shows either a collapsed row naming the chosen
 * compartment or a list of option cards for the seat offer and each bed offer.
 * rememberNightTrainCompartmentPickerState wraps one seat offer and the bed offers into
 * NightTrainOffer items, each flagged as selected or not against the current offer.
 * NightTrainCompartmentPicker keeps a local editing flag and switches between
 * NightTrainSelectedOption and NightTrainCompartmentOfferOptions. Each card takes its price text
 * from asPricePickerState and its labels from the displayName and description extension
 * properties. Picking a card ends editing and passes the offer to the caller, who is expected to
 * feed a new state back in.
 */
package se.sj.android.departure.ui.night_train

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.compose.AsyncImagePainter
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.material.shimmer
import com.google.accompanist.placeholder.placeholder
import se.sj.android.departure.BaseDepartureDetailsViewModel
import se.sj.android.departure.R
import se.sj.android.departure.ui.NightTrainSpecialNeedInfoCard
import se.sj.android.departure.ui.PickerOptionLayout
import se.sj.android.departure.ui.PricePickerState
import se.sj.android.departure.ui.rememberPickerOptionsState
import se.sj.android.fagus.model.journey_search.BedOffer
import se.sj.android.fagus.model.journey_search.BedType
import se.sj.android.fagus.model.journey_search.SeatOffer
import se.sj.android.fagus.model.shared.PriceType
import se.sj.android.fagus.model.shared.SpecialNeed
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.card.SJOutlinedCard
import se.sj.android.ui.compose.components.radio_button.SJRadioButton
import se.sj.android.ui.compose.components.text.HeadingText

/**
 * Rebuilds the picker state only when seatOffer, bedOffers, offer or selectedPriceType change;
 * otherwise the remembered instance is reused across recompositions. The option list always has
 * one seat entry followed by one entry per bed offer, so an empty bedOffers gives a single-card
 * list.
 */
@Composable
fun rememberNightTrainCompartmentPickerState(
    seatOffer: SeatOffer,
    bedOffers: List<BedOffer>,
    offer: BaseDepartureDetailsViewModel.NightTrainOffer?,
    selectedPriceType: PriceType,
    specialNeeds: List<SpecialNeed>,
) = remember(seatOffer, bedOffers, offer, selectedPriceType) {
    NightTrainCompartmentPickerState(
        selectedOption = offer,
        nightTrainOffers = buildList {
            // The seat option is always added first, and it is marked selected whenever the
            // current offer is any seat offer, whatever seat it wraps.
            add(
                BaseDepartureDetailsViewModel.NightTrainSeatOffer(
                    isSelected = offer is BaseDepartureDetailsViewModel.NightTrainSeatOffer,
                    seatOffer = seatOffer,
                ),
            )
            // Bed options keep the order of bedOffers. A bed option is marked selected when the
            // current offer is a bed offer with the same bedType. For example, a selected Sleeper
            // offer marks every Sleeper entry and no Couchette entry, so two offers sharing a
            // bedType would both show as selected.
            addAll(
                bedOffers.map {
                    BaseDepartureDetailsViewModel.NightTrainBedOffer(
                        isSelected =
                        offer is BaseDepartureDetailsViewModel.NightTrainBedOffer &&
                            offer.bedOffer.bedType == it.bedType,
                        bedOffer = it,
                    )
                },
            )
        },
        selectedPriceType = selectedPriceType,
        specialNeeds = specialNeeds,
    )
}

/**
 * Shows the options list while editing or while nothing is selected, and shows the summary row
 * otherwise. startEditing defaults to true only when the state has no selected option, so a fresh
 * picker opens expanded.
 */
@Composable
fun NightTrainCompartmentPicker(
    modifier: Modifier = Modifier,
    state: NightTrainCompartmentPickerState,
    onNightTrainOfferSelected: (BaseDepartureDetailsViewModel.NightTrainOffer) -> Unit,
    startEditing: Boolean = state.selectedOption == null,
) {
    // remember has no keys, so startEditing is read only on first composition; later changes to
    // that argument do not reopen or close the list.
    var isEditing by remember { mutableStateOf(startEditing) }
    val selectedOption =
        with(state) { selectedOption }
    Column(
        modifier = modifier.animateContentSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // With a null selection this branch is skipped even when isEditing is false, so the list
        // keeps showing until the caller supplies a state with a selected option.
        if (selectedOption != null && !isEditing) {
            HorizontalDivider()
            NightTrainSelectedOption(
                modifier = Modifier,
                optionName = selectedOption.displayName,
                onEditSelectedOption = { isEditing = true },
                editLabel = stringResource(R.string.purchase_departureDetailsScreen_editNightTrainCompartmentAction_voice),
            )
        } else {
            // The wrapped callback clears isEditing before forwarding the offer. The list
            // collapses to the summary row on the next composition, provided the new state carries
            // a non-null selection.
            NightTrainCompartmentOfferOptions(
                modifier = Modifier.padding(top = 16.dp, bottom = 24.dp),
                state = state,
                onNightTrainOfferSelected = {
                    isEditing = false
                    onNightTrainOfferSelected(it)
                },
                specialNeeds = state.specialNeeds,
            )
        }
    }
}

/**
 * Lays out, top to bottom with 16dp gaps: the heading, one info card per special need, and one
 * option card per offer in the state's list order.
 */
@Composable
private fun NightTrainCompartmentOfferOptions(
    modifier: Modifier = Modifier,
    state: NightTrainCompartmentPickerState,
    onNightTrainOfferSelected: (BaseDepartureDetailsViewModel.NightTrainOffer) -> Unit,
    specialNeeds: List<SpecialNeed>,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        HeadingText(
            text = stringResource(R.string.purchase_departureDetailsScreen_comfortOptionTitle),
            style = MaterialTheme.typography.headlineSmall,
            modifier = Modifier.padding(bottom = 8.dp),
        )

        // Present relevant special needs info
        specialNeeds.forEach { specialNeed ->
            NightTrainSpecialNeedInfoCard(specialNeed = specialNeed)
        }

        // Price text is derived on each composition for the state's current price type, so
        // switching between money and points changes every card without rebuilding the offers.
        state.nightTrainOffers.forEach { offer ->
            NightTrainCompartmentOptionCard(
                priceState = offer.asPricePickerState(state.selectedPriceType),
                optionName = offer.displayName,
                description = offer.description,
                imageUrl = offer.imageUrl,
                isSelected = offer.isSelected,
                onClick = { onNightTrainOfferSelected(offer) },
            )
        }
    }
}

/**
 * Renders one selectable option card. It is enabled only when priceState has a price. For example,
 * in points mode a bed offer whose pointPriceFrom is null produces a null price, and its card
 * cannot be clicked.
 */
@Composable
private fun NightTrainCompartmentOptionCard(
    modifier: Modifier = Modifier,
    priceState: PricePickerState,
    optionName: String,
    description: String?,
    imageUrl: String?,
    isSelected: Boolean,
    onClick: () -> Unit,
) {
    // The picker layout state is remembered per card, so each card lays out its option row
    // independently.
    val pickerOptionsState = rememberPickerOptionsState()
    // Starts true and is set false only on a successful load. If the image fails to load, the
    // shimmer placeholder stays visible.
    var imageIsLoading by remember { mutableStateOf(true) }

    // A selected card gets a 2dp border in the primary colour. An unselected card gets a 1dp
    // border in the outline colour.
    SJOutlinedCard(
        modifier = modifier.animateContentSize(),
        onClick = onClick,
        enabled = priceState.price != null,
        border = BorderStroke(
            width = if (isSelected) 2.dp else 1.dp,
            color = if (isSelected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.outline,
        ),
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
        ) {
            // No image area is reserved when imageUrl is null, so such cards start directly with
            // the option row.
            if (imageUrl != null) {
                // The 2.5 aspect ratio fixes the image height from the card width before loading
                // finishes, which gives the placeholder a size to draw in.
                AsyncImage(
                    model = imageUrl,
                    contentDescription = null,
                    modifier = Modifier
                        .aspectRatio(ratio = 2.5f)
                        .placeholder(
                            visible = imageIsLoading,
                            color = MaterialTheme.colorScheme.outline,
                            highlight = PlaceholderHighlight.shimmer(),
                        ),
                    onState = {
                        if (it is AsyncImagePainter.State.Success) imageIsLoading = false
                    },
                    contentScale = ContentScale.FillWidth,
                )
            }

            Column(modifier = modifier.padding(16.dp)) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // onClick is null, so the radio button only reflects isSelected, and the
                    // card's own onClick handles the tap.
                    SJRadioButton(selected = isSelected, onClick = null)
                    PickerOptionLayout(
                        state = pickerOptionsState,
                        content = {
                            PickerOptionContent(
                                optionName = optionName,
                                state = priceState,
                            )
                        },
                    )
                }

                // A null description, as returned for unknown bed types, drops both the divider
                // and the text.
                if (description != null) {
                    HorizontalDivider(modifier = Modifier.padding(vertical = 16.dp))

                    Row(
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(
                            text = description,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.bodyMedium,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Collapsed summary row. The whole row is one clickable element with the button role and editLabel
 * as its click label, so accessibility services announce the edit action rather than each child.
 * The row is at least 56dp tall.
 */
@Composable
fun NightTrainSelectedOption(
    modifier: Modifier = Modifier,
    optionName: String,
    onEditSelectedOption: () -> Unit,
    editLabel: String?,
) {
    Row(
        modifier = modifier
            .clickable(
                onClickLabel = editLabel,
                role = Role.Button,
                onClick = onEditSelectedOption,
            )
            .defaultMinSize(minHeight = 56.dp)
            .padding(vertical = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The checkmark carries its own content description. The arrow icon further on is
        // decorative and has none.
        Image(
            painter = painterResource(R.drawable.ic_done_checkmark),
            contentDescription = stringResource(R.string.purchase_departureDetailsScreen_selectedIcon_voice),
            modifier = Modifier.size(24.dp),
        )

        // Weight 1 lets the option name take the remaining width, which pushes the change label
        // and arrow to the end.
        Text(
            modifier = Modifier
                .padding(horizontal = 12.dp)
                .weight(1f),
            text = optionName,
            style = MaterialTheme.typography.bodyLarge,
        )

        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(R.string.purchase_ticketSelectionScreen_changeOptionAction),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyLarge,
            )

            Icon(imageVector = Icons.Default.KeyboardArrowDown, contentDescription = null)
        }
    }
}

/**
 * Resolves the visible name for an offer. Seat offers always use the seat string. Bed offers are
 * named by bedType, and any Unknown bed type falls back to the generic unknown string.
 */
val BaseDepartureDetailsViewModel.NightTrainOffer.displayName: String
    @Composable
    get() = when (this) {
        is BaseDepartureDetailsViewModel.NightTrainSeatOffer -> stringResource(R.string.common_nightTrain_seat)
        is BaseDepartureDetailsViewModel.NightTrainBedOffer -> when (bedOffer.bedType) {
            BedType.Couchette -> stringResource(R.string.common_nightTrain_couchette)
            BedType.Sleeper -> stringResource(R.string.common_nightTrain_sleeper)
            is BedType.Unknown -> stringResource(R.string.common_nightTrain_unknown)
        }
    }

/**
 * Seat offers always get a description. Sleeper and Couchette get their own texts, and every other
 * bed type returns null.
 */
val BaseDepartureDetailsViewModel.NightTrainOffer.description: String?
    @Composable
    get() = when (this) {
        is BaseDepartureDetailsViewModel.NightTrainSeatOffer ->
            stringResource(R.string.purchase_departureDetailsScreen_seatOptionDescription)
        is BaseDepartureDetailsViewModel.NightTrainBedOffer -> when (bedOffer.bedType) {
            BedType.Sleeper -> stringResource(R.string.purchase_departureDetailsScreen_sleeperOptionDescription)
            BedType.Couchette -> stringResource(R.string.purchase_departureDetailsScreen_couchetteOptionDescription)
            else -> null
        }
    }

/**
 * Converts an offer into the price state for one card. The price uses the money or the points
 * "from" price, depending on priceType. The refund is computed only for money. The discount and
 * pass flags are copied from the wrapped offer in both modes. For example, with MONEY and a bed
 * offer whose priceFrom is set, price and refund both come from that priceFrom, and the third
 * argument becomes true.
 */
private fun BaseDepartureDetailsViewModel.NightTrainOffer.asPricePickerState(priceType: PriceType): PricePickerState {
    // A missing "from" price for the chosen type gives null, which later disables the card.
    val price = when (priceType) {
        PriceType.MONEY -> when (this) {
            is BaseDepartureDetailsViewModel.NightTrainSeatOffer -> seatOffer.priceFrom?.format()
            is BaseDepartureDetailsViewModel.NightTrainBedOffer -> bedOffer.priceFrom?.format()
        }
        PriceType.POINTS -> when (this) {
            is BaseDepartureDetailsViewModel.NightTrainSeatOffer -> seatOffer.pointPriceFrom?.format()
            is BaseDepartureDetailsViewModel.NightTrainBedOffer -> bedOffer.pointPriceFrom?.format()
        }
    }
    val refund = when (priceType) {
        PriceType.MONEY -> when (this) {
            is BaseDepartureDetailsViewModel.NightTrainSeatOffer -> seatOffer.priceFrom?.getRefund()?.format()
            is BaseDepartureDetailsViewModel.NightTrainBedOffer -> bedOffer.priceFrom?.getRefund()?.format()
        }
        // Points prices never carry a refund, so refund is always null in points mode.
        PriceType.POINTS -> null
    }
    // Each of these flags reads the same-named property from whichever offer the wrapper holds.
    // The seat branch and bed branch stay symmetric.
    val hasCorporatePrice = when (this) {
        is BaseDepartureDetailsViewModel.NightTrainSeatOffer -> seatOffer.hasCorporatePrice
        is BaseDepartureDetailsViewModel.NightTrainBedOffer -> bedOffer.hasCorporatePrice
    }
    val travelPassApplied = when (this) {
        is BaseDepartureDetailsViewModel.NightTrainSeatOffer -> seatOffer.isTravelPassApplied
        is BaseDepartureDetailsViewModel.NightTrainBedOffer -> bedOffer.isTravelPassApplied
    }
    val hasLastMinutePrice = when (this) {
        is BaseDepartureDetailsViewModel.NightTrainSeatOffer -> seatOffer.hasLastMinutePrice
        is BaseDepartureDetailsViewModel.NightTrainBedOffer -> bedOffer.hasLastMinutePrice
    }
    val hasPromotionPrice = when (this) {
        is BaseDepartureDetailsViewModel.NightTrainSeatOffer -> seatOffer.hasPromotionPrice
        is BaseDepartureDetailsViewModel.NightTrainBedOffer -> bedOffer.hasPromotionPrice
    }
    val hasPromotionNonDiscount = when (this) {
        is BaseDepartureDetailsViewModel.NightTrainSeatOffer -> seatOffer.hasPromotionNonDiscount
        is BaseDepartureDetailsViewModel.NightTrainBedOffer -> bedOffer.hasPromotionNonDiscount
    }
    val hasFamilyPrice = when (this) {
        is BaseDepartureDetailsViewModel.NightTrainSeatOffer -> seatOffer.hasFamilyPrice
        is BaseDepartureDetailsViewModel.NightTrainBedOffer -> bedOffer.hasFamilyPrice
    }
    val hasInterRailPrice = when (this) {
        is BaseDepartureDetailsViewModel.NightTrainSeatOffer -> seatOffer.hasInterRailPrice
        is BaseDepartureDetailsViewModel.NightTrainBedOffer -> bedOffer.hasInterRailPrice
    }
    val hasEmployeeTravelPassDiscount = when (this) {
        is BaseDepartureDetailsViewModel.NightTrainSeatOffer -> seatOffer.hasEmployeeTravelPassDiscount
        is BaseDepartureDetailsViewModel.NightTrainBedOffer -> bedOffer.hasEmployeeTravelPassDiscount
    }
    // Arguments are positional. The second is always null, the fourth always true, and the third
    // is true exactly when a price was found.
    return PricePickerState(
        price,
        null,
        price != null,
        true,
        hasCorporatePrice,
        refund,
        travelPassApplied,
        hasLastMinutePrice,
        hasPromotionPrice,
        hasPromotionNonDiscount,
        hasFamilyPrice,
        hasInterRailPrice,
        hasEmployeeTravelPassDiscount,
    )
}

/**
 * Renders the default picker preview inside SJPreview.
 */
@Composable
private fun NightTrainCompartmentPickerPreview() =
    SJPreview { NightTrainCompartmentPicker_01_preview() }

/**
 * Renders the preview with an option already chosen inside SJPreview.
 */
@Composable
private fun NightTrainCompartmentPickerSelectedOptionPreview() =
    SJPreview { NightTrainCompartmentPicker_02_selected_option_preview() }
