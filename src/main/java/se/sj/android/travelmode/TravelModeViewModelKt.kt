/*
 * Truncates timestamps to whole minutes and turns any fetch result into traffic-info update state.
 */
package se.sj.android.travelmode

import java.time.ZonedDateTime

internal fun ZonedDateTime.stripSeconds() = this.withSecond(0).withNano(0)

internal fun FetchResult<*>.asTrafficInfoUpdateState(): TrafficInfoUpdateState =
    TrafficInfoUpdateState(this is FetchResult.Failure, timestamp)
