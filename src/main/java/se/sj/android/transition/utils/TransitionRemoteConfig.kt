package se.sj.android.transition.utils

/**
 * The remote settings of the move to the new purchase flow and the new travel system.
 */
interface TransitionRemoteConfig {
    val isTransitionScreenEnabled: Boolean
    val isNewPurchaseTravelPassEnabled: Boolean

    /** ISO date-time with offset from which journeys are sold in the new flow. */
    val transitionStartOfTravel: String
    val isFagusEnabled: Boolean
}
