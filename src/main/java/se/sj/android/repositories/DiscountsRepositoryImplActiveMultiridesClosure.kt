package se.sj.android.repositories

import se.sj.android.ticket.shared.repository.TravelPass

/**
 * Maps a list of [Multiride] domain models to a list of [TravelPass.Multiride].
 */
internal object DiscountsRepositoryImplActiveMultiridesClosure : (List<Multiride>) -> List<TravelPass.Multiride> {
    /**
     * Order is preserved; an empty input gives an empty list, one travel pass per multiride.
     */
    override fun invoke(multirides: List<Multiride>): List<TravelPass.Multiride> {
        return multirides.map { it.asTravelPass() }
    }
}
