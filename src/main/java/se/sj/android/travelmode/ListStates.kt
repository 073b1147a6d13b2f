/*
 * Names the two display states of a list, collapsed or expanded.
 */
package se.sj.android.travelmode

enum class ListStates {
    Collapsed,
    Expanded,
}
