package se.sj.android.features.yearcard.validate_year_card

import java.time.LocalDate
import java.time.OffsetDateTime
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import se.sj.android.fagus.model.shared.TravelPassInstance

/** The validity period that the year card's barcode screen shows under the card. */
class ValidateYearCardScreenStateTest {

    private fun state(travelPass: TravelPassInstance?) = ValidateYearCardScreenState(
        ValidateYearCardViewModel.BarcodeState.Loading, false, travelPass, false, false, null,
    )

    @Test
    fun `the period runs from the start date to the last valid date, and needs both`() {
        val card = TravelPassInstance.preview(
            validityStartDate = OffsetDateTime.parse("2025-03-03T00:00:00+01:00"),
            validityEndDate = OffsetDateTime.parse("2026-03-03T00:00:00+01:00"),
            lastValidDate = LocalDate.parse("2026-03-02"),
        )
        assertEquals("3 March 2025 - 2 March 2026", state(card).getTravelPassValidityDateString(Locale.ENGLISH))
        assertEquals("3 mars 2025 - 2 mars 2026", state(card).getTravelPassValidityDateString(Locale.forLanguageTag("sv")))
        assertNull(state(card.copy(lastValidDate = null)).getTravelPassValidityDateString(Locale.ENGLISH))
        assertNull(state(card.copy(validityStartDate = null)).getTravelPassValidityDateString(Locale.ENGLISH))
        assertNull(state(null).getTravelPassValidityDateString(Locale.ENGLISH))
    }
}
