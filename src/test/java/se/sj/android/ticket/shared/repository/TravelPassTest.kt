/*
 * Checks when a travel pass counts as within its period or valid, and how booked passes and year
 * cards with one card number merge into one entry. Two helpers build a booked pass or a year card,
 * each offset from one shared `now`. The first test sets start, end and trip count against both
 * checks. The second test passes lists to the merge closures and checks the order of the entries,
 * which pass objects each entry holds and whose fields it shows.
 */
package se.sj.android.ticket.shared.repository

import java.time.OffsetDateTime
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import se.sj.android.fagus.model.shared.TravelPassCardImage
import se.sj.android.fagus.model.shared.TravelPassInstance
import se.sj.android.fagus.model.shared.TripCounter

/** A travel pass of any kind (a booked pass, a multiride, a year card): valid, expired or not yet valid, and merged by card number. */
class TravelPassTest {
    /**
     * Read once per test instance, so every date the helpers build is offset from the same instant
     * and comparisons do not drift between calls.
     */
    private val now = OffsetDateTime.now()
    /**
     * Defaults give a pass that started 5 days ago, ends in 25 and has 7 of 10 trips left; trips =
     * null gives no trip counter at all.
     */
    private fun fagus(card: String, start: OffsetDateTime? = now.minusDays(5), end: OffsetDateTime? = now.plusDays(25), trips: Int? = 7) =
        TravelPass.FagusTravelPass(TravelPassInstance.preview(cardNumber = card, validityStartDate = start, validityEndDate = end,
            tripCounter = trips?.let { TripCounter(unlimited = false, currentValue = it, maximumValue = 10) }))
    /**
     * Named after its card number, which the merge test checks as "Year card 222"; it runs from 5
     * days ago to 300 days ahead unless told otherwise.
     */
    private fun yearCard(card: String, start: OffsetDateTime = now.minusDays(5), end: OffsetDateTime = now.plusDays(300)) =
        TravelPass.YearCard.preview(cardName = "Year card $card", cardNumber = card, validityPeriod = start to end)

    @Test fun `a pass is within its period once started and until its end, and valid until its end while trips remain`() {
        val notYetValid = fagus("1", start = now.plusDays(1))
        assertFalse(notYetValid.isWithinValidityPeriod())
        assertTrue("a pass not yet started has not expired", notYetValid.isValid())
        assertTrue(fagus("1").isWithinValidityPeriod())
        assertTrue(fagus("1").isValid())
        // Ended a minute ago, so it is outside its period and no longer valid, even with trips
        // left.
        val expired = fagus("1", start = now.minusDays(30), end = now.minusMinutes(1))
        assertFalse(expired.isWithinValidityPeriod())
        assertFalse(expired.isValid())
        assertFalse("no trips left", fagus("1", trips = 0).isValid())
        assertTrue("no period: always within it", fagus("1", end = null).isWithinValidityPeriod())
        assertTrue(yearCard("2").isWithinValidityPeriod())
        assertFalse(yearCard("2", start = now.plusHours(1)).isWithinValidityPeriod())
        assertFalse(yearCard("2", end = now.minusHours(1)).isValid())
    }

    @Test fun `passes with one card number merge into one, the booked pass's data first, then the year card's`() = runBlocking {
        val booked = fagus("111", start = now.minusDays(1), end = now.plusDays(10))
        val card = yearCard("111")
        val other = yearCard("222")
        // Card 111 has both a booked pass and a year card, and 222 only a year card, so two
        // entries are expected: 111 holding both objects, 222 only its year card.
        val merged = TravelPassRepositoryActiveMergedTravelPassesClosure2()(listOf(booked), emptyList(), listOf(card, other))
        assertEquals(listOf("111", "222"), merged.map { it.cardNumber })
        assertSame(booked, merged[0].fagusTravelPass)
        assertSame(card, merged[0].yearCard)
        // Where both kinds exist, the booked pass's period and name are the ones shown, not the
        // year card's 300-day period.
        assertEquals(booked.validityPeriod, merged[0].validityPeriod)
        assertEquals(booked.cardName, merged[0].cardName)
        assertEquals(TravelPassCardImage.SjGreen, merged[0].cardImage)
        assertEquals(other.validityPeriod, merged[1].validityPeriod)
        assertEquals("Year card 222", merged[1].cardName)
        assertEquals(null, merged[1].fagusTravelPass)
        // The expired-merge closure takes two lists, and for these two booked passes, both still
        // within their period, it is expected to return one entry each, 111 then 333.
        val expired = TravelPassRepositoryExpiredMergedTravelPassesClosure2()(listOf(booked, fagus("333")), emptyList())
        assertEquals(listOf("111", "333"), expired.map { it.cardNumber })
    }
}
