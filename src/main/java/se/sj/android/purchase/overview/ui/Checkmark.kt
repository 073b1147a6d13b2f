/*
 * Draws a selection indicator, either a checkmark image when selected or an outlined circle in the
 * theme's onSurface color, with previews of both states.
 */
package se.sj.android.purchase.overview.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import se.sj.android.purchase.overview.R
import se.sj.android.ui.compose.components.SJPreview

@Composable
fun Checkmark(
  modifier: Modifier = Modifier,
  isSelected: Boolean
) {
  if (isSelected) {
    Image(
      painter = painterResource(R.drawable.ic_done_checkmark),
      contentDescription = null,
      modifier = modifier
        .size(24.dp)
    )
  } else {
    // The color is read here because MaterialTheme can only be read in composable scope, not
    // inside the Canvas draw lambda.
    val circleColor = MaterialTheme.colorScheme.onSurface
    Canvas(
      modifier = modifier
        .size(23.dp)
    ) {
      // With no radius given, drawCircle uses half the smaller canvas side, so the 1dp stroke
      // outlines a circle about 23dp across.
      drawCircle(
        color = circleColor,
        style = Stroke(width = 1.dp.toPx())
      )
    }
  }
}

@Preview
@Composable
private fun CheckmarkUnselectedPreview() {
  SJPreview {
    Checkmark(isSelected = false)
  }
}

@Preview
@Composable
private fun CheckmarkSelectedPreview() {
  SJPreview {
    Checkmark(isSelected = true)
  }
}
