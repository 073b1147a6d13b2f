package se.sj.android.fagus.api.customer

import kotlinx.serialization.Serializable

/**
 * Changes to the customer's contact details; a null field is left as it is.
 */
@Serializable
data class ApiUpdateMeRequest(
    val bizEmail: ApiUpdateData?,
    val loginEmail: ApiUpdateData?,
    val privateEmail: ApiUpdateData?,
    val privatePhone: ApiUpdateData?,
    val bizPhone: ApiUpdateData?,
)
