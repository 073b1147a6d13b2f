/*
 * Defines the app's fixed color constants as top-level values, mostly in light and dark pairs
 * named with a light or dark prefix, plus a few single values. Each is built from a 32-bit ARGB
 * literal, so a leading FF byte means fully opaque.
 */
package se.sj.android.ui.compose.theme

import androidx.compose.ui.graphics.Color

// PRIMARY
val lightGraniteLight: Color = Color(0xFFE1E1DD)
val darkGraniteLight: Color = Color(0xFF2B2B2B)

val lightLeaf: Color = Color(0xFF00AB3B)
val darkLeaf: Color = Color(0xFF009433)

val lightGrass: Color = Color(0xFF62DB5A)
val darkGrass: Color = Color(0xFF1BBD0F)

val lightMeadow: Color = Color(0xFFE8F7E4)
val darkMeadow: Color = Color(0xFF30462B)

val lightSkyDark: Color = Color(0xFF00A2C7)
val darkSkyDark: Color = Color(0xFF008DAD)

val lightSky: Color = Color(0xFF22BCE8)
val darkSky: Color = Color(0xFF15A3CB)

val lightMoss: Color = Color(0xFFE8F7F6)
val darkMoss: Color = Color(0xFF2B4146)

val lightAutumnLeaf: Color = Color(0xFFF56200)
val darkAutumnLeaf: Color = Color(0xFFED5B1C)

val lightAutumnLeafDark: Color = Color(0xFFD64000)
val darkAutumnLeafDark: Color = Color(0xFFED5B1C)

val lightRapeseed: Color = Color(0xFFFFD700)
val darkRapeseed: Color = Color(0xFFFFD700)

val lightSand: Color = Color(0xFFF9F4CF)
val darkSand: Color = Color(0xFF46412B)

/**
 * Both warning variants are the same red, and fireRed below reuses that value.
 */
val lightWarning: Color = Color(0xFFDE1F26)
val darkWarning: Color = Color(0xFFDE1F26)

val lightPink: Color = Color(0xFFFCE9E9)
val darkPink: Color = Color(0xFF593636)

val lightGranite: Color = Color(0xFF696B57)
val darkGranite: Color = Color(0xFF8C8C8C)

/**
 * The 0x99 alpha byte is 153 of 255, about 60% opacity, so these labels blend with what lies
 * beneath: black in light and white in dark.
 */
val lightGraniteLabel: Color = Color(0x99000000)
val darkGraniteLabel: Color = Color(0x99FFFFFF)

val lightSnow: Color = Color(0xFFF5F5EE)
val darkSnow: Color = Color(0xFF474747)

val fireRed: Color = Color(0xFFDE1F26)

val earth: Color = Color(0xFFFF6701)

val lightLeafContrast: Color = Color(0xFF00852E)
val darkLeafContrast: Color = Color(0xFF30462B)

val lightSkyContrast: Color = Color(0xFF00819E)
// PRIMARY

// SURFACE CONTAINER
val lightSurfaceContainerLowest: Color = Color.White
/**
 * Dark surface containers step up in brightness from Lowest to Highest (0x12, 0x1E, 0x2C, 0x2F,
 * 0x33 per channel), while every light container is plain white.
 */
val darkSurfaceContainerLowest: Color = Color(0xFF121212)

val lightSurfaceContainerLow: Color = Color.White
val darkSurfaceContainerLow: Color = Color(0xFF1E1E1E)

val lightSurfaceContainer: Color = Color.White
val darkSurfaceContainer: Color = Color(0xFF2C2C2C)

val lightSurfaceContainerHigh: Color = Color.White
val darkSurfaceContainerHigh: Color = Color(0xFF2F2F2F)

val lightSurfaceContainerHighest: Color = Color.White
val darkSurfaceContainerHighest: Color = Color(0xFF333333)

/**
 * Bright and Dim add no new colors: they alias the Highest and Lowest values, so changing those
 * changes these too.
 */
val lightSurfaceContainerBright: Color = lightSurfaceContainerHighest
val darkSurfaceContainerBright: Color = darkSurfaceContainerHighest

val lightSurfaceContainerDim: Color = lightSurfaceContainerLowest
val darkSurfaceContainerDim: Color = darkSurfaceContainerLowest
// SURFACE CONTAINER

// RESISTANT VALUES
val movingoLight: Color = Color(0xFF0046A5)
// RESISTANT VALUES

val black: Color = Color.Black

val white: Color = Color.White
