/*
 * Immutable customer record; the data class supplies equality, hashing and copy.
 */
package se.sj.android.api.objects

data class SJAPIPersonCustomer(
    val id: String,
    val personName: Name,
    val hasSsn: Boolean,
    val birthdate: BirthDate,
    val customerToken: String
)
