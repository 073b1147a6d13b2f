/*
 * Checks the validity text that ValidateTravelPassScreenState builds from a TravelPassInstance.
 * The text runs from the start date to lastValidDate, and it is null when there is no pass or when
 * either of those dates is missing.
 */
package se.sj.android.features.yearcard.validate_travel_pass

import java.time.LocalDate
import java.time.OffsetDateTime
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import se.sj.android.fagus.model.shared.TravelPassInstance

/** The validity period that the travel pass screen shows under the pass. */
class ValidateTravelPassScreenStateTest {

    @Test
    fun `the period runs from the start date to the last valid date, and needs both`() {
        // validityEndDate falls one day after lastValidDate, and the expected text ends on 3
        // April, so the shown end comes from lastValidDate.
        val pass = TravelPassInstance.preview(
            validityStartDate = OffsetDateTime.parse("2025-03-05T00:00:00+01:00"),
            validityEndDate = OffsetDateTime.parse("2025-04-04T00:00:00+02:00"),
            lastValidDate = LocalDate.parse("2025-04-03"),
        )
        // The start date is the calendar date of the +01:00 timestamp, 5 March. The two dates are
        // joined by a dash with no spaces and are spelled out for Locale.ENGLISH.
        assertEquals("5 March 2025—3 April 2025",
            ValidateTravelPassScreenState(pass).travelPassValidityDateString(Locale.ENGLISH))
        // Without lastValidDate, the text is null; validityEndDate is not used in its place.
        assertNull(ValidateTravelPassScreenState(pass.copy(lastValidDate = null)).travelPassValidityDateString(Locale.ENGLISH))
        assertNull(ValidateTravelPassScreenState(pass.copy(validityStartDate = null)).travelPassValidityDateString(Locale.ENGLISH))
        assertNull(ValidateTravelPassScreenState(null).travelPassValidityDateString(Locale.ENGLISH))
    }
}
