/*
 * Builds fares that differ only in flexibility, the last-minute flag and the rule type of their
 * single segment, puts them in the fix, flex and full slots of a class price, and checks the two
 * flags that the class price derives from those fares.
 */
package se.sj.android.api.objects

import com.melsanor.apputils.common.collect.ImmutableList
import org.junit.Assert.assertEquals
import org.junit.Test

/** A class price tells a family discount and a last-minute price apart, whichever of its fares carries them. */
class SJAPIClassPriceTest {

    /**
     * priceToken takes the flexibility text; lastMinute is the positional argument after the
     * itinerary list and a false, and all else is fixed.
     */
    private fun fare(flexibility: String, lastMinute: Boolean = false, ruleType: String = "ADULT") = SJAPIPriceInformation(
        priceToken = flexibility,
        salesCategory = SJAPISalesCategory(transport = "TRAIN", flexibility = flexibility),
        journeyPrice = SJAPIJourneyPriceDescription(
            Price(300.0), null, SJAPIPlacementReservationType(required = false, optional = true, none = false), false,
            ImmutableList.of(),
            ImmutableList.of(SJAPIItineraryDescription("1", BasicObject("STANDARD", null), false, ImmutableList.of(),
                ImmutableList.of(SJAPISegmentDescription(ImmutableList.of(SJAPIRuleType(ruleType)))))),
            false, lastMinute, ImmutableList.of(), ImmutableList.of(), null,
        ),
        compartmentPlacementProperties = null,
    )

    @Test
    fun aFamilyFareIsAFamilyDiscountAndALastMinuteFareIsNot() {
        // The family rule type is on the flex fare only, so the flag has to come from flex, not
        // fix.
        val family = SJAPIClassPrice(fix = fare("FIX"), flex = fare("FLEX", ruleType = "FAMILY"), full = null)
        assertEquals(true to false, family.hasFamilyDiscount to family.hasLastMinutePrice)

        // Here fix carries the last-minute flag, flex is null and full is plain, so a null slot
        // does not stop the check.
        val lastMinute = SJAPIClassPrice(fix = fare("FIX", lastMinute = true), flex = null, full = fare("FULL"))
        assertEquals(false to true, lastMinute.hasFamilyDiscount to lastMinute.hasLastMinutePrice)
    }
}
