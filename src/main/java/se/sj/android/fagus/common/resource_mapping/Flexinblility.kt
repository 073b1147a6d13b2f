/*
 * Gives each flexibility level a localized label, falling back to an unknown-flexibility string
 * for any other value. It comes in a composable form and in a form that reads from a passed
 * Resources outside composition.
 */
package se.sj.android.fagus.common.resource_mapping

import android.content.res.Resources
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import se.sj.android.fagus.common.R
import se.sj.android.fagus.model.shared.Flexibility

@Composable
fun Flexibility.name(): String = when (this) {
    Flexibility.NoFlex -> stringResource(R.string.common_flexibility_noFlex)
    Flexibility.SemiFlex -> stringResource(R.string.common_flexibility_semiFlex)
    Flexibility.FullFlex -> stringResource(R.string.common_flexibility_fullFlex)
    else -> stringResource(R.string.common_flexibility_unknown)
}

/**
 * Keep these cases matching the composable name() above so both paths show the same text for a
 * value.
 */
fun Flexibility.name(resources: Resources): String = when (this) {
    Flexibility.NoFlex -> resources.getString(R.string.common_flexibility_noFlex)
    Flexibility.SemiFlex -> resources.getString(R.string.common_flexibility_semiFlex)
    Flexibility.FullFlex -> resources.getString(R.string.common_flexibility_fullFlex)
    else -> resources.getString(R.string.common_flexibility_unknown)
}
