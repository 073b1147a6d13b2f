/*
 * Maps each add-on type to a localized label inside a composition; OTHER yields null, so callers
 * can leave that add-on unlabeled.
 */
package se.sj.android.fagus.common.resource_mapping

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import se.sj.android.fagus.common.R
import se.sj.android.fagus.model.shared.AddonType

@Composable
fun AddonType.name(): String? = when (this) {
    AddonType.BREAKFAST -> stringResource(R.string.common_addonType_breakfast)
    AddonType.MEAL -> stringResource(R.string.common_addonType_meal)
    AddonType.LUNCH -> stringResource(R.string.common_addonType_lunch)
    AddonType.OTHER -> null
}
