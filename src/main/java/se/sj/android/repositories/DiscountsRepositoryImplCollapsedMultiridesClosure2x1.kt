package se.sj.android.repositories

/**
 * Collapses a list of [Multiride] domain models into a list of [CollapsedMultiride]s.
 */
internal object DiscountsRepositoryImplCollapsedMultiridesClosure2x1 : (List<Multiride>) -> List<CollapsedMultiride> {
    /**
     * An empty input yields whatever collapse returns for an empty list.
     */
    override fun invoke(multirides: List<Multiride>): List<CollapsedMultiride> {
        return CollapsedMultiride.collapse(multirides)
    }
}
