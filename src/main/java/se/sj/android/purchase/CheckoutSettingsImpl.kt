/*
 * Answers checkout feature flags: vouchers use the local preference when it is set and otherwise
 * the remote config value, while saved payment cards come only from preferences.
 */
package se.sj.android.purchase

import javax.inject.Inject

import se.sj.android.api.RemoteConfig
import se.sj.android.checkout.CheckoutSettings
import se.sj.android.handle_saved_payment_cards.HandleSavedPaymentCardsSettings
import se.sj.android.preferences.Preferences

class CheckoutSettingsImpl @Inject constructor(
    val preferences: Preferences,
    val remoteConfig: RemoteConfig
) : CheckoutSettings, HandleSavedPaymentCardsSettings {
    /**
     * The fallback applies only when the preference returns null, so an explicit false overrides
     * remote config.
     */
    override fun isVouchersEnabled(): Boolean =
        preferences.isVouchersEnabled() ?: remoteConfig.isVouchersEnabled

    override fun isSavedPaymentCardsEnabled(): Boolean =
        preferences.isSavedPaymentCardsEnabled()
}
