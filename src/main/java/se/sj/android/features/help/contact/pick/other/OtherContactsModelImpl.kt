/*
 * Builds the customer data used for the contact options from the next journey, the current
 * customer and build info, as a single emission. The suspend block runs inside rxSingle,
 * subscribed on the IO scheduler, and its result is delivered through EnsureMainThreadScheduler.
 */
package se.sj.android.features.help.contact.pick.other

import com.melsanor.apputils.common.dagger.FragmentScope
import com.melsanor.apputils.rxjava.util.EnsureMainThreadScheduler
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.rx2.rxSingle
import se.sj.android.core.ProductFlavor
import se.sj.android.features.help.extensions.deviceInfo
import se.sj.android.profile.repository.CustomerRepository
import se.sj.android.ticket.shared.repository.JourneyRepository

@FragmentScope
class OtherContactsModelImpl @Inject constructor(
    private val customersRepository: CustomerRepository,
    private val journeyRepository: JourneyRepository,
    private val productFlavor: ProductFlavor
) : OtherContactsModel {

    override fun getCustomerData(): Single<CustomerData> {
        return rxSingle {
            // Takes the first emission of the next-journey flow, or null if the flow completes
            // empty; this leaves orderId as an empty string.
            val ticket = journeyRepository.nextJourney.firstOrNull()
            val customer = customersRepository.customer.value
            // When no customer is present, isLoggedIn is false and every personal field becomes an
            // empty string. Device and app version are filled in either way.
            CustomerData(
                isLoggedIn = customer != null,
                name = customer?.fullName ?: "",
                phone = customer?.loginPhoneNumber ?: "",
                loyaltyCardNumber = customer?.membership?.loyaltyCardNumber ?: "",
                orderId = ticket?.bookingNumber ?: "",
                device = deviceInfo(),
                appVersion = productFlavor.versionName
            )
        }.observeOn(EnsureMainThreadScheduler).subscribeOn(Schedulers.io())
    }
}
