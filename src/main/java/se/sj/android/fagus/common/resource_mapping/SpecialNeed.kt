/*
 * Maps each special need to a localized label inside a composition. No yields null, so nothing is
 * shown for it, and Unknown passes its raw type text through untranslated.
 */
package se.sj.android.fagus.common.resource_mapping

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import se.sj.android.fagus.common.R
import se.sj.android.fagus.model.shared.SpecialNeed

@Composable
fun SpecialNeed.name(): String? = when (this) {
    SpecialNeed.Pets -> stringResource(R.string.common_specialNeed_pets)
    SpecialNeed.PetsNo -> stringResource(R.string.common_specialNeed_petsNo)
    SpecialNeed.Priority -> stringResource(R.string.common_specialNeed_priority)
    SpecialNeed.WheelChair -> stringResource(R.string.common_specialNeed_wheelchair)
    SpecialNeed.ServiceDog -> stringResource(R.string.common_specialNeed_serviceDog)
    SpecialNeed.No -> null
    is SpecialNeed.Unknown -> this.type
}
