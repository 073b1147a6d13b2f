/*
 * Holds search inputs that all default to null, so any subset can be passed by name.
 */
package se.sj.android.api.objects

data class SearchDataParameter(
    val socialSecurityNumber: String? = null,
    val customerCardNumber: String? = null,
    val discountInstance: String? = null
)
