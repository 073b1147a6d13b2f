package se.sj.android.departure.ui

import android.content.res.Resources
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import se.sj.android.departure.R
import se.sj.android.fagus.common.resource_mapping.getClassName
import se.sj.android.fagus.common.resource_mapping.voice
import se.sj.android.fagus.model.journey_search.ClassOffer
import se.sj.android.fagus.model.journey_search.FlexibilityOffer
import se.sj.android.fagus.model.journey_search.SeatOffer
import se.sj.android.fagus.model.shared.PriceType
import se.sj.android.fagus.model.shared.SpecialNeed
import se.sj.android.ui.compose.components.card.InfoCard
import se.sj.android.ui.compose.components.card.OptionCard
import se.sj.android.ui.compose.components.text.HeadingText

/**
 * The class options of a seat offer in the order second class, second class calm, first class;
 * the classes the departure does not offer are left out.
 */
@Composable
internal fun rememberClassPickerState(
    selectedPriceType: PriceType = PriceType.MONEY,
    customerProvisionalBalance: Int? = null,
    classOffer: ClassOffer? = null,
    seatOffer: SeatOffer = SeatOffer.preview(),
    specialNeeds: List<SpecialNeed> = emptyList(),
): ClassPickerState {
    val classOffers = listOfNotNull(seatOffer.secondClass, seatOffer.secondClassCalm, seatOffer.firstClass)
    val optionStates = classOffers.map { offer ->
        ClassOfferOptionState(
            offer = offer,
            isSelected = offer == classOffer,
            priceState = rememberClassPricePickerState(selectedPriceType, customerProvisionalBalance, offer),
        )
    }
    return remember(classOffer, optionStates, specialNeeds) {
        ClassPickerState(
            selectedClassState = classOffer?.let { SelectedClassOfferState(it) },
            optionStates = optionStates,
            specialNeeds = specialNeeds,
        )
    }
}

/**
 * Lists the class options until one is chosen; then only the chosen class is shown, with an
 * action to change it. [isGuillotineWindow] is set while an option marked with the remark sign is
 * on screen, so the caller shows the remark's explanation.
 */
@Composable
internal fun ClassOfferPicker(
    modifier: Modifier = Modifier,
    state: ClassPickerState,
    onSelectedClass: (ClassOffer) -> Unit,
    onAboutClick: () -> Unit,
    isGuillotineWindow: MutableState<Boolean> = remember { mutableStateOf(false) },
    isEditing: MutableState<Boolean> = remember { mutableStateOf(false) },
) {
    val selectedClassState = state.selectedClassState
    val showOptions = selectedClassState == null || isEditing.value
    isGuillotineWindow.value = showOptions && state.optionStates.any { it.offer.hasRemark }
    Column(
        modifier = modifier.animateContentSize(),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        HeadingText(
            modifier = Modifier.padding(top = 16.dp),
            text = stringResource(R.string.purchase_departureDetailsScreen_comfortOptionTitle),
            style = MaterialTheme.typography.headlineSmall,
        )
        if (showOptions) {
            state.optionStates.forEach { option ->
                ClassOfferOption(
                    state = option,
                    onClick = {
                        isEditing.value = false
                        onSelectedClass(option.offer)
                    },
                )
            }
            InfoCard(
                modifier = Modifier.clickable(onClick = onAboutClick),
                message = { Text(stringResource(R.string.purchase_departureDetailsScreen_aboutComfortAction)) },
            )
        } else if (selectedClassState != null) {
            SelectedOptionRow(
                text = selectedClassState.offer.className(),
                onChange = { isEditing.value = true },
            )
        }
    }
}

@Composable
private fun ClassOfferOption(
    state: ClassOfferOptionState,
    onClick: () -> Unit,
) {
    val classContentDescription = state.offer.comfort.voice()
    OptionCard(
        contentModifier = Modifier.defaultMinSize(minHeight = 80.dp).padding(vertical = 16.dp).padding(end = 8.dp),
        isSelected = state.isSelected,
        onClick = onClick,
        enabled = state.offer.available && state.priceState.price != null,
        content = {
            PickerOptionLayout(
                state = rememberPickerOptionsState(),
                content = { ClassPickerClassOfferOptionClosure3x1(classContentDescription, state)() },
            )
        },
    )
}

/** A chosen option shown as its name and an action that opens the options again. */
@Composable
internal fun SelectedOptionRow(
    text: String,
    onChange: () -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(bottom = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(text = text, style = MaterialTheme.typography.bodyLarge, modifier = Modifier.weight(1f))
        Text(
            text = stringResource(R.string.purchase_ticketSelectionScreen_changeOptionAction),
            color = MaterialTheme.colorScheme.primary,
            style = MaterialTheme.typography.labelLarge,
            modifier = Modifier.clickable(onClick = onChange).padding(8.dp),
        )
    }
}

@Composable
internal fun ClassOfferOptionState.getClassName(): String = offer.className()

@Composable
private fun ClassOffer.className(): String = getClassName(comfort, null)

/**
 * Marks a class or flexibility name whose offer differs between the legs of the journey; the
 * remark's explanation is shown below the pickers.
 */
internal fun String.formatWithRemark(resources: Resources, hasRemark: Boolean): String =
    if (hasRemark) resources.getString(R.string.purchase_ticketSelection_remark_format, this) else this

/** Some leg of the journey has another comfort than the one offered. */
internal val ClassOffer.hasMixedComfort: Boolean
    get() = noFlex.mixedComfort || semiFlex.mixedComfort || fullFlex.mixedComfort

/** A class offer has a remark when its comfort differs between the legs. */
internal val ClassOffer.hasRemark: Boolean
    get() = hasMixedComfort

/** A flexibility offer has a remark when its comfort or its flexibility differs between the legs. */
internal val FlexibilityOffer.hasRemark: Boolean
    get() = mixedComfort || mixedFlex
