/*
 * Two constants, CHARACTERISTIC and ORIENTATION, visible only within this module.
 */
package se.sj.android.analytics

internal enum class PlacementType {
    CHARACTERISTIC, ORIENTATION
}
