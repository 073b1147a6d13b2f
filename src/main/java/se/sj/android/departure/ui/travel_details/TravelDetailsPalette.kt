/*
 * Holds the day and night colour pairs used for travel details lines, icons and badges, along with
 * two lookups that choose a line colour. colorForDeviation maps a leg's deviation to a colour, and
 * colorForLayoverType returns the layover line colour on every call.
 */
package se.sj.android.departure.ui.travel_details

import androidx.compose.ui.graphics.Color

import se.sj.android.departure.model.Deviation
import se.sj.android.ui.compose.theme.DayNightColor
import se.sj.android.ui.compose.theme.SJPalette

object TravelDetailsPalette {
    /**
     * Line colour for a leg running as planned; disabledLine and disabledIcon use the same
     * graniteLight pair.
     */
    val enabledLine = DayNightColor(SJPalette.grass.lightColor, SJPalette.grass.darkColor)
    val disabledLine = DayNightColor(SJPalette.graniteLight.lightColor, SJPalette.graniteLight.darkColor)

    val layoutLine = DayNightColor(SJPalette.border.lightColor, SJPalette.border.darkColor)

    /** Service icons of a leg that does not run as planned. */
    val disabledIcon = DayNightColor(SJPalette.graniteLight.lightColor, SJPalette.graniteLight.darkColor)

    val canceledBackground = DayNightColor(SJPalette.red.lightColor, SJPalette.red.darkColor)
    /**
     * The content colours are the same in both modes: white on red and black on rapeseed.
     */
    val canceledContent = DayNightColor(Color.White, Color.White)
    val soldOutBackground = DayNightColor(SJPalette.rapeseed.lightColor, SJPalette.rapeseed.darkColor)
    val soldOutContent = DayNightColor(Color.Black, Color.Black)

    /** The badge of a change of station and of other service notes, on the light line colour. */
    val stationChangeBackground = DayNightColor(SJPalette.graniteLight.lightColor, SJPalette.graniteLight.darkColor)
    val stationChangeContent = DayNightColor(Color.Black, Color.White)
}

/**
 * The when has no else branch, so every Deviation value must be listed here for the code to
 * compile; null, meaning no deviation, gives the enabled line, and Deviation.SoldOut gives
 * soldOutBackground.
 */
fun TravelDetailsPalette.colorForDeviation(deviation: Deviation?) = when (deviation) {
    null -> enabledLine
    Deviation.Canceled -> canceledBackground
    Deviation.SoldOut -> soldOutBackground
}

/**
 * Takes no input and returns layoutLine.
 */
fun TravelDetailsPalette.colorForLayoverType() = layoutLine
