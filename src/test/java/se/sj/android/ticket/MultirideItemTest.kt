/*
 * Builds multiride cards with builder defaults and checks the MultirideItem that copyOf makes of
 * each: days left, renewal, activation and menu actions. By default the card is a month card that
 * began 30 days ago and ends in 20, with one barcode still valid for two hours and no customer.
 * All times are set relative to now in the app's zone, so the expectations hold on whatever day
 * the test runs.
 */
package se.sj.android.ticket

import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.common.collect.ImmutableSortedSet
import java.time.LocalDate
import java.time.LocalTime
import okio.ByteString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import se.sj.android.api.objects.Name
import se.sj.android.models.SimpleKeyValue
import se.sj.android.repositories.BarcodeEncoding
import se.sj.android.repositories.Multiride
import se.sj.android.repositories.MultirideBarcode
import se.sj.android.repositories.MultirideClass
import se.sj.android.repositories.MultirideGroup
import se.sj.android.repositories.MultirideType
import se.sj.android.util.DateUtils
import se.sj.android.util.Interval

/** A multiride card in the tickets list: its days left, when renewal is offered, its activation state and its menu. */
class MultirideItemTest {
    private val zone = DateUtils.getSJZoneId()
    /**
     * Noon, far from midnight, keeps the instant on the intended date of the app's zone.
     */
    private fun noonIn(days: Long) = LocalDate.now(zone).plusDays(days).atTime(LocalTime.NOON).atZone(zone).toInstant()
    /**
     * Expiry is now plus the given hours, so a negative count gives a barcode that has already
     * expired.
     */
    private fun barcode(expiresInHours: Long) = MultirideBarcode(ByteString.EMPTY, "AZTEC", ImmutableList.of(),
        org.threeten.bp.Instant.ofEpochMilli(System.currentTimeMillis() + expiresInHours * 3_600_000), BarcodeEncoding.values().first(), ImmutableList.of())
    private fun multiride(type: MultirideType = MultirideType.MONTH_CARD, endsInDays: Long = 20, barcodes: List<MultirideBarcode> = listOf(barcode(2)), customer: String? = null) =
        Multiride(1, "order", "", null, type, MultirideGroup.OTHER, null, MultirideClass.UNKNOWN, SimpleKeyValue("s", "Service"), SimpleKeyValue("VU", "Vuxen"),
            Name("Anna", "Berg"), "T1", null, SimpleKeyValue("A", "Aby"), SimpleKeyValue("B", "Bby"), null,
            Interval(noonIn(-30), noonIn(endsInDays)), ImmutableList.of(), null, ImmutableList.of(*barcodes.toTypedArray()), ImmutableList.of(), ImmutableList.of(), ImmutableSortedSet.of(), customer)
    /**
     * copyOf also takes the flags for a card being activated and for renewal forced.
     */
    private fun item(multiride: Multiride, beingActivated: Boolean = false, forceRenew: Boolean = false) = MultirideItem.copyOf(multiride, beingActivated, forceRenew)

    @Test fun `renewal is offered for a renewable card in its last six days, or always when forced`() {
        // Worked: a card ending today has 1 day left and one ending in 10 days has 11, so the end
        // day itself counts.
        assertEquals(1, item(multiride(endsInDays = 0)).daysLeft)
        assertEquals(11, item(multiride(endsInDays = 10)).daysLeft)
        assertFalse(item(multiride(endsInDays = 10)).canRenew)
        assertTrue("forced", item(multiride(endsInDays = 10), forceRenew = true).canRenew)
        // endsInDays 6 means 7 days left and no offer, while endsInDays 5 means 6 days left and
        // the offer.
        assertFalse("7 days left", item(multiride(endsInDays = 6)).canRenew)
        assertTrue("6 days left", item(multiride(endsInDays = 5)).canRenew)
        // A card of type MOVINGO is also renewable.
        assertTrue(item(multiride(MultirideType.MOVINGO, endsInDays = 2)).canRenew)
        // A bundle never renews, whether near its end or forced.
        assertFalse("a bundle does not renew", item(multiride(MultirideType.BUNDLE, endsInDays = 2)).canRenew)
        assertFalse("a bundle does not renew, even forced", item(multiride(MultirideType.BUNDLE, endsInDays = 2), forceRenew = true).canRenew)
    }

    @Test fun `a card shows its ticket while its barcodes are valid, and is being activated only until then`() {
        // With a valid barcode, the item counts as activated and is no longer being activated,
        // despite the flag.
        val active = item(multiride(), beingActivated = true)
        assertTrue(active.canShowTicket)
        assertTrue(active.isActivated)
        assertFalse("the ticket already shows", active.isBeingActivated)
        // One expired barcode among valid ones hides the ticket, so the card still counts as being
        // activated.
        val expiredBarcode = item(multiride(barcodes = listOf(barcode(2), barcode(-1))), beingActivated = true)
        assertFalse(expiredBarcode.canShowTicket)
        assertTrue(expiredBarcode.isActivated)
        assertTrue(expiredBarcode.isBeingActivated)
        // With no barcodes and no flag set, the card is neither activated nor being activated.
        val notActivated = item(multiride(barcodes = emptyList()))
        assertFalse(notActivated.isActivated)
        assertFalse(notActivated.isBeingActivated)
    }

    @Test fun `the menu has the ticket number, about Movingo for a Movingo card, and remove for a card of no account`() {
        // Without a customer, the menu offers the ticket number and remove; with a customer on a
        // MOVINGO card, it offers the about action and the ticket number, and remove is gone.
        assertEquals(setOf(MultirideOverflowAction.TICKET_NUMBER, MultirideOverflowAction.REMOVE), item(multiride()).overflowActions.toSet())
        assertEquals(setOf(MultirideOverflowAction.ABOUT_MOVINGO, MultirideOverflowAction.TICKET_NUMBER),
            item(multiride(MultirideType.MOVINGO, customer = "c1")).overflowActions.toSet())
    }
}
