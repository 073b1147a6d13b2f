package se.sj.android.repositories

import se.sj.android.ticket.shared.repository.TravelPass

/**
 * Maps a list of [Multiride] domain models to a list of [TravelPass.Multiride].
 */
internal object DiscountsRepositoryImplExpiredMultiridesClosure : (List<Multiride>) -> List<TravelPass.Multiride> {
    /**
     * Same mapping as for active multirides; order is preserved and empty stays empty.
     */
    override fun invoke(multirides: List<Multiride>): List<TravelPass.Multiride> {
        return multirides.map { it.asTravelPass() }
    }
}
