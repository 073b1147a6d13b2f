/*
 * Wraps a list of ticket barcodes in an immutable list, one entry per ticket.
 */
package se.sj.android.api.objects

import com.melsanor.apputils.common.collect.ImmutableList

data class TicketBarcodes(val barcodes: ImmutableList<TicketBarcode>)
