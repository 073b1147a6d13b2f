package se.sj.android.api.multifactor

import io.reactivex.functions.Consumer

/**
 * Adapts a Kotlin function to an Rx [Consumer].
 */
class SimulationSupportSamIIoReactivexFunctionsConsumerClosure0<T>(private val function : (T) -> Unit) : Consumer<T> {
    /**
     * Forwards each emitted item unchanged to the wrapped function, letting a Kotlin lambda serve
     * as an Rx Consumer.
     */
    override fun accept(t: T) = function(t)
}
