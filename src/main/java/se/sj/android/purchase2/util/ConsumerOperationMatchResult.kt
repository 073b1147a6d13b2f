/*
 * Outcome of matching travellers to a rule: no match, a match blocked only by claimed travellers,
 * or a match with the travellers it claims.
 */
package se.sj.android.purchase2.util

import se.sj.android.purchase2.PurchaseJourneyTravellerParameter

sealed class ConsumerOperationMatchResult {
    object NoMatch : ConsumerOperationMatchResult()
    object MatchedButClaimed : ConsumerOperationMatchResult()
    class Match(val claimedTravellers: List<PurchaseJourneyTravellerParameter>) : ConsumerOperationMatchResult()
}
