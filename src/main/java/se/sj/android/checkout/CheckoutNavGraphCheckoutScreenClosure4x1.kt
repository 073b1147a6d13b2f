/*
 * Bundles the checkout screen's navigation callbacks into one CheckoutGraphContract
 * implementation. Each property overrides a contract member with a lambda the caller supplies.
 */
package se.sj.android.checkout

import se.sj.android.purchase.common.util.MultiOperatorPaymentSuccessButBookingFailed

/**
 * The class is public, but its constructor is internal, so only this module can build one.
 */
class CheckoutNavGraphCheckoutScreenClosure4x1 internal constructor(
    override val onNavigateUp: () -> Unit,
    override val onShowTermsAndConditions: () -> Unit,
    override val onCheckoutResult: (BaseCheckoutViewModel.CheckoutResult) -> Unit,
    override val onShowPriceDetails: () -> Unit,
    override val onShowDataProtectionHandling: () -> Unit,
    override val onNavigateToHome: () -> Unit,
    override val onMultiOperatorPaymentSuccessButBookingFailed: (MultiOperatorPaymentSuccessButBookingFailed) -> Unit
) : CheckoutGraphContract
