/*
 * Checks the year card rules for offering a Resplus ticket, for how long a lock to another device
 * lasts, and for which activation state the screen shows. The card helper builds every test card,
 * so each card has one validity period, running from midnight on its first day to 23:59 on its
 * last day, Stockholm time. The addon tests call isCardWithResplusAddon and
 * isExpiringAfterResplusAddonsStartDate, the lock test calls asDurationFromNow on timestamp
 * strings, and the last test calls the activation state closure directly.
 */
package se.sj.android.features.yearcard

import com.melsanor.apputils.common.collect.ImmutableList
import java.time.ZonedDateTime
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import se.sj.android.persistence.model.StoredYearCard
import se.sj.android.util.Interval

/** The rules by which the year card screen offers a Resplus ticket and shows its activation. */
class YearCardResplusRulesTest {

    /**
     * Both ends of every test period are placed in this zone, so the date boundaries below fall at
     * local midnight and 23:59.
     */
    private val stockholm = java.time.ZoneId.of("Europe/Stockholm")

    /**
     * Only the discount code and the two dates vary between cards; the other arguments stay fixed,
     * so they cannot change any outcome below.
     */
    private fun card(code: String, from: String, to: String) = StoredYearCard(
        1L, "YEAR_CARD", "Årskort", code, "1234567890",
        ImmutableList.of(Interval.of(ZonedDateTime.of(java.time.LocalDate.parse(from).atTime(0, 0), stockholm),
            ZonedDateTime.of(java.time.LocalDate.parse(to).atTime(23, 59), stockholm))),
        ImmutableList.of(), org.threeten.bp.Instant.EPOCH,
    )

    @Test
    fun `only the addon discount codes carry a Resplus ticket`() {
        // The code is passed as the assertion message, so a failure names the code that did not
        // count.
        for (code in listOf("AKF", "AKH", "AKJ", "PER", "PRE", "R6R")) {
            assertTrue(code, isCardWithResplusAddon(card(code, "2024-01-01", "2024-12-31")))
        }
        // A code outside the list gives false, and so does a missing card.
        assertFalse(isCardWithResplusAddon(card("AKA", "2024-01-01", "2024-12-31")))
        assertFalse(isCardWithResplusAddon(null))
    }

    @Test
    fun `a card gets the addon only when its validity period ends after the addon's start date`() {
        // The addons started on 31 January 2023: a card whose period ends that day is too old.
        assertFalse(isExpiringAfterResplusAddonsStartDate(card("AKF", "2022-02-01", "2023-01-31")))
        // The period ends one day later, on 1 February 2023 at 23:59, and that is enough to pass.
        assertTrue(isExpiringAfterResplusAddonsStartDate(card("AKF", "2022-02-02", "2023-02-01")))
        // A missing card never counts as expiring after the start date.
        assertFalse(isExpiringAfterResplusAddonsStartDate(null))
    }

    @Test
    fun `a card whose periods have all ended is judged by the one that ended last`() {
        // Both periods lie in the past: the renewed one, not the first, decides.
        val first = card("AKF", "2021-02-01", "2022-01-31")
        val renewed = card("AKF", "2022-02-02", "2023-02-01")
        // The first period is listed before the renewed one, so the rule cannot simply take the
        // first entry.
        val periods = ImmutableList.of(first.validityPeriods.single(), renewed.validityPeriods.single())
        // The copy keeps the first card's code and carries both periods, so only the renewed
        // period's end on 1 February 2023 can make this true.
        assertTrue(isExpiringAfterResplusAddonsStartDate(first.copy(validityPeriods = periods)))
    }

    @Test
    fun `the lock on another device lasts until the server's lockedUntilTime`() {
        val inTwoHours = ZonedDateTime.now().plusHours(2).toString()
        // The string is read a few milliseconds after it is made and is cut to whole minutes, so
        // two hours ahead usually reads as 119; the range 118..120 allows for that.
        val minutes = inTwoHours.asDurationFromNow().toMinutes()
        assertTrue("$minutes", minutes in 118..120)
        // A time an hour in the past gives a negative duration, not zero and not an error.
        assertTrue(ZonedDateTime.now().minusHours(1).toString().asDurationFromNow().isNegative)
    }

    @Test
    fun `an active ticket shows as active even while another activation runs`() = runBlocking {
        // The closure takes two flags, and the first one decides when it is true.
        val state = YearCardViewModelTicketActivationStateClosure()
        // When the first flag is true, the result is IsActive even though the second flag is also
        // true.
        assertEquals(TicketActivationState.IsActive, state(true, true))
        // When the first flag is false, the second flag chooses between Activating and IsInactive.
        assertEquals(TicketActivationState.Activating, state(false, true))
        assertEquals(TicketActivationState.IsInactive, state(false, false))
    }
}
