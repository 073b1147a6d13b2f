package se.sj.android.checkout.browser

/**
 * The remote setting of the browser payment step: whether the payment page opens inside the app
 * or in the device's browser.
 */
interface CheckoutWithBrowserRemoteConfig {
    val isCheckoutWithBrowserEnabled: Boolean
}
