/*
 * Maps two unavailability reasons of a journey offer to the deviation shown for each.
 */
package se.sj.android.departure.model

import org.junit.Assert.assertEquals
import org.junit.Test
import se.sj.android.fagus.model.journey_search.UnavailableReason

class DeviationTest {
    @Test
    fun aPotentialCancellationShowsAsCanceledAndPlannedRailworkAsSoldOut() {
        // Both reasons have empty text fields, so the reason code is the only thing that differs
        // between the two cases.
        assertEquals(Deviation.Canceled, UnavailableReason(UnavailableReason.POTENTIAL_CANCEL, "", "").deviation)
        assertEquals(Deviation.SoldOut, UnavailableReason(UnavailableReason.POTENTIAL_MAINT, "", "").deviation)
    }
}
