/*
 * Membership request by ssn; the enrollment campaign code defaults to null.
 */
package se.sj.android.fagus.api.customer

import kotlinx.serialization.Serializable

@Serializable
data class ApiMemberRequestWithSsn(
    val ssn: String,
    val enrollmentCampaignCode: String? = null,
)
