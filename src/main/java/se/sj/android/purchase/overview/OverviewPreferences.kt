/*
 * Two read-only boolean flags for mocking seats with or near animals.
 */
package se.sj.android.purchase.overview

interface OverviewPreferences {
    val mockSeatWithAnimals: Boolean
    val mockSeatNearAnimals: Boolean
}
