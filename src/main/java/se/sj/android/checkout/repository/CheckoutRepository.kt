package se.sj.android.checkout.repository

import se.sj.android.fagus.api.booking.ApiPaymentMethod
import se.sj.android.fagus.model.booking.PaymentMethod
import se.sj.android.fagus.model.shared.PaymentToken

/**
 * Extension function that wraps the receiver in Result.success().
 */
fun <T> T.toResult(): Result<T> = Result.success(this)

/**
 * Copies the API fields one to one; payment tokens are not part of the API type and must be
 * supplied by the caller.
 */
internal fun ApiPaymentMethod.asPaymentMethod(paymentTokens: List<PaymentToken>) =
    PaymentMethod(
        code = code,
        description = description,
        disabledReason = disabledReason,
        weight = weight,
        paymentTokens = paymentTokens,
    )
