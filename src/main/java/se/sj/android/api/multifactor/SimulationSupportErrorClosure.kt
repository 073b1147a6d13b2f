package se.sj.android.api.multifactor

import timber.log.Timber

/**
 * Simple log method that prints out details about the simulated response.
 */
internal class SimulationSupportErrorClosure(private val description: String) : (Throwable) -> Unit {
    /**
     * Logs the throwable through its toString, so the class name and message appear next to the
     * description.
     */
    override fun invoke(simulatedResponse: Throwable) = Timber.d("Simulation returning error response for $description: $simulatedResponse")
}
