/*
 * Draws a selection indicator: a checkmark image when selected, otherwise a thin outlined circle
 * in the theme's onSurface color. Two previews render each state with 16dp padding inside
 * SJPreview.
 */
package se.sj.android.ui.compose.components.radio_button

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import se.sj.android.ui.compose.components.R
import se.sj.android.ui.compose.components.SJPreview

@Composable
fun Checkmark(modifier: Modifier = Modifier, selected: Boolean) {
    if (selected) {
        // The checkmark has a null contentDescription, so accessibility services announce nothing
        // for it.
        Image(
            modifier = modifier.size(24.dp),
            painter = painterResource(R.drawable.ic_done_checkmark),
            contentDescription = null,
        )
    } else {
        // The color is read here rather than in onDraw because the draw lambda is not composable
        // and cannot read MaterialTheme.
        val iconColor = MaterialTheme.colorScheme.onSurface
        // drawCircle's default radius is half the canvas's smaller side, so the circle fills the
        // 23dp box. The 1dp stroke width is converted to pixels inside the draw scope, using its
        // density.
        Canvas(
            modifier = modifier
                .size(23.dp),
            onDraw = {
                drawCircle(color = iconColor, style = Stroke(width = 1.dp.toPx()))
            },
        )
    }
}

@Preview
@Composable
private fun CheckmarkSelectedPreview() {
    SJPreview {
        Checkmark(
            modifier = Modifier.padding(16.dp),
            selected = true,
        )
    }
}

@Preview
@Composable
private fun CheckmarkUnselectedPreview() {
    SJPreview {
        Checkmark(
            modifier = Modifier.padding(16.dp),
            selected = false,
        )
    }
}
