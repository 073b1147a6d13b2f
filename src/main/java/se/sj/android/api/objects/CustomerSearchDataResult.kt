/*
 * One matched customer, with birth date, loyalty cards, name and whether an SSN exists.
 */
package se.sj.android.api.objects

data class CustomerSearchDataResult(
    val birthDate: BirthDate,
    val customerId: String,
    val loyaltyCards: List<CustomerLoyaltyCard>,
    val hasSsn: Boolean,
    val name: Name
) {
    /**
     * Recomputed from birthDate on each access rather than stored.
     */
    val age: Int?
        get() = birthDate.getAge()
}
