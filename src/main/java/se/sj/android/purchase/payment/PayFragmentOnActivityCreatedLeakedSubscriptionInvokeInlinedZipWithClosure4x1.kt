/*
 * Zip function that pairs an HttpUrl with a TokenSessionType into a Success result.
 */
package se.sj.android.purchase.payment

import io.reactivex.functions.BiFunction
import okhttp3.HttpUrl
import se.sj.android.api.objects.TokenSessionType
import se.sj.android.purchase.payment.PayFragment.PaymentResultStatus.Success

class PayFragmentOnActivityCreatedLeakedSubscriptionInvokeInlinedZipWithClosure4x1<T1, T2, R> :
    BiFunction<Any, Any, Any> {
    /**
     * Both arguments arrive as Any, so the casts throw ClassCastException if a source emits
     * another type or the two are swapped.
     */
    override fun apply(url: Any, sessionType: Any): Any =
        Success(url as HttpUrl, sessionType as TokenSessionType)
}
