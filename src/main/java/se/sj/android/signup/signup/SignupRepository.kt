/*
 * Wraps the customer API for the signup flow: each suspend method forwards its arguments to one
 * CustomerApi call and maps the response into a small domain type rather than returning API
 * classes. Both join calls and the existence check keep only the signup token from their
 * responses. The membership check reduces an optional nested active flag to one of three states.
 */
package se.sj.android.signup.signup

import javax.inject.Inject
import javax.inject.Singleton
import se.sj.android.fagus.api.customer.ApiCustomerMatchingResponse
import se.sj.android.fagus.api.customer.ApiSJPrioMemberCreated
import se.sj.android.fagus.api.customer.ApiSessionMembershipResponse
import se.sj.android.fagus.api.customer.CustomerApi

@Singleton
class SignupRepository @Inject constructor(
    private val customerApi: CustomerApi
) {
    suspend fun becomeASJPrioMember(ssn: String, enrollmentCampaignCode: String? = null): NewSJPrioMember {
        val result = customerApi.becomeASJPrioMember(ssn, enrollmentCampaignCode)
        return result.asNewSJPrioMember()
    }

    suspend fun checkIfCustomerExists(ssn: String): MatchingCustomer {
        val result = customerApi.checkIfCustomerExists(ssn)
        return result.asMatchingCustomer()
    }

    suspend fun becomeASJPrioMemberAsLoggedInUser(ssn: String, enrollmentCampaignCode: String? = null): NewSJPrioMember {
        val result = customerApi.becomeASJPrioMemberAsLoggedInUser(ssn, enrollmentCampaignCode)
        return result.asNewSJPrioMember()
    }

    suspend fun checkCustomerMemberStatus(): CustomerMemberStatus {
        val result = customerApi.getSessionMembership()
        return result.asSessionMembership()
    }
}

private fun ApiSJPrioMemberCreated.asNewSJPrioMember(): NewSJPrioMember = NewSJPrioMember(signupToken = this.signupToken)

private fun ApiCustomerMatchingResponse.asMatchingCustomer(): MatchingCustomer = MatchingCustomer(signupToken = this.signupToken)

private fun ApiSessionMembershipResponse.asSessionMembership(): CustomerMemberStatus {
    // A missing customer or missing membership gives None, which is kept apart from a present but
    // inactive membership (false gives Inactive).
    val isActiveStatus = customer?.membership?.active
    return when (isActiveStatus) {
        true -> CustomerMemberStatus.Active
        false -> CustomerMemberStatus.Inactive
        null -> CustomerMemberStatus.None
    }
}
