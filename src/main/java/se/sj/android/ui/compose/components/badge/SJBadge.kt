package se.sj.android.ui.compose.components.badge

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.dp

import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.SJPreviewFontSizes

/**
 * Solid color badge: the text drawn on a rounded background.
 *
 * Animations - no animations associated with it.
 *
 * Like text composable, it can be customized as
 *
 * ```
 * Box(
 *  modifier = Modifier
 *    .fillMaxSize()
 *    .padding(10.dp)
 *    .background(Color.Black)
 *    .wrapContentSize(),
 *  contentAlignment = Alignment.Center
 * ) {
 *  SJBadge(Modifier, text, ...)
 * }
 * ```
 */
@Composable
public fun SJBadge(
  modifier: Modifier = Modifier,
  text: String,
  textColor: Color,
  backgroundColor: Color,
  style: TextStyle = MaterialTheme.typography.bodyMedium,
) {
  val textMeasurer = rememberTextMeasurer()
  val density = LocalDensity.current
  // The measured text height is used as the corner radius of the background.
  val badgeHeight = remember(text) {
    // Measured with the measurer's default style, not the style parameter, so a larger style can
    // make the radius smaller than the drawn text.
    with(density) { textMeasurer.measure(text).size.height.toDp() }
  }
  // Rebuilt only when the height or color changes, so recompositions with the same inputs reuse
  // the same draw lambda.
  val drawBehind = remember<DrawScope.() -> Unit>(badgeHeight, backgroundColor) {
    {
      // Fills the whole modified area, including the padding applied after drawBehind, so the
      // background extends past the text.
      drawRoundRect(
        color = backgroundColor,
        cornerRadius = CornerRadius(badgeHeight.toPx()),
      )
    }
  }
  // Vertical padding of 4dp and horizontal padding of 12dp lie inside the drawn background, giving
  // the badge its inset.
  Text(
    modifier = modifier
      .drawBehind(drawBehind)
      .padding(vertical = 4.dp)
      .padding(horizontal = 12.dp),
    text = text,
    color = textColor,
    style = style,
  )
}

/**
 * Rendered at each preview font size, which shows how the radius tracks the text height.
 */
@SJPreview
@SJPreviewFontSizes
@Composable
private fun SJBadgePreview() = SJPreview(ComposableSingletons.`lambda-1`)
