/*
 * Defines the SJ Sans font family and a Material 3 Typography built on it. Each style's fontWeight
 * and fontStyle pick the matching face in sjFontFamily. Typography styles not listed here keep
 * their Material defaults, which do not use sjFontFamily.
 */
package se.sj.android.peek.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import se.sj.android.peek.R

/**
 * Faces are matched by weight and style. The regular face has Normal weight and upright style, and
 * italic exists only at Normal weight.
 */
val sjFontFamily = FontFamily(
  Font(R.font.sj_sans_regular),
  Font(R.font.sj_sans_medium, FontWeight.Medium),
  Font(R.font.sj_sans_bold, FontWeight.Bold),
  Font(R.font.sj_sans_italic, FontWeight.Normal, FontStyle.Italic),
)

/**
 * Deprecated in favour of the tnum font feature setting on sjFontFamily, which gives tabular
 * digits without a second family.
 */
@Deprecated("Use tnum fontFeatureSetting on sj font")
val sjMonoSpaceFontFamily = FontFamily(
  Font(R.font.sj_sans_mono_regular),
  Font(R.font.sj_sans_mono_medium, FontWeight.Medium),
  Font(R.font.sj_sans_mono_bold, FontWeight.Bold),
)

/**
 * labelLarge uses W500, the same weight as Medium, so it resolves to sj_sans_medium just as the
 * headline and title styles do.
 */
val typography = Typography(
  headlineSmall = TextStyle(
    fontSize = 28.sp,
    fontWeight = FontWeight.Medium,
    fontFamily = sjFontFamily,
    letterSpacing = 0.25.sp,
  ),
  titleLarge = TextStyle(
    fontSize = 24.sp,
    fontWeight = FontWeight.Medium,
    fontFamily = sjFontFamily,
    letterSpacing = 0.25.sp,
  ),
  titleMedium = TextStyle(
    fontSize = 20.sp,
    fontWeight = FontWeight.Bold,
    fontFamily = sjFontFamily,
    letterSpacing = 0.25.sp,
  ),
  bodyLarge = TextStyle(
    fontSize = 16.sp,
    fontWeight = FontWeight.Normal,
    fontFamily = sjFontFamily,
  ),
  labelLarge = TextStyle(
    fontSize = 14.sp,
    fontWeight = FontWeight.W500,
    fontFamily = sjFontFamily,
  ),
  bodySmall = TextStyle(
    fontSize = 12.sp,
    fontWeight = FontWeight.Normal,
    fontFamily = sjFontFamily,
  ),
)
