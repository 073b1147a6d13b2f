/*
 * A suspend function object that merges Fagus passes and multirides into one merged pass per
 * distinct card number; unlike the active variant, year cards are left out.
 */
package se.sj.android.ticket.shared.repository

internal class TravelPassRepositoryExpiredMergedTravelPassesClosure2 :
    suspend (List<TravelPass.FagusTravelPass>, List<TravelPass.Multiride>) -> List<TravelPass.MergedTravelPass> {

    override suspend fun invoke(
        fagusTravelPasses: List<TravelPass.FagusTravelPass>,
        multirides: List<TravelPass.Multiride>
    ): List<TravelPass.MergedTravelPass> {
        // Fagus passes come before multirides inside each group, and two empty lists give an empty
        // result.
        val travelPasses: List<TravelPass> = fagusTravelPasses + multirides

        // Passes sharing a card number are merged into a single pass
        return travelPasses
            .groupBy { travelPass -> travelPass.cardNumber }
            .values
            .map { travelPassesWithSameCardNumber -> travelPassesWithSameCardNumber.asMergedTravelPass() }
    }
}
