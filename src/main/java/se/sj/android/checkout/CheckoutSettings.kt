package se.sj.android.checkout

/**
 * Feature flags and settings for the checkout feature.
 */
interface CheckoutSettings {

  /** Whether previously saved payment cards can be used. */
  fun isSavedPaymentCardsEnabled(): Boolean

  /** Whether vouchers are enabled on the checkout screen. */
  fun isVouchersEnabled(): Boolean
}
