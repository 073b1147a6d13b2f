/*
 * Holds the app's named colour roles as DayNightColor pairs, each giving one Color for the light
 * theme and one for the dark theme, so a caller picks the variant from the active mode instead of
 * keeping two separate values. Most base roles have a matching on-role that gives the content
 * colour drawn over that base, and each on-role either flips with its base or stays fixed. Two
 * members, darkElevation and movingo, are plain Color values with no dark variant.
 */
package se.sj.android.ui.compose.theme

import androidx.compose.ui.graphics.Color

/**
 * SJ's palette of colours for day/night.
 *
 * Light colors are defined as an 8 digit hexadecimal number composed of 4 components:
 * - Alpha: 2 digits from 00 to ff
 * - Red: 2 digits from 00 to ff
 * - Green: 2 digits from 00 to ff
 * - Blue: 2 digits from 00 to ff
 */
object SJPalette {
  val graniteLight = DayNightColor(lightColor = lightGraniteLight, darkColor = darkGraniteLight)
  val graniteLabel = DayNightColor(lightColor = lightGraniteLabel, darkColor = darkGraniteLabel)

  val leaf = DayNightColor(lightColor = lightLeaf, darkColor = darkLeaf)
  /**
   * Fixed white in both modes, so content on leaf does not invert in dark theme.
   */
  val onLeaf = DayNightColor(lightColor = white, darkColor = white)

  val grass = DayNightColor(lightColor = lightGrass, darkColor = darkGrass)

  val meadow = DayNightColor(lightColor = lightMeadow, darkColor = darkMeadow)
  /**
   * Flips from black in light theme to white in dark, following the change in the meadow
   * background beneath it.
   */
  val onMeadow = DayNightColor(lightColor = black, darkColor = white)

  val skyDark = DayNightColor(lightColor = lightSkyDark, darkColor = darkSkyDark)
  /**
   * Both slots take the light value, so this role looks the same in dark theme.
   */
  val skyContrast = DayNightColor(lightColor = lightSkyContrast, darkColor = lightSkyContrast)
  val onSkyDark = DayNightColor(lightColor = white, darkColor = white)
  val sky = DayNightColor(lightColor = lightSky, darkColor = darkSky)

  val moss = DayNightColor(lightColor = lightMoss, darkColor = darkMoss)
  val onMoss = DayNightColor(lightColor = black, darkColor = white)

  val autumnLeaf = DayNightColor(lightColor = lightAutumnLeaf, darkColor = darkAutumnLeaf)
  val onAutumnLeaf = DayNightColor(lightColor = Color.White, darkColor = Color.White)
  val autumnLeafDark = DayNightColor(lightColor = lightAutumnLeafDark, darkColor = darkAutumnLeafDark)

  val rapeseed = DayNightColor(lightColor = lightRapeseed, darkColor = darkRapeseed)
  val onRapeseed = DayNightColor(lightColor = black, darkColor = black)

  val sand = DayNightColor(lightColor = lightSand, darkColor = darkSand)
  val onSand = DayNightColor(lightColor = black, darkColor = white)

  val warning = DayNightColor(lightColor = lightWarning, darkColor = darkWarning)
  val onWarning = DayNightColor(lightColor = white, darkColor = white)

  val pink = DayNightColor(lightColor = lightPink, darkColor = darkPink)
  val onPink = DayNightColor(lightColor = black, darkColor = white)

  val granite = DayNightColor(lightColor = lightGranite, darkColor = darkGranite)
  /**
   * This on-role is white in light theme and black in dark, the reverse of onSnow and onMeadow.
   */
  val onGranite = DayNightColor(lightColor = white, darkColor = black)

  val snow = DayNightColor(lightColor = lightSnow, darkColor = darkSnow)
  val onSnow = DayNightColor(lightColor = black, darkColor = white)

  /**
   * The bright and dim surfaces read from the ContainerBright and ContainerDim values, so editing
   * those values changes these two roles.
   */
  val surfaceBright: DayNightColor = DayNightColor(lightColor = lightSurfaceContainerBright, darkColor = darkSurfaceContainerBright)
  val surfaceDim: DayNightColor = DayNightColor(lightColor = lightSurfaceContainerDim, darkColor = darkSurfaceContainerDim)
  val surfaceContainerLowest: DayNightColor = DayNightColor(lightColor = lightSurfaceContainerLowest, darkColor = darkSurfaceContainerLowest)
  val surfaceContainerLow: DayNightColor = DayNightColor(lightColor = lightSurfaceContainerLow, darkColor = darkSurfaceContainerLow)
  val surfaceContainer: DayNightColor = DayNightColor(lightColor = lightSurfaceContainer, darkColor = darkSurfaceContainer)
  val surfaceContainerHigh: DayNightColor = DayNightColor(lightColor = lightSurfaceContainerHigh, darkColor = darkSurfaceContainerHigh)
  val surfaceContainerHighest: DayNightColor = DayNightColor(lightColor = lightSurfaceContainerHighest, darkColor = darkSurfaceContainerHighest)

  val countdown: DayNightColor = DayNightColor(lightColor = earth, darkColor = earth)
  val red: DayNightColor = DayNightColor(lightColor = fireRed, darkColor = fireRed)
  /**
   * Uses the same pair as pink, so editing the pink colours also changes this role.
   */
  val trafficInfoIsDown: DayNightColor = DayNightColor(lightColor = lightPink, darkColor = darkPink)
  val leafContrast: DayNightColor = DayNightColor(lightColor = lightLeafContrast, darkColor = darkLeafContrast)
  val darkElevation: Color = Color(0xff1c1c1c)
  /**
   * Translucent, at 12% black over light backgrounds and 20% white over dark ones, so the line
   * takes its tint from what lies beneath it.
   */
  val border: DayNightColor =
    DayNightColor(lightColor = Color.Black.copy(alpha = 0.12f), darkColor = Color.White.copy(alpha = 0.2f))
  /**
   * Holds the same values as border but is its own field, so either can change without touching
   * the other.
   */
  val shimmer: DayNightColor =
    DayNightColor(lightColor = Color.Black.copy(alpha = 0.12f), darkColor = Color.White.copy(alpha = 0.2f))
  /**
   * Opaque (alpha ff) and identical in both modes.
   */
  val sjPrioGrey: DayNightColor = DayNightColor(lightColor = Color(0xffe3e4e5), darkColor = Color(0xffe3e4e5))

  /** No day/night variant. */
  val movingo: Color = movingoLight
}
