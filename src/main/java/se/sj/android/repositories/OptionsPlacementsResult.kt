package se.sj.android.repositories

import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.common.collect.ImmutableMap
import se.sj.android.api.TransportBlockedSeats
import se.sj.android.api.objects.ConsumerOptions
import se.sj.android.api.objects.Placement
import se.sj.android.api.objects.ServiceGroupElementKey
import se.sj.android.api.objects.Transport

/**
 * Holder for fetched options and/or placements data.
 *
 * At any point one or more of the data [options], [placement], [transport] and [transportBlockedSeats]
 * may be unpopulated and unfetched.
 */
data class OptionsPlacementsResult(

    val serviceGroupElementKey: ServiceGroupElementKey,
    val options: ImmutableMap<Int, ImmutableList<ConsumerOptions.Option>>,
    val placement: Placement?,
    val transport: Transport?,
    val transportBlockedSeats: TransportBlockedSeats?
)
