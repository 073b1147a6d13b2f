/*
 * Passes the preference flag straight through and counts Firebase as enabled only when the
 * purchase node's enabled_android is exactly true, so a missing node means off.
 */
package se.sj.android.purchase.qf

import se.sj.android.persistence.realtime.nodes.UserQueue
import se.sj.android.preferences.Preferences

/**
 * Settings that read the purchase node from Firebase.
 */
class QueueFairSettingsOld(private val preferences: Preferences) : QueueFairSettings {
    override fun isQueueFairEnabledInPreferences(): Boolean? {
        return preferences.queueFairEnabled()
    }

    override fun isQueueFairEnabledInFirebase(userQueueNode: UserQueue?) =
        userQueueNode?.purchase?.enabled_android == true
}
