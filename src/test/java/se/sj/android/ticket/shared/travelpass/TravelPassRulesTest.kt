/*
 * Checks the rules for the tickets tab's travel passes on passes built from TravelPassInstance
 * previews. The checks cover validity and the displayed period after asTravelPass, activation from
 * stored Movingo and year card payloads, and the choice of a default pass. One helper builds every
 * pass from a shared `now`, with category, image, card number, period and trip count as
 * parameters. The closures are called directly with plain lists, and runBlocking lets the
 * suspending ones run inside the tests.
 */
package se.sj.android.ticket.shared.travelpass

import java.time.Instant
import java.time.OffsetDateTime
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import se.sj.android.fagus.model.shared.TravelPassCardImage
import se.sj.android.fagus.model.shared.TravelPassCategory
import se.sj.android.fagus.model.shared.TravelPassInstance
import se.sj.android.fagus.model.shared.TripCounter
import se.sj.android.features.yearcard.store.MovingoTicketPayload
import se.sj.android.features.yearcard.store.YearCardTicketPayload

/** The tickets tab's travel passes: when one is valid, when it counts as activated, which one is the default. */
class TravelPassRulesTest {
    /**
     * One instant for all helper dates, so the day offsets compared below line up.
     */
    private val now = OffsetDateTime.now()
    /**
     * Defaults: a recruit card with the SjGreen image, started 5 days ago, ending in 25, with 7 of
     * 10 trips left; trips = null leaves no trip counter.
     */
    private fun pass(start: OffsetDateTime? = now.minusDays(5), end: OffsetDateTime? = now.plusDays(25), trips: Int? = 7,
                     category: TravelPassCategory = TravelPassCategory.RecruitCard, image: TravelPassCardImage = TravelPassCardImage.SjGreen, card: String = "9752209712345678") =
        TravelPassInstance.preview(cardNumber = card, category = category, cardImage = image, validityStartDate = start, validityEndDate = end,
            tripCounter = trips?.let { TripCounter(unlimited = false, currentValue = it, maximumValue = 10) })

    @Test fun `a pass is valid while it has trips left and its end has not passed`() {
        assertTrue(pass().asTravelPass().isValid())
        assertFalse("no trips left", pass(trips = 0).asTravelPass().isValid())
        assertFalse("ended an hour ago, trips left", pass(end = now.minusHours(1)).asTravelPass().isValid())
        assertFalse("ended an hour ago, no trip counter", pass(end = now.minusHours(1), trips = null).asTravelPass().isValid())
        assertTrue("no end date", pass(end = null, trips = null).asTravelPass().isValid())
        val mapped = pass(start = now.minusDays(5), end = now.plusDays(25)).asTravelPass()
        // A pass stored as ending 25 days ahead shows its last day as 24 days ahead: the displayed
        // period ends the day before the stored end, with dates only.
        assertEquals(now.minusDays(5).toLocalDate() to now.plusDays(24).toLocalDate(), mapped.validityPeriodForDisplay)
        assertNull("a period needs both ends", pass(end = null).asTravelPass().validityPeriod)
    }

    @Test fun `a Movingo pass or year card counts as activated when a stored payload carries its id`() = runBlocking {
        val movingo = pass(image = TravelPassCardImage.Movingo, category = TravelPassCategory.Movingo, card = "111")
        val yearCard = pass(category = TravelPassCategory.YearCard, card = "222")
        val other = pass(category = TravelPassCategory.MonthlyCard, card = "333")
        val expiry = Instant.now().plusSeconds(3600)
        val passes = listOf(movingo, yearCard, other)
        // With no stored payloads, none of the three passes counts as activated.
        val none = TravelPassRepositoryActiveTravelPassesClosure()(passes, emptyList(), emptyList())
        assertEquals(listOf(false, false, false), none.map { it.isActivated })
        // Payloads carry the Movingo pass's movingoId, the year card's yearCardId and also the
        // monthly card's movingoId; only the first two passes are expected to turn activated.
        val all = TravelPassRepositoryActiveTravelPassesClosure()(passes,
            listOf(MovingoTicketPayload(1, "p", movingo.movingoId, ByteArray(0), expiry), MovingoTicketPayload(2, "p", other.movingoId, ByteArray(0), expiry)),
            listOf(YearCardTicketPayload(1, "p", yearCard.yearCardId, ByteArray(0), expiry)))
        assertEquals(listOf(true, true, false), all.map { it.isActivated })
        // isMovingo is expected only for the pass built with the Movingo category and image.
        assertEquals(listOf(true, false, false), all.map { it.isMovingo })
        // Each id sits in the other kind's list, the year card's movingoId among Movingo payloads
        // and the Movingo pass's yearCardId among year card payloads, and no pass is expected to
        // count as activated.
        val swapped = TravelPassRepositoryActiveTravelPassesClosure()(passes,
            listOf(MovingoTicketPayload(1, "p", yearCard.movingoId, ByteArray(0), expiry)), listOf(YearCardTicketPayload(1, "p", movingo.yearCardId, ByteArray(0), expiry)))
        assertEquals(listOf(false, false, false), swapped.map { it.isActivated })
    }

    @Test fun `the default pass is one within its period, a year card before a recruit card before an employee card`() = runBlocking {
        val employee = pass(category = TravelPassCategory.EmployeeCard, card = "1")
        val recruit = pass(category = TravelPassCategory.RecruitCard, card = "2")
        val laterYearCard = pass(category = TravelPassCategory.YearCard, card = "3", start = now.minusDays(1))
        val earlierYearCard = pass(category = TravelPassCategory.YearCard, card = "4", start = now.minusDays(3))
        val notYetValidYearCard = pass(category = TravelPassCategory.YearCard, card = "5", start = now.plusDays(1))
        val expiredYearCard = pass(category = TravelPassCategory.YearCard, card = "6", start = now.minusDays(40), end = now.minusDays(1))
        // The default-pass closure takes the raw TravelPassInstance list and returns one of them
        // or null.
        val pick = TravelPassRepositoryDefaultTravelPassClosure()
        // Card 4, a year card started 3 days ago, is expected over card 3, started 1 day ago, and
        // over the employee and recruit cards; cards 5 (not yet started) and 6 (ended) are
        // skipped.
        assertEquals("4", pick(listOf(employee, recruit, notYetValidYearCard, laterYearCard, expiredYearCard, earlierYearCard))?.cardNumber)
        // With no year card within its period, the recruit card is expected over the employee
        // card, even though the employee card comes first in the list.
        assertEquals("2", pick(listOf(employee, notYetValidYearCard, recruit, expiredYearCard))?.cardNumber)
        // The employee card is picked when it is the only pass within its period.
        assertEquals("1", pick(listOf(employee, notYetValidYearCard))?.cardNumber)
        // A monthly card is not picked here, so a list holding only it and out-of-period year
        // cards gives null.
        assertNull(pick(listOf(notYetValidYearCard, expiredYearCard, pass(category = TravelPassCategory.MonthlyCard))))
    }
}
