/*
 * Gives each comfort class a localized display label and a separate spoken label for
 * accessibility, falling back to an unknown-class string for any other value. The spoken label
 * comes in a composable form and in a form that reads from a passed Resources outside composition.
 */
package se.sj.android.fagus.common.resource_mapping

import android.content.res.Resources
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import se.sj.android.fagus.common.R
import se.sj.android.fagus.model.shared.Comfort

@Composable
fun Comfort.name(): String = when (this) {
    Comfort.FirstClass -> stringResource(R.string.common_class_first)
    Comfort.SecondClass -> stringResource(R.string.common_class_second)
    Comfort.SecondClassCalm -> stringResource(R.string.common_class_secondCalm)
    else -> stringResource(R.string.common_class_unknown)
}

/**
 * The fallback reuses the same unknown string as name(), not a voice-specific one.
 */
@Composable
fun Comfort.voice(): String = when (this) {
    Comfort.FirstClass -> stringResource(R.string.common_class_first_voice)
    Comfort.SecondClass -> stringResource(R.string.common_class_second_voice)
    Comfort.SecondClassCalm -> stringResource(R.string.common_class_secondCalm_voice)
    else -> stringResource(R.string.common_class_unknown)
}

/**
 * Keep these cases in step with the composable voice() above;
 * classAndFlexibilityContentDescription calls this form.
 */
fun Comfort.voice(resources: Resources): String = when (this) {
    Comfort.FirstClass -> resources.getString(R.string.common_class_first_voice)
    Comfort.SecondClass -> resources.getString(R.string.common_class_second_voice)
    Comfort.SecondClassCalm -> resources.getString(R.string.common_class_secondCalm_voice)
    else -> resources.getString(R.string.common_class_unknown)
}
