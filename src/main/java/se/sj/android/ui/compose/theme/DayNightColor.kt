package se.sj.android.ui.compose.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Holds two distinct colors that can be resolved according to
 * [isSystemInDarkTheme].
 *
 * @property lightColor value to apply when
 *   [isSystemInDarkTheme] is false.
 * @property darkColor value to apply when
 *   [isSystemInDarkTheme] is true.
 */
data class DayNightColor internal constructor(val lightColor: Color, val darkColor: Color) {
  /**
   * Returns the appropriate [Color] based on [isSystemInDarkTheme].
   *
   * @return the [darkColor] if [isSystemInDarkTheme] is `true`;
   * [lightColor] otherwise.
   */
  @Composable
  fun color(): Color = color(isSystemInDarkTheme())

  /**
   * Returns the appropriate [Color] based on [darkTheme].
   *
   * @param darkTheme A boolean indicating whether dark theme should be checked.
   * @return the [darkColor] if [darkTheme] is `true`;
   * [lightColor] otherwise.
   */
  fun color(darkTheme: Boolean): Color = if (darkTheme) darkColor else lightColor
}
