/*
 * Callable logger that writes one Timber debug line containing the description and the customer
 * body from a Retrofit Result.
 */
package se.sj.android.api.multifactor

import retrofit2.adapter.rxjava2.Result
import se.sj.android.api.objects.SJAPICustomer
import timber.log.Timber

/**
 * Logs a simulated successful [SJAPICustomer] response.
 */
class SimulationSupportCustomerInfoInlinedSuccessfulClosure(private val description: String) : (Result<SJAPICustomer>) -> Unit {
    /**
     * When the Result holds an error, it has no response, so the message shows null.
     */
    override fun invoke(simulatedResponse: Result<SJAPICustomer>) = Timber.d("Simulation returning successful response for $description: ${simulatedResponse.response()?.body()}")
}
