/*
 * Declares two read-only switches, one for seat changing and one for seat changing without a seat
 * map.
 */
package se.sj.android.ticket.change_seats

interface ChangeSeatsFeatureFlags {
    val isChangeSeatsFeatureFlagEnabled: Boolean
    val isChangeSeatsWithoutSeatMapFeatureFlagEnabled: Boolean
}
