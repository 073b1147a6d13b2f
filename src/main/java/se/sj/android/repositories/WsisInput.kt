/*
 * Bundles a key with a station's location code, a stop's actual and scheduled departure times and
 * its actual track.
 */
package se.sj.android.repositories

import java.time.Instant
import java.time.ZonedDateTime

import se.sj.android.api.objects.Station
import se.sj.android.api.objects.Stop

internal data class WsisInput(val key: WhereToStandKey, val locationCode: String?, val actualDepartureTime: Instant?, val departureTime: ZonedDateTime?, val track: String?) {

    /**
     * Each field falls to null through the safe-call chain whenever the station, stop, departure
     * or time on its path is null.
     */
    constructor(key: WhereToStandKey, station: Station?, stop: Stop?)
            : this(key, station?.sjmg()?.locationCode(), stop?.departure?.time()?.getActualTime()?.toInstant(), stop?.departure?.time()?.scheduledTime(),
            stop?.departure?.track()?.actualTrack)
}
