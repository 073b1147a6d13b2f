/*
 * Carries the eight checkout callbacks as override vals of CheckoutGraphContract. checkoutScreen
 * builds it and passes it to the caller's checkout route, and its internal constructor keeps
 * construction inside this module.
 */
package se.sj.android.checkout

import se.sj.android.purchase.common.util.MultiOperatorPaymentSuccessButBookingFailed

class CheckoutGraphCheckoutScreenClosure4x1 internal constructor(
    override val onNavigateUp: () -> Unit,
    override val onShowTermsAndConditions: () -> Unit,
    override val onCheckoutResult: (BaseCheckoutViewModel.CheckoutResult) -> Unit,
    override val onShowPriceDetails: () -> Unit,
    override val onShowDataProtectionHandling: () -> Unit,
    override val onNavigateToHome: () -> Unit,
    override val onMultiOperatorPaymentSuccessButBookingFailed: (MultiOperatorPaymentSuccessButBookingFailed) -> Unit,
    override val onHandleSavedPaymentCards: () -> Unit,
) : CheckoutGraphContract
