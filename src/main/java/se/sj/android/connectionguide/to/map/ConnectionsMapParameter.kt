/*
 * Carries journey, order, station, trip, direction and traffic-zone values as one Parcelable, with
 * Parcelize generating the parcel code; only the from-station id may be null.
 */
package se.sj.android.connectionguide.to.map

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import se.sj.android.connectionguide.ConnectionDirection

@Parcelize
data class ConnectionsMapParameter(
        val journeyId: String,
        val orderId: String,
        val fromStationSjApiId: String?,
        val toStationSjApiId: String,
        val mapTrip: MapTrip,
        val direction: ConnectionDirection,
        val isLocalTrafficZone: Boolean
) : Parcelable
