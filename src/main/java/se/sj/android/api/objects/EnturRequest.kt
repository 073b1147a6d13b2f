/*
 * Holds a query string with optional variables and operationName, both null when omitted.
 */
package se.sj.android.api.objects

data class EnturRequest(
    val query: String,
    val variables: String? = null,
    val operationName: String? = null
)
