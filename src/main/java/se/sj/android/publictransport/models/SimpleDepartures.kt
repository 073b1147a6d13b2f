package se.sj.android.publictransport.models

import com.melsanor.apputils.common.collect.ImmutableList

/**
 * Wraps a departure list; order is kept exactly as supplied.
 */
data class SimpleDepartures(
    val departures: ImmutableList<SimpleDeparture>,
)
