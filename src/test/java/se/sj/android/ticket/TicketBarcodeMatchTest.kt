package se.sj.android.ticket

import org.junit.Assert.assertEquals
import org.junit.Test
import se.sj.android.api.flows.barcode.TicketBarcodeParameter

/**
 * A ticket's barcode is picked among the order's barcodes by its journey, itinerary, consumer and
 * segment: a barcode without a segment fits a segment's ticket only in part, and one of another
 * journey not at all.
 */
class TicketBarcodeMatchTest {
    private fun barcode(journey: String) = ParsedBarcode().apply {
        journeyId = journey
        itineraryId = "I1"
        consumerId = "C1"
    }

    @Test
    fun barcodeWithoutSegmentMatchesOnlyItsOwnJourney() {
        val ticket = TicketBarcodeParameter().apply {
            journeyId = "J1"
            itineraryId = "I1"
            consumerId = "C1"
            segmentId = "S1"
        }
        assertEquals(TicketBarcodeParameter.MATCH_LEVEL_PARTIAL, ticket.matchLevel(barcode("J1")))
        assertEquals(TicketBarcodeParameter.MATCH_LEVEL_NONE, ticket.matchLevel(barcode("J2")))
    }
}
