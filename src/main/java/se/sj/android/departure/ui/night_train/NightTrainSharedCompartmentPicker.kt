/*
 * Shows who a shared night-train compartment is shared with, driven by a remembered state that
 * holds the fetch result for gender types, the chosen offer and compartment, and the chosen gender
 * code. The picker turns that result into one of three views: a spinner while it is null, an error
 * with a retry button when it failed, and option cards when it succeeded. Every card shows the
 * same price, taken from the chosen compartment through asPricePickerState. Choosing a card or
 * retrying only calls back, so the owner must supply a new state for the screen to change.
 */
package se.sj.android.departure.ui.night_train

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import se.sj.android.departure.BaseDepartureDetailsViewModel
import se.sj.android.departure.R
import se.sj.android.fagus.model.journey_search.ComfortOffer
import se.sj.android.fagus.model.journey_search.GenderCode
import se.sj.android.fagus.model.journey_search.SharedCompartmentAvailability
import se.sj.android.fagus.model.shared.PriceType
import se.sj.android.ui.compose.components.button.SJSecondaryActionButton
import se.sj.android.ui.compose.components.card.OptionCard
import se.sj.android.ui.compose.components.text.HeadingText

/**
 * Keyed on all six inputs, so each new fetch result or choice builds a fresh state object.
 */
@Composable
fun rememberNightTrainSharedCompartmentPickerState(
    availableGenderTypes: Result<SharedCompartmentAvailability>? = null,
    nightTrainOffer: BaseDepartureDetailsViewModel.NightTrainOffer? = null,
    comfortOffer: ComfortOffer? = null,
    genderCode: GenderCode? = null,
    priceType: PriceType = PriceType.MONEY,
    hasChild: Boolean = false,
): NightTrainSharedCompartmentPickerState =
    remember(availableGenderTypes, nightTrainOffer, comfortOffer, genderCode, priceType, hasChild) {
        NightTrainSharedCompartmentPickerState(
            availableGenderTypes = availableGenderTypes,
            selectedNightTrainOffer = nightTrainOffer,
            selectedComfortOffer = comfortOffer,
            selectedGenderCode = genderCode,
            selectedPriceType = priceType,
            hasChild = hasChild,
        )
    }

/**
 * Who a shared compartment is shared with: the gender types the departure has room for. They are
 * fetched when the compartment is chosen; a failed fetch offers a retry.
 */
@Composable
fun NightTrainSharedCompartmentPicker(
    modifier: Modifier = Modifier,
    state: NightTrainSharedCompartmentPickerState,
    onSelectedGenderCode: (GenderCode?) -> Unit,
    onFetchGenderTypes: () -> Unit,
) {
    // Content size is animated so the switch from spinner to error or to cards does not jump.
    Column(
        modifier = modifier.animateContentSize().padding(vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        HeadingText(
            text = stringResource(R.string.purchase_departureDetailsScreen_sharedCompartmentTitle),
            style = MaterialTheme.typography.headlineSmall,
        )
        // Reading the field once into a local value lets the branches below treat it as non-null.
        val availableGenderTypes = state.availableGenderTypes
        // The order matters: null means the fetch has not finished, and a failure must be ruled
        // out before getOrThrow is called.
        when {
            availableGenderTypes == null -> CircularProgressIndicator(modifier = Modifier.align(Alignment.CenterHorizontally))
            availableGenderTypes.isFailure -> {
                Text(text = stringResource(R.string.purchase_departureDetailsScreen_genderTypesFetchError))
                // Retry only calls back. The spinner appears again only if the owner resets the
                // result to null.
                SJSecondaryActionButton(
                    onClick = onFetchGenderTypes,
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(R.string.general_tryAgain_label),
                )
            }
            else -> {
                // The price belongs to the chosen compartment, so every gender option shows the
                // same amount. With no compartment chosen, the cards show just a name.
                val priceState = state.selectedComfortOffer?.asPricePickerState(state.selectedPriceType)
                // getOrThrow cannot throw here, because the failure case is handled above.
                availableGenderTypes.getOrThrow().genderTypes.forEach { genderType ->
                    val genderCode = genderType.genderCode
                    val optionName = genderCode.displayName()
                    // A card is marked selected by comparing its gender code with the state's
                    // code, and a click passes that code on unchanged.
                    OptionCard(
                        contentModifier = Modifier.defaultMinSize(minHeight = 64.dp).padding(vertical = 16.dp).padding(end = 8.dp),
                        isSelected = genderCode == state.selectedGenderCode,
                        onClick = { onSelectedGenderCode(genderCode) },
                        content = {
                            if (priceState != null) {
                                NightTrainSharedCompartmentPickerGenderTypeOptionCardClosure1x1x1x1(optionName, this, priceState)()
                            } else {
                                Text(text = optionName, style = MaterialTheme.typography.bodyLarge)
                            }
                        },
                    )
                }
            }
        }
    }
}

@Composable
private fun GenderCode.displayName(): String = when (this) {
    GenderCode.Ladies -> stringResource(R.string.purchase_departureDetailsScreen_genderLadies)
    GenderCode.Men -> stringResource(R.string.purchase_departureDetailsScreen_genderMen)
    GenderCode.Mixed -> stringResource(R.string.purchase_departureDetailsScreen_genderMixed)
    is GenderCode.Unknown -> code
}
