/*
 * Holds a track label, defaulting to "3", and whether it changed.
 */
package se.sj.android.ctm.commute.model

data class DebugTrack(val track: String = "3", val hasChanged: Boolean = false)
