/*
 * Bundles account, request options, customer details and callback for creating a customer; the
 * empty companion lets extension factories attach.
 */
package se.sj.android.api.parameters

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CreateCustomerParameter(
    val accountInformation: AccountInformation,

    val requestOption: RequestOption,

    val customerInformation: CustomerInformation,

    val callback: Callback
) : Parcelable {
    companion object
}
