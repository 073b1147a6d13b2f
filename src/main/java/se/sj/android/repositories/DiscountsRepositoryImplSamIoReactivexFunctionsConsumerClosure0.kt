/*
 * Wraps a Kotlin (T) -> Unit function as an RxJava Consumer, so accept forwards each value
 * unchanged.
 */
package se.sj.android.repositories

import io.reactivex.functions.Consumer

internal class DiscountsRepositoryImplSamIoReactivexFunctionsConsumerClosure0<T>(private val function: (T) -> Unit) : Consumer<T> {
    override fun accept(t: T) {
        function(t)
    }
}
