/*
 * A concrete DiscountZone whose equality and copy use all four overridden properties.
 */
package se.sj.android.movingo.tickets

import com.melsanor.apputils.common.collect.ImmutableList

data class TrosaBussen(
    override val producerId: String,
    override val name: String,
    override val externalTicketNumbers: ImmutableList<String>?,
    override val description: String?,
) : DiscountZone()
