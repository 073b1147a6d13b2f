/*
 * Material 3 corner shapes, with the corner radius growing from small (4dp) through medium to
 * large (32dp).
 */
package se.sj.android.peek.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Shapes
import androidx.compose.ui.unit.dp

val shapes = Shapes(
  small = RoundedCornerShape(4.dp),
  medium = RoundedCornerShape(16.dp),
  large = RoundedCornerShape(32.dp),
)
