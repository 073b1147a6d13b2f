/*
 * Logger for simulated multi-factor phone edits: each call prints the description and the
 * MultiFactorAuthInfo body from the Result.
 */
package se.sj.android.api.multifactor

import retrofit2.adapter.rxjava2.Result
import se.sj.android.api.objects.MultiFactorAuthInfo
import timber.log.Timber

/**
 * Logs a simulated successful [MultiFactorAuthInfo] response.
 */
class SimulationSupportEditMultiFactorMobilePhoneInlinedSuccessfulClosure(private val description: String) : (Result<MultiFactorAuthInfo>) -> Unit {
    /**
     * An error Result carries no Response, so the body part is logged as null.
     */
    override fun invoke(simulatedResponse: Result<MultiFactorAuthInfo>) = Timber.d("Simulation returning successful response for $description: ${simulatedResponse.response()?.body()}")
}
