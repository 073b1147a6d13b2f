/*
 * Keeps only the multirides that are not expired, the complement of the used-multirides filter.
 */
package se.sj.android.repositories

internal object DiscountsRepositoryImplValidMultiridesClosure2x1 : (List<Multiride>) -> List<Multiride> {
    override fun invoke(allMultirides: List<Multiride>): List<Multiride> {
        return allMultirides.filter { !it.isExpired() }
    }
}
