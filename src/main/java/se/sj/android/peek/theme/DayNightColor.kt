/*
 * Pairs one color for the light theme with one for the dark theme.
 */
package se.sj.android.peek.theme

import androidx.compose.ui.graphics.Color

data class DayNightColor(
  val lightColor: Color,
  val darkColor: Color,
)
