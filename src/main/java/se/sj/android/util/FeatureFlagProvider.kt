/*
 * Maps each flag to on or off; the when is exhaustive, so any new flag needs its own branch.
 */
package se.sj.android.util

object FeatureFlagProvider {

    fun isFeatureEnabled(feature: FeatureFlag): Boolean {
        return when (feature) {
            FeatureFlag.FamilyDiscount -> false
            FeatureFlag.AdobeAnalytics -> Flavor.isSj || Flavor.isLabs
            FeatureFlag.FirebaseAnalytics -> Flavor.isSj || Flavor.isLabs
        }
    }
}
