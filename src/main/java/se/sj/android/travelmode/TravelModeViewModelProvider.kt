package se.sj.android.travelmode

/**
 * Provides the factory used to create [TravelModeViewModel] instances.
 */
interface TravelModeViewModelProvider {
    /**
     * Each call supplies the factory that creates TravelModeViewModel instances.
     */
    fun travelModeViewModelFactory(): TravelModeViewModel.Factory
}
