/*
 * Carries the session customer's identity, membership, corporate agreements, contact details and
 * roles as a data class, and derives a display name from the first and last names. The companion
 * supplies a fixed sample instance and a constant filename string.
 */
package se.sj.android.profile.repository

import se.sj.android.fagus.model.customer.CorporateAgreement
import se.sj.android.fagus.model.shared.PassengerCategory

/**
 *  Holds the customer's information for the session.
 */
data class SessionCustomer(
    val customerId: String,
    val passengerCategory: PassengerCategory,
    val firstName: String,
    val lastName: String,
    val membership: CustomerMembership?,
    val corporateAgreements: List<CorporateAgreement>,
    val bizEmailAddress: String?,
    val privateEmailAddress: String?,
    val privatePhoneNumber: String?,
    val loginEmailAddress: String?,
    var loginPhoneNumber: String?,
    val roles: List<String>,
)  {

    /**
     * Computed once at construction by joining the names with one space, e.g. "Stig Helmer" and
     * "Olsson" give "Stig Helmer Olsson"; because it is declared in the body, it takes no part in
     * equals, hashCode or copy.
     */
    val fullName: String = "$firstName $lastName"

    companion object {
        /**
         * Sample customer with every contact field null and no agreements or roles.
         */
        fun preview() = SessionCustomer(
            customerId = "1",
            passengerCategory = PassengerCategory.preview(),
            firstName = "Stig Helmer",
            lastName = "Olsson",
            bizEmailAddress = null,
            privateEmailAddress = null,
            privatePhoneNumber = null,
            loginEmailAddress = null,
            loginPhoneNumber = null,
            membership = CustomerMembership.preview(),
            corporateAgreements = emptyList(),
            roles = emptyList(),
        )

        const val PROFILE_PICTURE_FILENAME = "photo"
    }
}
