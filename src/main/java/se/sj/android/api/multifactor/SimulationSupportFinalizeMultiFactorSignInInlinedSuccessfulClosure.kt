/*
 * Logs the description and the LoggedInTokenInfo body whenever the simulation reports a successful
 * multi-factor sign-in finalization.
 */
package se.sj.android.api.multifactor

import retrofit2.adapter.rxjava2.Result
import se.sj.android.api.objects.LoggedInTokenInfo
import timber.log.Timber

/**
 * Logs a simulated successful [LoggedInTokenInfo] response.
 */
class SimulationSupportFinalizeMultiFactorSignInInlinedSuccessfulClosure(private val description: String) : (Result<LoggedInTokenInfo>) -> Unit {
    /**
     * A Result without a response, as on error, yields null in the message.
     */
    override fun invoke(simulatedResponse: Result<LoggedInTokenInfo>) = Timber.d("Simulation returning successful response for $description: ${simulatedResponse.response()?.body()}")
}
