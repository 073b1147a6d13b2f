/*
 * Wraps content in SJTheme using a copy of the SJ light or dark palette with its surface color
 * replaced. ArrivedTheme takes that surface from the SJ primary color, and TrafficErrorTheme takes
 * it from SJPallet.trafficInfoIsDown.
 */
package se.sj.android.peek.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import se.sj.android.ui.compose.theme.SJTheme
import se.sj.android.ui.compose.theme.DarkColorPalette as darkColorPalette
import se.sj.android.ui.compose.theme.LightColorPalette as lightColorPalette

@Composable
internal fun ArrivedTheme(
  darkTheme: Boolean = isSystemInDarkTheme(),
  content: @Composable () -> Unit,
) {
  // This outer SJTheme exists so that MaterialTheme.colorScheme below reads the SJ default primary
  // and onPrimary for the chosen darkTheme.
  SJTheme(darkTheme) {
    // Surfaces take the primary colors of the default SJ theme
    val colorScheme = if (darkTheme) {
      darkColorPalette.copy(
        surface = MaterialTheme.colorScheme.primary,
        onSurface = MaterialTheme.colorScheme.onPrimary,
      )
    } else {
      lightColorPalette.copy(
        surface = MaterialTheme.colorScheme.primary,
        onSurface = MaterialTheme.colorScheme.onPrimary,
      )
    }
    SJTheme(
      darkTheme,
      colorScheme = colorScheme,
      content = content,
    )
  }
}

@Composable
internal fun TrafficErrorTheme(
  darkTheme: Boolean = isSystemInDarkTheme(),
  content: @Composable () -> Unit,
) {
  // Only surface changes here, so onSurface keeps the palette's value.
  val colorScheme = if (darkTheme) {
    darkColorPalette.copy(
      surface = SJPallet.trafficInfoIsDown.darkColor,
    )
  } else {
    lightColorPalette.copy(
      surface = SJPallet.trafficInfoIsDown.lightColor,
    )
  }

  SJTheme(
    darkTheme,
    colorScheme = colorScheme,
    content = content,
  )
}
