/*
 * Host contract: Compose State values for layout offsets, plus calls to show, hide, refresh and
 * report Fagus travel mode changes.
 */
package se.sj.android.travelmode

import androidx.compose.runtime.State

interface TravelModeFragmentHost {
    val remarksBarHeight: State<Float>
    val topWindowInset: State<Float>

    fun hideFagusTravelMode()
    fun showFagusTravelMode()
    fun updateFagusPeekView()
    fun onFagusTravelModeExpandedChanged()
    fun onFagusTravelModePeekChanged()
}
