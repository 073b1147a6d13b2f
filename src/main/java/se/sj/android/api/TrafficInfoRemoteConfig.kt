/*
 * Exposes one boolean flag for whether Firebase traffic info is enabled.
 */
package se.sj.android.api

interface TrafficInfoRemoteConfig {
    fun isFirebaseTrafficInfoEnabled(): Boolean
}
