package se.sj.android.peek.theme

object SJPallet {

  /**
   * Acts as the primary color in the theme.
   */
  val primary = DayNightColor(
    lightColor = leaf,
    darkColor = leaf,
  )

  /**
   * Same color in light and dark mode, like primary.
   */
  val countdown = DayNightColor(
    lightColor = earth,
    darkColor = earth,
  )

  /**
   * A color used for indicating that traffic information is down.
   */
  val trafficInfoIsDown = DayNightColor(
    lightColor = pinkLight,
    darkColor = pinkDark,
  )
}
