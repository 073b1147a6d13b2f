/*
 * Builds the app's typography from one font family of bundled font resources and a Material 3
 * Typography whose styles use that family. A composable helper divides an Int by the current font
 * scale before converting it to sp, so text keeps a fixed size whatever the user's font setting.
 * For example, with fontScale 1.5, getNonScaledSp(18) gives 12.sp, which the system then scales
 * back up to the size 18 sp has at scale 1.
 */
package se.sj.android.ui.compose.theme

import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * Each Font maps one bundled resource to a weight and style that Compose matches against text
 * requests, and only the regular weight has an italic file.
 */
val sjFontFamily =
  FontFamily(
    Font(R.font.sj_sans_regular, FontWeight.Normal),
    Font(R.font.sj_sans_medium, FontWeight.Medium),
    Font(R.font.sj_sans_bold, FontWeight.Bold),
    Font(R.font.sj_sans_regular_italic, FontWeight.Normal, style = FontStyle.Italic),
  )

/**
 * Sets 13 of Material 3's 15 styles, so displayLarge and displayMedium keep the library defaults
 * and do not use sjFontFamily. bodySmall repeats bodyMedium and labelSmall repeats labelMedium.
 * From titleMedium on, only labelLarge sets letterSpacing; the other styles leave it unspecified.
 */
val typography =
  Typography(
    displaySmall =
      TextStyle(
        fontSize = 36.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = sjFontFamily,
        letterSpacing = 0.25.sp,
        lineHeight = 40.sp,
      ),
    headlineLarge =
      TextStyle(
        fontSize = 32.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = sjFontFamily,
        letterSpacing = 0.25.sp,
        lineHeight = 36.sp,
      ),
    headlineMedium =
      TextStyle(
        fontSize = 24.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = sjFontFamily,
        letterSpacing = 0.25.sp,
        lineHeight = 32.sp,
      ),
    headlineSmall =
      TextStyle(
        fontSize = 19.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = sjFontFamily,
        letterSpacing = 0.25.sp,
        lineHeight = 28.sp,
      ),
    titleLarge =
      TextStyle(
        fontSize = 18.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = sjFontFamily,
        letterSpacing = 0.25.sp,
        lineHeight = 28.sp,
      ),
    titleMedium =
      TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = sjFontFamily,
        lineHeight = 24.sp,
      ),
    titleSmall =
      TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = sjFontFamily,
        lineHeight = 20.sp,
      ),
    bodyLarge =
      TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = sjFontFamily,
        lineHeight = 24.sp,
      ),
    bodyMedium =
      TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = sjFontFamily,
        lineHeight = 20.sp,
      ),
    bodySmall =
      TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = sjFontFamily,
        lineHeight = 20.sp,
      ),
    labelLarge =
      TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = sjFontFamily,
        letterSpacing = 0.25.sp,
        lineHeight = 20.sp,
      ),
    labelMedium =
      TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = sjFontFamily,
        lineHeight = 16.sp,
      ),
    labelSmall =
      TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = sjFontFamily,
        lineHeight = 16.sp,
      ),
  )

/** Returns [value] as sp that ignores the user's font scale. */
@Composable fun getNonScaledSp(value: Int): TextUnit = (value / LocalDensity.current.fontScale).sp
