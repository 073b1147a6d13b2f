package se.sj.android.ui.compose.components.card

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CardColors
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import se.sj.android.ui.compose.theme.SJPalette
import se.sj.android.ui.compose.theme.SJSpacing

/**
 * Default values for the [InfoCard].
 *
 * This object provides visual defaults, such as container colors, based on the [Severity] of the
 * information being displayed.
 */
public object InfoCardDefaults {

  /**
   * Returns a fresh composable lambda on each call. The icon is decorative, so it has no content
   * description, and the start padding spaces it from the action text.
   */
  public fun actionIcon(): @Composable () -> Unit = {
    Icon(
      painter = InfoCardComponent.CardResources.InfoCardActionIcon,
      contentDescription = null,
      modifier = Modifier.padding(start = SJSpacing.xSmall),
    )
  }

  /**
   * Defines the semantic severity or type of information represented by the component. Different
   * severities result in different background colors.
   *
   * @property Standard Default information (no special action needed).
   * @property Informational purely informational content.
   * @property Urgent Content that requires user attention.
   * @property Critical Critical content or error that requires immediate user action.
   */
  public enum class Severity {
    Standard,
    Informational,
    Urgent,
    Critical,
  }

  /**
   * Returns the default CardColors for the component based on this [Severity].
   *
   * @return A [CardColors] instance with the severity-specific container and content colors.
   */
  @Composable
  public fun Severity.cardColors(): CardColors =
    CardDefaults.cardColors(
      containerColor =
        when (this) {
          // Standard follows the theme surface, so it adapts to light and dark schemes, while the
          // other severities use fixed palette colors.
          Severity.Standard -> MaterialTheme.colorScheme.surface
          Severity.Informational -> SJPalette.moss.color()
          Severity.Urgent -> SJPalette.sand.color()
          Severity.Critical -> SJPalette.pink.color()
        },
      contentColor =
        when (this) {
          // Each content color must pair with the container color chosen above for the same
          // severity; adding a severity requires a branch in both when expressions, since they are
          // exhaustive.
          Severity.Standard -> MaterialTheme.colorScheme.onSurface
          Severity.Informational -> SJPalette.onMoss.color()
          Severity.Urgent -> SJPalette.onSand.color()
          Severity.Critical -> SJPalette.onPink.color()
        },
    )
}
