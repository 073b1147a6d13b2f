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
  /**
   * Each entry pairs a day and a night colour; the light* and dark* values it names are defined
   * outside this object in the same package.
   */
  val graniteLight = DayNightColor(day = lightGraniteLight, night = darkGraniteLight)
  val graniteLabel = DayNightColor(day = lightGraniteLabel, night = darkGraniteLabel)

  val leaf = DayNightColor(day = lightLeaf, night = darkLeaf)
  val onLeaf = DayNightColor(day = white, night = white)

  val grass = DayNightColor(day = lightGrass, night = darkGrass)

  val meadow = DayNightColor(day = lightMeadow, night = darkMeadow)
  val onMeadow = DayNightColor(day = black, night = white)

  val skyDark = DayNightColor(day = lightSkyDark, night = darkSkyDark)
  /**
   * Both variants use the light colour, so this one does not change between day and night.
   */
  val skyContrast = DayNightColor(day = lightSkyContrast, night = lightSkyContrast)
  val onSkyDark = DayNightColor(day = white, night = white)
  val sky = DayNightColor(day = lightSky, night = darkSky)

  val moss = DayNightColor(day = lightMoss, night = darkMoss)
  val onMoss = DayNightColor(day = black, night = white)

  val autumnLeaf = DayNightColor(day = lightAutumnLeaf, night = darkAutumnLeaf)
  /**
   * Uses Compose's built-in white rather than the palette's white value used by the other on*
   * entries.
   */
  val onAutumnLeaf = DayNightColor(day = Color.White, night = Color.White)
  val autumnLeafDark = DayNightColor(day = lightAutumnLeafDark, night = darkAutumnLeafDark)

  val rapeseed = DayNightColor(day = lightRapeseed, night = darkRapeseed)
  /**
   * Black in both modes, unlike most on* entries, which switch to white at night.
   */
  val onRapeseed = DayNightColor(day = black, night = black)

  val sand = DayNightColor(day = lightSand, night = darkSand)
  val onSand = DayNightColor(day = black, night = white)

  val warning = DayNightColor(day = lightWarning, night = darkWarning)
  val onWarning = DayNightColor(day = white, night = white)

  val pink = DayNightColor(day = lightPink, night = darkPink)
  val onPink = DayNightColor(day = black, night = white)

  val granite = DayNightColor(day = lightGranite, night = darkGranite)
  /**
   * Inverts the usual pattern: white text by day, black by night.
   */
  val onGranite = DayNightColor(day = white, night = black)

  val snow = DayNightColor(day = lightSnow, night = darkSnow)
  val onSnow = DayNightColor(day = black, night = white)

  val surfaceBright: DayNightColor = DayNightColor(day = lightSurfaceContainerBright, night = darkSurfaceContainerBright)
  val surfaceDim: DayNightColor = DayNightColor(day = lightSurfaceContainerDim, night = darkSurfaceContainerDim)
  val surfaceContainerLowest: DayNightColor = DayNightColor(day = lightSurfaceContainerLowest, night = darkSurfaceContainerLowest)
  val surfaceContainerLow: DayNightColor = DayNightColor(day = lightSurfaceContainerLow, night = darkSurfaceContainerLow)
  val surfaceContainer: DayNightColor = DayNightColor(day = lightSurfaceContainer, night = darkSurfaceContainer)
  val surfaceContainerHigh: DayNightColor = DayNightColor(day = lightSurfaceContainerHigh, night = darkSurfaceContainerHigh)
  val surfaceContainerHighest: DayNightColor = DayNightColor(day = lightSurfaceContainerHighest, night = darkSurfaceContainerHighest)

  /**
   * Same colour in both modes, so no night variant exists for countdown.
   */
  val countdown: DayNightColor = DayNightColor(day = earth, night = earth)
  val red: DayNightColor = DayNightColor(day = fireRed, night = fireRed)
  /**
   * Shares its values with pink, so changing pink's light or dark colour does not affect this
   * entry.
   */
  val trafficInfoIsDown: DayNightColor = DayNightColor(day = lightPink, night = darkPink)
  val leafContrast: DayNightColor = DayNightColor(day = lightLeafContrast, night = darkLeafContrast)
  /**
   * A plain Color, not a DayNightColor, so callers must choose when to apply it themselves.
   */
  val darkElevation: Color = Color(0xff1c1c1c)
  /**
   * Translucent overlays: 12% black by day, 20% white at night, blended over whatever lies
   * beneath.
   */
  val border: DayNightColor =
    DayNightColor(day = Color.Black.copy(alpha = 0.12f), night = Color.White.copy(alpha = 0.2f))
  /**
   * Same values as border but declared separately, so either can change without touching the
   * other.
   */
  val shimmer: DayNightColor =
    DayNightColor(day = Color.Black.copy(alpha = 0.12f), night = Color.White.copy(alpha = 0.2f))
  /**
   * Fixed opaque grey for both modes.
   */
  val sjPrioGrey: DayNightColor = DayNightColor(day = Color(0xffe3e4e5), night = Color(0xffe3e4e5))

  /** No day/night variant. */
  val movingo: Color = movingoLight
}
