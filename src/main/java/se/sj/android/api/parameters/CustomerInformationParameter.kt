package se.sj.android.api.parameters

import se.sj.android.api.objects.Name
import se.sj.android.api.objects.SJAPICustomer

/**
 * The parameters needed to add or update customer information.
 */
data class CustomerInformationParameter(

        /**
         * The social security number or foreign pnr of a user.
         */
        val id: String,

        val personName: Name,
        val email: String?,
        val emailWork: String?,
        val mobilePhoneNumber: String? = null,
        val phoneNumber: String? = null
) {

    /**
     * Copies the identity, name and contact fields of an existing customer, so an update can start
     * from the current values and change only what differs.
     */
    constructor(customer: SJAPICustomer) : this(
            id = customer.id,
            personName = customer.name,
            email = customer.email,
            emailWork = customer.emailWork,
            mobilePhoneNumber = customer.mobilePhoneNumber,
            phoneNumber = customer.phoneNumber
    )
}
