package se.sj.android.repositories

import se.sj.android.persistence.model.StoredMultiride

/**
 * Maps a list of StoredMultirides to a list of domain model [Multiride]s.
 */
internal class DiscountsRepositoryImplMultiridesClosure2x1(private val repository: DiscountsRepositoryImpl) : (List<StoredMultiride>) -> List<Multiride> {
    /**
     * Conversion is delegated to the repository so stored rows map the same way everywhere.
     */
    override fun invoke(multirides: List<StoredMultiride>): List<Multiride> {
        return with(repository) { multirides.asMultirides() }
    }
}
