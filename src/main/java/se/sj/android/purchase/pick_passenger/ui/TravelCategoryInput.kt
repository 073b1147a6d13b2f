/*
 * Compose UI for picking a traveller's passenger category and age. TravelCategoryInput reads a
 * TravelCategoryInputState and draws up to three parts from it: a category field, an age field
 * that animates in and out with showAgeInput, and an info card chosen by category. Taps are passed
 * out through callbacks; apart from a remembered interaction source, the composable keeps no
 * state. Each field replaces its child semantics with one composed spoken description. asErrorText
 * turns age validation errors into a single message.
 */
package se.sj.android.purchase.pick_passenger.ui

import android.content.res.Resources
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.Crossfade
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import se.sj.android.fagus.common.resource_mapping.name
import se.sj.android.fagus.model.shared.PassengerCategoryType
import se.sj.android.purchase.pick_passenger.R
import se.sj.android.purchase.pick_passenger.validation.AddPassengerError
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.button.SJOutlineInputButton
import se.sj.android.ui.compose.components.card.InfoCard
import se.sj.android.ui.compose.components.card.InfoCardAction
import se.sj.android.ui.compose.components.card.InfoCardDefaults

/**
 * Builds the category field's screen-reader text as "placeholder, category name", and appends the
 * locked label only when the category is locked, so a locked Student reads as three
 * comma-separated parts instead of two.
 */
@Composable
private fun categoryContentDescription(state: TravelCategoryInputState) = buildString {
    append(stringResource(R.string.purchase_editTravellerScreen_passengerCategoryInputPlaceholder))
    append(", ")
    append(state.category.name())

    if (state.isCategoryLocked) {
        append(", ")
        append(stringResource(R.string.purchase_addTravelPass_lockedCategory_label))
    }
}

/**
 * Builds the age field's spoken text from three parts. The age part is the formatted age, or the
 * no-age voice text when age is null. The last part is the error text when one is present, and the
 * field hint only when there is none, so an error replaces the hint rather than adding to it.
 */
@Composable
private fun ageContentDescription(state: TravelCategoryInputState) = buildString {
    append(stringResource(R.string.purchase_editTravellerScreen_ageInputPlaceholder))
    append(", ")
    append(
        state.age?.let { stringResource(R.string.common_age_format, it) }
            ?: stringResource(R.string.android_purchase_editTravellerScreen_noAgeSelected_voice),
    )
    append(", ")
    append(state.ageErrorText ?: stringResource(R.string.purchase_editTravellerScreen_ageFieldHint_label))
}

@Composable
fun TravelCategoryInput(
    modifier: Modifier = Modifier,
    state: TravelCategoryInputState,
    onCategoryClick: () -> Unit,
    onAgeClick: () -> Unit,
    onPassengerCategoryTypeMoreInfoClick: (PassengerCategoryType) -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // Remembered so the same source survives recomposition; together with indication = null
        // below, the outer clickable on the category field draws no ripple of its own.
        val interactionSource = remember { MutableInteractionSource() }
        val selectTravellerCategoryLabel = stringResource(R.string.android_purchase_editTravellerScreen_selectTravellerCategoryAction_voice)

        // When the category is locked, this clickable is disabled and showClickIndicator turns the
        // inner button off too, so neither layer calls onCategoryClick.
        InputField(
            modifier = Modifier
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    enabled = !state.isCategoryLocked,
                    onClickLabel = selectTravellerCategoryLabel,
                    role = null,
                    onClick = onCategoryClick,
                ),
            text = state.category.name(),
            label = stringResource(R.string.purchase_editTravellerScreen_passengerCategoryInputPlaceholder),
            contentDescription = categoryContentDescription(state),
            showClickIndicator = !state.isCategoryLocked,
            onClick = onCategoryClick,
            helpTextContent = {
                // Only shown for **non**-clickable inputs (e.g. when it's locked).
                if (state.isCategoryLocked) {
                    // Only the locked branch emits help text; an unlocked category field shows no
                    // help text at all.
                    Text(stringResource(R.string.purchase_addTravelPass_lockedCategory_label))
                }
            },
        )

        // Whether the age field appears depends only on state.showAgeInput; the fade and expand
        // keep the layout below it from jumping.
        AnimatedVisibility(
            visible = state.showAgeInput,
            enter = fadeIn() + expandVertically(),
            exit = shrinkVertically() + fadeOut(),
            label = "Age input animation",
        ) {
            val selectAgeActionLabel = stringResource(R.string.android_purchase_editTravellerScreen_selectAgeAction_voice)

            // The age field is also disabled when the category is locked, not just the category
            // field. Unlike the category field, this clickable keeps its default indication.
            InputField(
                modifier = Modifier
                    .clickable(
                        enabled = !state.isCategoryLocked,
                        onClickLabel = selectAgeActionLabel,
                        role = null,
                        onClick = onAgeClick,
                    ),
                text = state.age?.let { stringResource(R.string.common_age_format, it) },
                label = stringResource(R.string.purchase_editTravellerScreen_ageInputPlaceholder),
                contentDescription = ageContentDescription(state),
                isError = state.isError,
                showClickIndicator = !state.isCategoryLocked,
                onClick = onAgeClick,
                helpTextContent = TravelCategoryInputTravelCategoryInputClosure1x3x2(state),
            )
        }

        // Keyed on the category, so changing it fades between cards. The lambda uses its own
        // category parameter rather than state.category, so the outgoing card keeps its old text
        // and click target while it fades out.
        Crossfade(
            targetState = state.category,
            label = "PassengerCategoryInfoCardAnimation",
        ) { category ->
            category.asInfoCardDescription()?.let { description ->
                PassengerCategoryInfoCard(
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .fillMaxWidth(),
                    text = description,
                ) {
                    // Reports the category this crossfade slot was built for, which during a fade
                    // can differ from the current state.
                    onPassengerCategoryTypeMoreInfoClick(category)
                }
            }
        }
    }
}

/**
 * Clickable variant: the whole card and the inner InfoCardAction both call the same onClick.
 */
@Composable
fun PassengerCategoryInfoCard(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit,
) {
    InfoCard(
        modifier = modifier
            .clickable(onClick = onClick),
        severity = InfoCardDefaults.Severity.Informational,
    ) {
        InfoCardAction(
            modifier = Modifier,
            false,
            action = TravelCategoryInputPassengerCategoryInfoCardClosure1x1(text),
            onClick = onClick,
        )
    }
}

/**
 * Overload with no click handling; it only shows the text in an informational card.
 */
@Composable
fun PassengerCategoryInfoCard(
    modifier: Modifier = Modifier,
    text: String,
) {
    InfoCard(
        modifier = modifier,
        severity = InfoCardDefaults.Severity.Informational,
        content = {
            Text(text)
        },
    )
}

/**
 * Only Senior and Student have a description; every other category returns null, so no info card
 * is drawn.
 */
@Composable
private fun PassengerCategoryType.asInfoCardDescription(): String? = when (this) {
    PassengerCategoryType.Senior -> stringResource(R.string.purchase_editTravellerScreen_seniorInfoCard_description)
    PassengerCategoryType.Student -> stringResource(R.string.purchase_editTravellerScreen_studentInfoCard_description)
    else -> null
}

/**
 * Shared wrapper for both fields. It fills the width, replaces all child semantics with
 * contentDescription so a screen reader hears one string, and gives the arrow icon no description.
 * showClickIndicator is passed as the button's enabled flag.
 */
@Composable
private fun InputField(
    modifier: Modifier = Modifier,
    text: String?,
    label: String,
    contentDescription: String,
    isError: Boolean = false,
    onClick: () -> Unit,
    helpTextContent: (@Composable () -> Unit)? = null,
    showClickIndicator: Boolean = true,
) {
    SJOutlineInputButton(
        modifier = modifier
            .fillMaxWidth()
            .clearAndSetSemantics { this.contentDescription = contentDescription },
        text = text,
        onClick = onClick,
        label = { Text(label) },
        helpTextContent = helpTextContent,
        trailingIcon = {
            Icon(imageVector = Icons.Default.KeyboardArrowDown, contentDescription = null)
        },
        enabled = showClickIndicator,
        isError = isError,
    )
}

/**
 * MissingAge is checked before InvalidAge, so a list holding both gives the missing-age title. An
 * empty list, or one with neither kind, gives null.
 */
internal fun List<AddPassengerError.AgeError>.asErrorText(resources: Resources): String? = when {
    this.any { it is AddPassengerError.AgeError.MissingAge } -> resources.getString(R.string.purchase_editTravellerScreen_missingAge_errorTitle)
    this.any { it is AddPassengerError.AgeError.InvalidAge } -> resources.getString(R.string.purchase_editTravellerScreen_ageOutsideAllowedRange_errorHint)
    else -> null
}

/**
 * Unlocked adult with no age and no errors: no lock text and no info card, because Adult has no
 * description.
 */
@Composable
@Preview
private fun CategoryAndAgeFieldsAdultPreview() {
    SJPreview {
        TravelCategoryInput(
            state = TravelCategoryInputState(
                category = PassengerCategoryType.Adult,
                isCategoryLocked = false,
                age = null,
                ageErrors = emptyList(),
                resources = LocalContext.current.resources,
            ),
            onCategoryClick = {},
            onAgeClick = {},
            onPassengerCategoryTypeMoreInfoClick = {},
        )
    }
}

/**
 * A locked Student with an age shows the locked help text, disabled fields and the student info
 * card.
 */
@Composable
@Preview
private fun CategoryAndAgeFieldsStudentPreview() {
    SJPreview {
        TravelCategoryInput(
            state = TravelCategoryInputState(
                category = PassengerCategoryType.Student,
                isCategoryLocked = true,
                age = 25,
                ageErrors = emptyList(),
                resources = LocalContext.current.resources,
            ),
            onCategoryClick = {},
            onAgeClick = {},
            onPassengerCategoryTypeMoreInfoClick = {},
        )
    }
}

/**
 * A MissingAge error with a null age, to show the age field in its missing-age state.
 */
@Composable
@Preview
private fun CategoryAndAgeFieldsMissingErrorPreview() {
    SJPreview {
        TravelCategoryInput(
            state = TravelCategoryInputState(
                category = PassengerCategoryType.Student,
                isCategoryLocked = false,
                age = null,
                ageErrors = listOf(AddPassengerError.AgeError.MissingAge),
                resources = LocalContext.current.resources,
            ),
            onCategoryClick = {},
            onAgeClick = {},
            onPassengerCategoryTypeMoreInfoClick = {},
        )
    }
}

/**
 * Age 1 paired with InvalidAge, to show the out-of-range message.
 */
@Composable
@Preview
private fun CategoryAndAgeFieldsInvalidErrorPreview() {
    SJPreview {
        TravelCategoryInput(
            state = TravelCategoryInputState(
                category = PassengerCategoryType.Student,
                isCategoryLocked = false,
                age = 1,
                ageErrors = listOf(AddPassengerError.AgeError.InvalidAge),
                resources = LocalContext.current.resources,
            ),
            onCategoryClick = {},
            onAgeClick = {},
            onPassengerCategoryTypeMoreInfoClick = {},
        )
    }
}

/**
 * Locked Student with age 24; both fields are disabled because isCategoryLocked is true.
 */
@Composable
@Preview
private fun CategoryAndAgeFieldsDisabledPreview() {
    SJPreview {
        TravelCategoryInput(
            state = TravelCategoryInputState(
                category = PassengerCategoryType.Student,
                age = 24,
                isCategoryLocked = true,
                ageErrors = emptyList(),
                resources = LocalContext.current.resources,
            ),
            onCategoryClick = {},
            onAgeClick = {},
            onPassengerCategoryTypeMoreInfoClick = {},
        )
    }
}
