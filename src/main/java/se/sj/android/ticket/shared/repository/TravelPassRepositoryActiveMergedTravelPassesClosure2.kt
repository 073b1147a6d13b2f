/*
 * A suspend function object that merges Fagus passes, multirides and year cards into one merged
 * pass per distinct card number.
 */
package se.sj.android.ticket.shared.repository

internal class TravelPassRepositoryActiveMergedTravelPassesClosure2 :
    suspend (List<TravelPass.FagusTravelPass>, List<TravelPass.Multiride>, List<TravelPass.YearCard>) -> List<TravelPass.MergedTravelPass> {

    override suspend fun invoke(
        fagusTravelPasses: List<TravelPass.FagusTravelPass>,
        multirides: List<TravelPass.Multiride>,
        yearCards: List<TravelPass.YearCard>
    ): List<TravelPass.MergedTravelPass> {
        // groupBy keeps the order of first occurrence, so Fagus passes lead each group. For
        // example, a Fagus pass and a year card both on card A give one merged pass, and three
        // empty lists give an empty result.
        val travelPasses: List<TravelPass> = fagusTravelPasses + multirides + yearCards

        // Passes sharing a card number are merged into a single pass
        return travelPasses
            .groupBy { travelPass -> travelPass.cardNumber }
            .values
            .map { travelPassesWithSameCardNumber -> travelPassesWithSameCardNumber.asMergedTravelPass() }
    }
}
