/*
 * Keeps only the multirides that report themselves expired, in their original order.
 */
package se.sj.android.repositories

internal object DiscountsRepositoryImplUsedMultiridesClosure2x1 : (List<Multiride>) -> List<Multiride> {
    override fun invoke(allMultirides: List<Multiride>): List<Multiride> {
        return allMultirides.filter(Multiride::isExpired)
    }
}
