/*
 * A customer's contract number and account name, both optional.
 */
package se.sj.android.fagus.api.booking

import kotlinx.serialization.Serializable

@Serializable
data class ApiCustomerContract(
    val contractNumber: String?,
    val accountName: String?,
)
