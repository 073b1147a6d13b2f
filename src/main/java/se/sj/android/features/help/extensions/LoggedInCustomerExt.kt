/*
 * Converts a possibly null logged-in customer into the help feature's CustomerInfo and returns
 * null when there is no customer. A missing loyalty card gives null loyalty instead of failing.
 */
package se.sj.android.features.help.extensions

import se.sj.android.account.LoggedInCustomer
import se.sj.android.features.help.models.CustomerInfo
import se.sj.android.features.help.models.LoyaltyCard

fun LoggedInCustomer?.asCustomerInfo(): CustomerInfo? {
    val customer = this?.customer() ?: return null
    val name = customer.name.toString()
    val preferredPhoneNumber = customer.preferredPhoneNumber
    val loyaltyCard = this.loyaltyCard()
    val loyalty: LoyaltyCard? = loyaltyCard?.run { LoyaltyCard(number, balance, SJPrioLevel) }

    return CustomerInfo(name = name, loyaltyCard = loyalty, phone = preferredPhoneNumber)
}
