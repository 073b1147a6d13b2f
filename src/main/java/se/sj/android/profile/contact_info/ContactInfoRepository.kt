/*
 * Singleton repository over CustomerApi for contact details: reads map the API's customer into a
 * SessionCustomer, and writes pass five optional email and phone fields to updateMyProfile.
 */
package se.sj.android.profile.contact_info

import javax.inject.Inject
import javax.inject.Singleton

import se.sj.android.fagus.api.customer.CustomerApi
import se.sj.android.profile.repository.asCustomer
import se.sj.android.profile.repository.SessionCustomer

@Singleton
public class ContactInfoRepository @Inject constructor(
    private val customerApi: CustomerApi,
) {
    /**
     * Suspends until the API returns, then calls asCustomer with the response's customer object as
     * its receiver.
     */
    public suspend fun getCustomer(): SessionCustomer =
        with(customerApi.getCustomer().customer) { asCustomer() }

    public suspend fun saveMyProfile(
        bizEmailAddress: String?,
        loginEmailAddress: String?,
        privateEmailAddress: String?,
        privatePhoneNumber: String?,
        bizPhoneNumber: String?,
    ) {
        // Named arguments keep the five same-typed String? values from being swapped, and nulls
        // are passed through as they are.
        customerApi.updateMyProfile(
            bizEmailAddress = bizEmailAddress,
            loginEmailAddress = loginEmailAddress,
            privateEmailAddress = privateEmailAddress,
            privatePhoneNumber = privatePhoneNumber,
            bizPhoneNumber = bizPhoneNumber,
        )
    }
}
