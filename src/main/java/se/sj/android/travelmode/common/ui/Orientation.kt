/*
 * Names the two axes, horizontal or vertical, that a layout can follow.
 */
package se.sj.android.travelmode.common.ui

enum class Orientation {
    Horizontal,
    Vertical
}
