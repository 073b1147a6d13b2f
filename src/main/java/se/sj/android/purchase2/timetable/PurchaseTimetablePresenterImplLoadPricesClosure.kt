/*
 * Combines the pay-with-points choice with an optional loyalty membership, unwrapping the Optional
 * to a nullable membership that the next price step checks for null.
 */
package se.sj.android.purchase2.timetable

import com.melsanor.apputils.common.util.Optional

internal object PurchaseTimetablePresenterImplLoadPricesClosure : (Boolean, Optional<TimetableLoyaltyMembership>) -> Pair<Boolean, TimetableLoyaltyMembership?> {

    override fun invoke(usePoints: Boolean, loyaltyMembership: Optional<TimetableLoyaltyMembership>): Pair<Boolean, TimetableLoyaltyMembership?> {
        return usePoints to loyaltyMembership.value
    }
}
