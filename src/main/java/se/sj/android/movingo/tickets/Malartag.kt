/*
 * Zone for producer 313, created by DiscountZone's factory and ranked seventh in its sort order.
 */
package se.sj.android.movingo.tickets

import com.melsanor.apputils.common.collect.ImmutableList

data class Malartag(
    override val producerId: String,
    override val name: String,
    override val externalTicketNumbers: ImmutableList<String>?,
    override val description: String?,
) : DiscountZone()
