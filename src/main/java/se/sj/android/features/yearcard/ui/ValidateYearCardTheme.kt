/*
 * Picks a Compose theme for year-card screens from a card image string. Each variant wraps the
 * content in SJTheme, then in a MaterialTheme that copies the scheme SJTheme provides and
 * overrides the background. Its palette color comes from darkTheme, which defaults to the system
 * setting.
 */
package se.sj.android.features.yearcard.ui

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

import se.sj.android.fagus.model.shared.TravelPassCardImage
import se.sj.android.ui.compose.theme.SJPalette
import se.sj.android.ui.compose.theme.SJTheme

@Suppress("ktlint:standard:function-naming")
@Composable
fun YearCardTheme(cardImage: String?, content: @Composable () -> Unit) {
  // Compares against each entry's value string; null or any unmatched string falls to the green
  // theme.
  when (cardImage) {
    TravelPassCardImage.SjSilver.value -> {
      SilverTheme { content() }
    }

    TravelPassCardImage.SjGold.value -> {
      GoldTheme { content() }
    }

    else -> {
      GreenTheme { content() }
    }
  }
}

@Suppress("ktlint:standard:function-naming")
@Composable
fun SilverTheme(darkTheme: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) {
  SJTheme {
    MaterialTheme(
      colorScheme =
        MaterialTheme.colorScheme.copy(
          background = SJPalette.snow.color(darkTheme),
        ),
      content = content,
    )
  }
}

@Suppress("ktlint:standard:function-naming")
@Composable
fun GoldTheme(darkTheme: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) {
  SJTheme {
    MaterialTheme(
      colorScheme =
        MaterialTheme.colorScheme.copy(
          background = SJPalette.sand.color(darkTheme),
        ),
      content = content,
    )
  }
}

@Suppress("ktlint:standard:function-naming")
@Composable
fun GreenTheme(darkTheme: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) {
  SJTheme {
    MaterialTheme(
      colorScheme =
        MaterialTheme.colorScheme.copy(
          background = SJPalette.leafContrast.color(darkTheme),
          onBackground = Color.White,
          onPrimaryContainer = Color.White,
          onSurface = Color.White,
          surfaceTint = Color.White,
        ),
      content = content,
    )
  }
}
