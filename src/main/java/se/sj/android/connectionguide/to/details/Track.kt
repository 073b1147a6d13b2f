/*
 * Describes how a row's track column is drawn: the marker inside the row and the line style above
 * and below it.
 */
package se.sj.android.connectionguide.to.details

data class Track(val dot: Dot, val topLine: Line, val bottomLine: Line) {

    @Suppress("unused")
    enum class Dot {
        STATION,
        STOP,
        ICON,
        NONE,
    }

    @Suppress("unused")
    enum class Line {
        DOTTED,
        LINE,
        NONE,
    }
}
