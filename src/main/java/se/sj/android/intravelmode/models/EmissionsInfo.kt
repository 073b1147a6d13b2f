/*
 * Pairs carbon dioxide savings compared with a car and with a plane.
 */
package se.sj.android.intravelmode.models

import androidx.annotation.IntRange

data class EmissionsInfo(
    @IntRange(from = 1) val carbonDioxideSavedVsCar: Int,
    @IntRange(from = 1) val carbonDioxideSavedVsPlane: Int,
) {
    /**
     * The annotations don't enforce anything at runtime; zero or negative values throw
     * IllegalArgumentException here.
     */
    init {
        require(carbonDioxideSavedVsCar >= 1)
        require(carbonDioxideSavedVsPlane >= 1)
    }
}
