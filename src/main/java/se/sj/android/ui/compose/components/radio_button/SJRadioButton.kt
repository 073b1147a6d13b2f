/*
 * Wraps the Material3 RadioButton so a caller can turn off the minimum touch-target enforcement
 * with a plain flag. The file-level opt-in is needed because that enforcement local is
 * experimental. By default it uses the theme primary as the selected color and a freshly
 * remembered interaction source.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package se.sj.android.ui.compose.components.radio_button

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonColors
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

/**
 * A null onClick leaves the button with no click handling of its own, which suits use inside a
 * clickable parent row.
 */
@Composable
fun SJRadioButton(
  selected: Boolean,
  onClick: (() -> Unit)?,
  modifier: Modifier = Modifier,
  enabled: Boolean = true,
  interactionSource: MutableInteractionSource =
    remember { MutableInteractionSource() },
  colors: RadioButtonColors = RadioButtonDefaults.colors(
    selectedColor = MaterialTheme.colorScheme.primary,
  ),
  enforceMinimumInteractiveComponentSize: Boolean = true,
) {
  // The provided value holds only inside this block. Passing false lets this button measure
  // smaller than the 48dp minimum touch target.
  CompositionLocalProvider(
    LocalMinimumInteractiveComponentEnforcement provides enforceMinimumInteractiveComponentSize,
  ) {
    RadioButton(
      selected = selected,
      onClick = onClick,
      modifier = modifier,
      enabled = enabled,
      colors = colors,
      interactionSource = interactionSource,
    )
  }
}
