/*
 * Holds the two point counts for a progress bar, compared by value.
 */
package se.sj.android.profile.profile

data class PointProgressBarState(val currentPoints: Int, val totalPoints: Int)
