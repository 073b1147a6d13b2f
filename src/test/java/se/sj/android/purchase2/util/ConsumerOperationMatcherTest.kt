/*
 * Checks how match judges a party against a rule whose single SUBSET restriction lists the same
 * consumer group twice.
 */
package se.sj.android.purchase2.util

import com.melsanor.apputils.common.collect.ImmutableList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import se.sj.android.api.objects.SJAPIOperationAvailabilityRule
import se.sj.android.api.objects.SJAPIOperationAvailabilityRule.ConsumerGroup
import se.sj.android.api.objects.SJAPIOperationAvailabilityRule.Restriction
import se.sj.android.purchase2.PurchaseJourneyTravellerParameter

/** Whether a party of travellers meets a purchase rule's consumer groups. */
class ConsumerOperationMatcherTest {
    @Test fun `each group of a subset restriction needs a traveller of its own`() {
        val adult = ConsumerGroup("VU", null)
        // The group appears twice, so the party needs two travellers of it. Worked: one traveller
        // gives NoMatch, and two travellers give a Match.
        val rule = SJAPIOperationAvailabilityRule("CHILD_IN_LAP_CLAIM", ImmutableList.of(Restriction("SUBSET", ImmutableList.of(adult, adult))))
        assertEquals(ConsumerOperationMatchResult.NoMatch, rule.match(listOf(PurchaseJourneyTravellerParameter("VU"))))
        assertTrue(rule.match(listOf(PurchaseJourneyTravellerParameter("VU"), PurchaseJourneyTravellerParameter("VU"))) is ConsumerOperationMatchResult.Match)
    }
}
