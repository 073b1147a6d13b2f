/*
 * Turns a passenger category into a display name, either inside composition or through a passed
 * Resources. The four known categories map to localized strings. An Unknown category shows its raw
 * type text as it stands, untranslated.
 */
package se.sj.android.fagus.common.resource_mapping

import android.content.res.Resources
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import se.sj.android.fagus.common.R
import se.sj.android.fagus.model.shared.PassengerCategoryType

@Composable
fun PassengerCategoryType.name(): String? = when (this) {
    PassengerCategoryType.Adult -> stringResource(R.string.common_passengerCategoryType_adult)
    PassengerCategoryType.ChildAndYouth -> stringResource(R.string.common_passengerCategoryType_childAndYouth)
    PassengerCategoryType.Senior -> stringResource(R.string.common_passengerCategoryType_senior)
    PassengerCategoryType.Student -> stringResource(R.string.common_passengerCategoryType_student)
    is PassengerCategoryType.Unknown -> this.type
}

/**
 * Needs no composition, so plain code that holds a Resources can call it; the cases match the
 * composable form above.
 */
fun PassengerCategoryType.name(resources: Resources): String = when (this) {
    is PassengerCategoryType.Adult -> resources.getString(R.string.common_passengerCategoryType_adult)
    is PassengerCategoryType.ChildAndYouth -> resources.getString(R.string.common_passengerCategoryType_childAndYouth)
    is PassengerCategoryType.Student -> resources.getString(R.string.common_passengerCategoryType_student)
    is PassengerCategoryType.Senior -> resources.getString(R.string.common_passengerCategoryType_senior)
    is PassengerCategoryType.Unknown -> type
}
