package se.sj.android.purchase.qf

import se.sj.android.persistence.realtime.nodes.UserQueue

/**
 * Abstracts which settings we care about.
 */
interface QueueFairSettings {
    /**
     * Check if queue fair is specifically turned on in Preferences. Return null if there's no info.
     */
    fun isQueueFairEnabledInPreferences(): Boolean?

    /**
     * Check if queue fair is enabled from Firebase ([UserQueue]).
     */
    fun isQueueFairEnabledInFirebase(userQueueNode: UserQueue?): Boolean
}
