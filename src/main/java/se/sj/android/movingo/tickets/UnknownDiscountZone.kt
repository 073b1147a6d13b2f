/*
 * Instances never equal a TrosaBussen with identical values, because data-class equality also
 * checks the class.
 */
package se.sj.android.movingo.tickets

import com.melsanor.apputils.common.collect.ImmutableList

data class UnknownDiscountZone(
    override val producerId: String,
    override val name: String,
    override val externalTicketNumbers: ImmutableList<String>?,
    override val description: String?,
) : DiscountZone()
