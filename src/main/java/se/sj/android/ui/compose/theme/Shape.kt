/*
 * Sets the Material 3 shape scale, rounding the small, medium and large corners at 8, 16 and 32
 * dp.
 */
package se.sj.android.ui.compose.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Shapes
import androidx.compose.ui.unit.dp

val shapes =
  Shapes(
    small = RoundedCornerShape(8.dp),
    medium = RoundedCornerShape(16.dp),
    large = RoundedCornerShape(32.dp)
  )
