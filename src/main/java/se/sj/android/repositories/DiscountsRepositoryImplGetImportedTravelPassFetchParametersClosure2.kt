package se.sj.android.repositories

/**
 * Returns an empty multiride list.
 */
internal object DiscountsRepositoryImplGetImportedTravelPassFetchParametersClosure2 : () -> List<Multiride> {
    /**
     * Gives an empty multiride list, for example as a fallback value.
     */
    override fun invoke(): List<Multiride> {
        return emptyList()
    }
}
