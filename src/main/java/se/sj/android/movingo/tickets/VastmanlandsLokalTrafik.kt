/*
 * Same shape as the other DiscountZone data classes; its class is what tells callers which zone
 * this is.
 */
package se.sj.android.movingo.tickets

import com.melsanor.apputils.common.collect.ImmutableList

data class VastmanlandsLokalTrafik(
    override val producerId: String,
    override val name: String,
    override val externalTicketNumbers: ImmutableList<String>?,
    override val description: String?,
) : DiscountZone()
