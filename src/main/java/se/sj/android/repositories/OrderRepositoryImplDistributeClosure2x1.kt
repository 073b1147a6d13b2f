/*
 * Given immediate distributions, this unlocks the cart token captured at construction and does not
 * read the distributions themselves.
 */
package se.sj.android.repositories

import com.melsanor.apputils.rxjava.util.emptyConsumer
import com.melsanor.apputils.rxjava.util.retry
import se.sj.android.api.objects.SJAPICartToken
import se.sj.android.api.objects.SJAPIImmediateDistributions

internal class OrderRepositoryImplDistributeClosure2x1(
    private val orderRepository: OrderRepositoryImpl,
    private val lockedCartToken: SJAPICartToken,
) : (SJAPIImmediateDistributions) -> Unit {

    override operator fun invoke(distributions: SJAPIImmediateDistributions) {
        // The unlock runs fire-and-forget. It is retried at most three times while the predicate
        // allows, success is ignored, and errors go to the separate error consumer.
        orderRepository.ordersApiService.unlockCartToken(
            lockedCartToken.cartToken,
        )
            .retry(
                maxRetryCount = 3,
                retryIf = OrderRepositoryImplDistributeClosure2x1x1,
            )
            .subscribe(emptyConsumer<Any>(), OrderRepositoryImplDistributeInvokeInlinedFireAndForgetClosure2x1x1<Any>())
    }
}
