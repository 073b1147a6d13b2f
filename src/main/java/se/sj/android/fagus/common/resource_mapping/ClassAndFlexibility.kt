/*
 * Builds comma-separated, localized descriptions of a ticket's travel class, night-train
 * compartment and flexibility. Each builder turns its optional parts into strings through the
 * per-enum mappers below, drops nulls with listOfNotNull and joins what is left with ", ". The
 * content-description variant uses the spoken comfort text from Comfort.voice(resources) in place
 * of the display label. Every function here is composable because the strings come from
 * stringResource.
 */
package se.sj.android.fagus.common.resource_mapping

import android.content.res.Resources
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import se.sj.android.fagus.common.R
import se.sj.android.fagus.model.shared.Comfort
import se.sj.android.fagus.model.shared.CompartmentComfort
import se.sj.android.fagus.model.shared.Flexibility
import se.sj.android.fagus.model.shared.SalesCategory

/**
 * Passes no leading name, so the text starts with the class label; e.g. SecondClass with SemiFlex
 * and no compartment gives the second-class and semi-flex labels joined by ", ".
 */
@Composable
fun SalesCategory.classAndFlexibilityName(): String =
    getClassAndFlexibilityName(
        name = null,
        comfort = salesCategoryComfort,
        compartmentComfort = salesCategoryCompartmentComfort,
        flexibility = salesCategoryFlexibility
    )

@Composable
fun getClassAndFlexibilityName(
    name: String?,
    comfort: Comfort?,
    compartmentComfort: CompartmentComfort?,
    flexibility: Flexibility?,
    interrail: String? = null,
): String {
    // List order sets text order: name, class, compartment, flexibility, then interrail. A
    // non-null interrail value only adds a fixed title; its own text is never shown.
    val classAndFlexibilityNames = listOfNotNull(
        name,
        comfort?.getSalesCategoryComfortString(),
        compartmentComfort?.optionName(),
        flexibility?.getSalesCategoryFlexibilityString(),
        interrail?.let { stringResource(R.string.validateTicket_validateTicketDetailsScreen_interrailTitle) }
    )

    // If every part is null or has no label, the result is an empty string, not null.
    return classAndFlexibilityNames.joinToString(separator = ", ")
}

/**
 * Same joining as above, limited to class and compartment.
 */
@Composable
fun getClassName(
    comfort: Comfort?,
    compartmentComfort: CompartmentComfort?,
): String {
    val classNames = listOfNotNull(
        comfort?.getSalesCategoryComfortString(),
        compartmentComfort?.optionName()
    )

    return classNames.joinToString(separator = ", ")
}

/**
 * Resources is used only for the comfort voice text; compartment and flexibility still go through
 * stringResource, so this still needs a composition.
 */
@Composable
fun SalesCategory.classAndFlexibilityContentDescription(resources: Resources): String {
    val classAndFlexibilityNames = listOfNotNull(
        salesCategoryComfort?.voice(resources),
        salesCategoryCompartmentComfort?.optionName(),
        salesCategoryFlexibility?.getSalesCategoryFlexibilityString()
    )
    return classAndFlexibilityNames.joinToString(separator = ", ")
}

/**
 * Returns null for comfort values without a label so the builders drop them, where Comfort.name()
 * would show the unknown text.
 */
@Composable
fun Comfort.getSalesCategoryComfortString(): String? = when (this) {
    Comfort.FirstClass -> stringResource(R.string.common_class_first)
    Comfort.SecondClass -> stringResource(R.string.common_class_second)
    Comfort.SecondClassCalm -> stringResource(R.string.common_class_secondCalm)
    else -> null
}

@Composable
fun Flexibility.getSalesCategoryFlexibilityString(): String? = when (this) {
    Flexibility.FullFlex -> stringResource(R.string.common_flexibility_fullFlex)
    Flexibility.SemiFlex -> stringResource(R.string.common_flexibility_semiFlex)
    Flexibility.NoFlex -> stringResource(R.string.common_flexibility_noFlex)
    else -> null
}

/**
 * Private to this file; compartment types outside the six listed give null and are left out of the
 * joined text.
 */
@Composable
private fun CompartmentComfort.optionName(): String? {
    return when (this) {
        CompartmentComfort.SleeperFirstPrivate -> stringResource(R.string.common_nightTrainComfort_sleeperFirstPrivate)
        CompartmentComfort.SleeperFirstPrivateSolo -> stringResource(R.string.common_nightTrainComfort_sleeperFirstPrivateSolo)
        CompartmentComfort.SleeperSecondPrivate -> stringResource(R.string.common_nightTrainComfort_sleeperSecondPrivate)
        CompartmentComfort.SleeperSecondShared -> stringResource(R.string.common_nightTrainComfort_sleeperSecondShared)
        CompartmentComfort.CouchettePrivate -> stringResource(R.string.common_nightTrainComfort_couchettePrivate)
        CompartmentComfort.CouchetteShared -> stringResource(R.string.common_nightTrainComfort_couchetteShared)
        else -> null
    }
}
