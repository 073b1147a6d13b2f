/*
 * Callbacks a checkout screen uses to navigate up or home, open terms, data protection, price
 * details or saved cards, and report checkout results or multi-operator booking failures.
 */
package se.sj.android.checkout

import se.sj.android.purchase.common.util.MultiOperatorPaymentSuccessButBookingFailed

interface CheckoutGraphContract {
    val onNavigateUp: () -> Unit
    val onShowTermsAndConditions: () -> Unit
    val onCheckoutResult: (BaseCheckoutViewModel.CheckoutResult) -> Unit
    val onShowPriceDetails: () -> Unit
    val onShowDataProtectionHandling: () -> Unit
    val onNavigateToHome: () -> Unit
    val onMultiOperatorPaymentSuccessButBookingFailed: (MultiOperatorPaymentSuccessButBookingFailed) -> Unit
    val onHandleSavedPaymentCards: () -> Unit
}
