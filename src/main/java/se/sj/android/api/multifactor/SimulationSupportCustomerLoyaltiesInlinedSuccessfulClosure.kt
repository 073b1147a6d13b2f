/*
 * Invoking this object with a loyalty card Result logs the description and the response body at
 * debug level through Timber.
 */
package se.sj.android.api.multifactor

import retrofit2.adapter.rxjava2.Result
import se.sj.android.api.objects.SJAPILoyaltyCard
import timber.log.Timber

/**
 * Logs a simulated successful [SJAPILoyaltyCard] response.
 */
class SimulationSupportCustomerLoyaltiesInlinedSuccessfulClosure(private val description: String) : (Result<SJAPILoyaltyCard>) -> Unit {
    /**
     * The safe calls turn a missing response or body into the text null.
     */
    override fun invoke(simulatedResponse: Result<SJAPILoyaltyCard>) = Timber.d("Simulation returning successful response for $description: ${simulatedResponse.response()?.body()}")
}
