package se.sj.android.api.multifactor

import retrofit2.adapter.rxjava2.Result
import timber.log.Timber

/**
 * Simple log method that prints out details about the simulated response.
 */
class SimulationSupportSuccessfulClosure(private val description: String) : (Result<*>) -> Unit {
    /**
     * Accepts any result type; the body is logged via string interpolation, so an absent response
     * or body appears as "null".
     */
    override fun invoke(simulatedResponse: Result<*>) = Timber.d("Simulation returning successful response for $description: ${simulatedResponse.response()?.body()}")
}
