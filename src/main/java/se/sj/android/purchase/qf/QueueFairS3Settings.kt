/*
 * Passes the preference flag straight through and counts Firebase as enabled only when the
 * purchaseS3 node's enabled_android is exactly true, so a missing node means off.
 */
package se.sj.android.purchase.qf

import se.sj.android.persistence.realtime.nodes.UserQueue
import se.sj.android.preferences.Preferences

/**
 * Settings that read the purchaseS3 node from Firebase.
 */
class QueueFairS3Settings(private val preferences: Preferences) : QueueFairSettings {
    override fun isQueueFairEnabledInPreferences(): Boolean? {
        return preferences.queueFairEnabled()
    }

    override fun isQueueFairEnabledInFirebase(userQueueNode: UserQueue?) =
        userQueueNode?.purchaseS3?.enabled_android == true
}
