package se.sj.android.movingo.tickets

import com.melsanor.apputils.common.collect.ImmutableList

/**
 * Discount zone of the SJ producer; its SORT_ORDER rank places it among the other zones.
 */
data class SJ(
    override val producerId: String,
    override val name: String,
    override val externalTicketNumbers: ImmutableList<String>?,
    override val description: String?,
) : DiscountZone()
