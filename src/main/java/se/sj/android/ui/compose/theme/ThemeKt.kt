/*
 * Builds the app's Material 3 theming for Compose from SJPalette entries: fixed dark and light
 * color schemes, a composition local carrying the current container color, and a root theme that
 * picks a scheme from the system dark-mode setting. The button and branded themes read
 * MaterialTheme.colorScheme, shapes and typography from the enclosing composition and copy them
 * with a few fields changed. Their result therefore depends on the theme that surrounds them,
 * usually SJTheme. Everything they do not override is inherited unchanged.
 */
package se.sj.android.ui.compose.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Shapes
import androidx.compose.material3.Typography
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Most roles take the palette's darkColor; primaryContainer uses darkElevation directly, and
 * secondaryContainer uses the same color at half alpha, so whatever lies beneath shows through it.
 */
val DarkColorPalette: ColorScheme = darkColorScheme(
    primary = SJPalette.leaf.darkColor,
    onPrimary = SJPalette.onLeaf.darkColor,
    primaryContainer = SJPalette.darkElevation,
    onPrimaryContainer = Color.White,

    secondary = SJPalette.meadow.darkColor,
    onSecondary = SJPalette.onMeadow.darkColor,
    secondaryContainer = SJPalette.darkElevation.copy(alpha = 0.5f),

    tertiary = SJPalette.snow.darkColor,
    onTertiary = SJPalette.onSnow.darkColor,
    tertiaryContainer = Color.Black,

    background = SJPalette.surfaceContainerLowest.darkColor,
    onBackground = Color.White,
    surface = SJPalette.surfaceContainerLowest.darkColor,
    onSurface = Color.White,

    onSurfaceVariant = Color.White.copy(alpha = 0.6f),
    surfaceTint = Color.White,
    error = SJPalette.red.darkColor,

    outline = SJPalette.border.darkColor,
    outlineVariant = SJPalette.border.darkColor,
    surfaceBright = SJPalette.surfaceBright.darkColor,
    surfaceContainer = SJPalette.surfaceContainer.darkColor,

    surfaceContainerHigh = SJPalette.surfaceContainerHigh.darkColor,
    surfaceContainerHighest = SJPalette.surfaceContainerHighest.darkColor,
    surfaceContainerLow = SJPalette.surfaceContainerLow.darkColor,
    surfaceContainerLowest = SJPalette.surfaceContainerLowest.darkColor,
    surfaceDim = SJPalette.surfaceDim.darkColor
)

/**
 * Every surface container level, plus surfaceBright and surfaceDim, maps to
 * surfaceContainerLowest.lightColor. In light mode, elevation levels are therefore not told apart
 * by color, unlike the dark scheme.
 */
val LightColorPalette: ColorScheme = lightColorScheme(
    primary = SJPalette.leaf.lightColor,
    onPrimary = SJPalette.onLeaf.lightColor,
    primaryContainer = SJPalette.surfaceContainerLowest.lightColor,
    onPrimaryContainer = Color.Black,

    secondary = SJPalette.meadow.lightColor,
    onSecondary = SJPalette.onMeadow.lightColor,
    secondaryContainer = Color.White,

    tertiary = SJPalette.snow.lightColor,
    onTertiary = SJPalette.onSnow.lightColor,
    tertiaryContainer = Color.White,

    background = SJPalette.surfaceContainerLowest.lightColor,
    onBackground = Color.Black,
    surface = SJPalette.surfaceContainerLowest.lightColor,
    onSurface = Color.Black,

    onSurfaceVariant = Color.Black.copy(alpha = 0.6f),
    surfaceTint = Color.White,
    error = SJPalette.red.lightColor,

    outline = SJPalette.border.lightColor,
    outlineVariant = SJPalette.border.lightColor,
    surfaceBright = SJPalette.surfaceContainerLowest.lightColor,
    surfaceContainer = SJPalette.surfaceContainerLowest.lightColor,

    surfaceContainerHigh = SJPalette.surfaceContainerLowest.lightColor,
    surfaceContainerHighest = SJPalette.surfaceContainerLowest.lightColor,
    surfaceContainerLow = SJPalette.surfaceContainerLowest.lightColor,
    surfaceContainerLowest = SJPalette.surfaceContainerLowest.lightColor,
    surfaceDim = SJPalette.surfaceContainerLowest.lightColor
)

/**
 * Readers outside any provider get the value from ThemeLocalContainerColorClosure; with
 * compositionLocalOf, only composables that read the local recompose when a provider changes it.
 */
val LocalContainerColor: ProvidableCompositionLocal<Color> =
    compositionLocalOf(defaultFactory = ThemeLocalContainerColorClosure)

/**
 * The receiver scheme is not consulted; the color comes from SJPalette.shimmer through its
 * composable color(), so it can only be read during composition.
 */
val ColorScheme.shimmer: Color
    @Composable
    get() = SJPalette.shimmer.color()

/**
 * Nested calls override the color only for their own subtree, and the outer value applies again
 * after it.
 */
@Composable
fun ProvideLocalContainerColor(
    containerColor: Color,
    content: @Composable () -> Unit,
) {
    CompositionLocalProvider(
        LocalContainerColor provides containerColor,
        content = content
    )
}

/**
 * The default colorScheme is derived from darkTheme, so passing darkTheme alone switches palettes,
 * while an explicit colorScheme makes darkTheme irrelevant. The defaults for typography and shapes
 * use fully qualified names because the parameters shadow the package-level values.
 */
@Composable
fun SJTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    colorScheme: ColorScheme = if (darkTheme) DarkColorPalette else LightColorPalette,
    typography: Typography = se.sj.android.ui.compose.theme.typography,
    shapes: Shapes = se.sj.android.ui.compose.theme.shapes,
    content: @Composable () -> Unit
) {
    // Providing surface here, outside MaterialTheme, makes LocalContainerColor match the scheme's
    // surface for all content under the root theme.
    ProvideLocalContainerColor(colorScheme.surface) {
        MaterialTheme(
            colorScheme = colorScheme,
            shapes = shapes,
            typography = typography,
            content = content,
        )
    }
}

/**
 * The pink pair is chosen from darkTheme rather than from the enclosing scheme, so a value that
 * disagrees with the outer theme mixes dark pink into a light scheme or the reverse.
 */
@Composable
fun SJDeleteButtonTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit,
) {
    val colorScheme = when (darkTheme) {
        true -> MaterialTheme.colorScheme.copy(
            primary = SJPalette.pink.darkColor,
            onPrimary = SJPalette.onPink.darkColor,
        )
        false -> MaterialTheme.colorScheme.copy(
            primary = SJPalette.pink.lightColor,
            onPrimary = SJPalette.onPink.lightColor,
        )
    }

    // Every button theme sets small to an 8.dp rounded corner, which they use for button shapes.
    val shapes = MaterialTheme.shapes.copy(
        small = RoundedCornerShape(8.dp)
    )

    // labelLarge is replaced with a new TextStyle rather than merged, so any letterSpacing or
    // other field of the outer labelLarge falls back to TextStyle defaults.
    val typography = MaterialTheme.typography.copy(
        labelLarge = TextStyle(
            fontSize = 18.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = sjFontFamily,
            textAlign = TextAlign.Center,
            lineHeight = 28.sp
        )
    )

    MaterialTheme(
        colorScheme = colorScheme,
        shapes = shapes,
        typography = typography,
        content = content
    )
}

/**
 * No colorScheme is passed, so MaterialTheme keeps the enclosing scheme and only the shapes and
 * the bold 19.sp labelLarge change.
 */
@Composable
fun SJPrimaryButtonTheme(
    content: @Composable () -> Unit,
) {
    val shapes = MaterialTheme.shapes.copy(
        small = RoundedCornerShape(8.dp)
    )

    val typography = MaterialTheme.typography.copy(
        labelLarge = TextStyle(
            fontSize = 19.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = sjFontFamily,
            letterSpacing = 0.25.sp,
            lineHeight = 26.sp,
        )
    )

    MaterialTheme(
        shapes = shapes,
        typography = typography,
        content = content
    )
}

@Composable
fun SJSecondaryButtonTheme(
    content: @Composable () -> Unit,
) {
    // Copying secondary into primary makes components that paint with primary, such as a filled
    // Button, draw in secondary colors without any change to those components.
    val colorScheme =
        MaterialTheme.colorScheme.copy(
            primary = MaterialTheme.colorScheme.secondary,
            onPrimary = MaterialTheme.colorScheme.onSecondary,
        )

    val shapes = MaterialTheme.shapes.copy(
        small = RoundedCornerShape(8.dp)
    )

    val typography = MaterialTheme.typography.copy(
        labelLarge = TextStyle(
            fontSize = 19.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = sjFontFamily,
            letterSpacing = 0.25.sp,
            lineHeight = 26.sp,
        )
    )

    MaterialTheme(
        colorScheme = colorScheme,
        shapes = shapes,
        typography = typography,
        content = content
    )
}

@Composable
fun SJTertiaryButtonTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit,
) {
    // Tertiary is copied into primary, in the same way as the secondary button theme.
    val colorScheme =
        MaterialTheme.colorScheme.copy(
            primary = MaterialTheme.colorScheme.tertiary,
            onPrimary = MaterialTheme.colorScheme.onTertiary,
        )

    val shapes = MaterialTheme.shapes.copy(
        small = RoundedCornerShape(8.dp)
    )

    val typography = MaterialTheme.typography.copy(
        labelLarge = TextStyle(
            fontSize = 19.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = sjFontFamily,
            letterSpacing = 0.25.sp,
            lineHeight = 26.sp,
        )
    )

    MaterialTheme(
        colorScheme = colorScheme,
        shapes = shapes,
        typography = typography,
        content = content
    )
}

/**
 * The outer SJTheme picks the scheme from the system setting, then the inner MaterialTheme keeps
 * that scheme except for a Movingo background and white content colors. Surface is unchanged, so
 * LocalContainerColor still holds the scheme's surface.
 */
@Composable
fun MovingoTheme(
    content: @Composable () -> Unit,
) {
    SJTheme {

        MaterialTheme(
            colorScheme = MaterialTheme.colorScheme.copy(
                onPrimaryContainer = Color.White,

                background = SJPalette.movingo,
                onBackground = Color.White,
                onSurface = Color.White,

                surfaceTint = Color.White
            ),
            content = content
        )

    }
}

/**
 * Built in the same way as MovingoTheme, but the background comes from leafContrast.color(), which
 * is resolved during composition instead of being a fixed palette value.
 */
@Composable
fun SJTravelPassTheme(
    content: @Composable () -> Unit,
) {
    SJTheme {

        MaterialTheme(
            colorScheme = MaterialTheme.colorScheme.copy(
                onPrimaryContainer = Color.White,

                background = SJPalette.leafContrast.color(),
                onBackground = Color.White,
                onSurface = Color.White,

                surfaceTint = Color.White
            ),
            content = content
        )

    }
}
