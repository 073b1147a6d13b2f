/*
 * Maps each Prio level to a localized name and to a set of colors, and applies those colors as a
 * Compose theme. Theme copies the enclosing Material color scheme and overrides its tertiary,
 * background, surface and container slots using the private color helpers. It then provides the
 * level's content color as a composition local before rendering the content. Every function here
 * is composable and must be called from composition.
 */
package se.sj.android.profile.util

import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import se.sj.android.profile.R
import se.sj.android.profile.repository.PrioLevel
import se.sj.android.ui.compose.theme.SJPalette
import se.sj.android.ui.compose.theme.SJTheme

/**
 * Returns the localized level name; Unknown yields an empty string, so callers that display it
 * show no text.
 */
@Composable
fun PrioLevel.presentableName(): String {
    return when (this) {
        PrioLevel.White -> stringResource(id = R.string.common_loyaltyLevel_white)
        PrioLevel.Grey -> stringResource(id = R.string.common_loyaltyLevel_grey)
        PrioLevel.Black -> stringResource(id = R.string.common_loyaltyLevel_black)
        PrioLevel.Unknown -> ""
    }
}

/**
 * Wraps the content in an SJ theme whose colors match this Prio level.
 */
@Composable
fun PrioLevel.Theme(content: @Composable () -> Unit) {
    // Starting from the current scheme keeps every slot not overridden below, such as primary, as
    // the surrounding theme set it.
    val originalScheme = MaterialTheme.colorScheme
    SJTheme(
        colorScheme = originalScheme.copy(
            tertiary = getTertiaryColor(),
            onTertiary = getOnTertiaryColor(),
            tertiaryContainer = getTertiaryColor(),
            onTertiaryContainer = getOnTertiaryColor(),
            background = getBackgroundColor(),
            onBackground = getContentColor(),
            surface = getBackgroundColor(),
            onSurface = getContentColor(),
            surfaceContainer = getBackgroundColor(),
            surfaceContainerLow = getSurfaceContainerLow()
        )
    ) {
        // Provided inside SJTheme, so the content reads the level's content color, e.g. white text
        // on the Black level's black background.
        CompositionLocalProvider(
            LocalContentColor provides getContentColor()
        ) {
            content()
        }
    }
}

@Composable
private fun PrioLevel.getBackgroundColor(): Color =
    when (this) {
        // Unknown shares White's look here and in the content and low-container colors, but not in
        // the tertiary colors below.
        PrioLevel.White, PrioLevel.Unknown -> Color.White
        PrioLevel.Grey -> SJPalette.sjPrioGrey.color()
        PrioLevel.Black -> Color.Black
    }

@Composable
private fun PrioLevel.getContentColor(): Color =
    when (this) {
        PrioLevel.White, PrioLevel.Unknown -> Color.Black
        PrioLevel.Grey -> Color.Black
        PrioLevel.Black -> Color.White
    }

@Composable
private fun PrioLevel.getTertiaryColor(): Color =
    when (this) {
        PrioLevel.White -> SJPalette.snow.lightColor
        PrioLevel.Grey -> SJPalette.snow.lightColor
        PrioLevel.Black -> SJPalette.snow.darkColor
        // Unknown gets black for both tertiary and on-tertiary, unlike the palette pairs used for
        // the known levels.
        PrioLevel.Unknown -> Color.Black
    }

@Composable
private fun PrioLevel.getOnTertiaryColor(): Color =
    when (this) {
        PrioLevel.White -> SJPalette.onSnow.lightColor
        PrioLevel.Grey -> SJPalette.onSnow.lightColor
        PrioLevel.Black -> SJPalette.onSnow.darkColor
        PrioLevel.Unknown -> Color.Black
    }

@Composable
private fun PrioLevel.getSurfaceContainerLow(): Color =
    when (this) {
        PrioLevel.White, PrioLevel.Unknown -> Color.White
        PrioLevel.Grey -> Color.White
        PrioLevel.Black -> SJPalette.darkElevation
    }

/**
 * True for every level except Black, matching the light backgrounds the other levels get and
 * Black's black background.
 */
@Composable
fun PrioLevel.getStatusBarDarkContentEnabled(): Boolean =
    when (this) {
        PrioLevel.White -> true
        PrioLevel.Grey -> true
        PrioLevel.Black -> false
        PrioLevel.Unknown -> true
    }
