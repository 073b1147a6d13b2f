/*
 * Names the features that FeatureFlagProvider switches on or off.
 */
package se.sj.android.util

enum class FeatureFlag {
    FamilyDiscount,
    AdobeAnalytics,
    FirebaseAnalytics,
}
