/*
 * Discount zone for Östgötatrafiken, holding producer id, name, and optional external ticket
 * numbers and description.
 */
package se.sj.android.movingo.tickets

import com.melsanor.apputils.common.collect.ImmutableList

data class OstgotaTrafiken(
    override val producerId: String,
    override val name: String,
    override val externalTicketNumbers: ImmutableList<String>?,
    override val description: String?,
) : DiscountZone()
