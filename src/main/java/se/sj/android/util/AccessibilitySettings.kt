package se.sj.android.util

import android.content.Context
import android.provider.Settings
import android.view.accessibility.AccessibilityManager

/**
 * The accessibility related settings of the device that the app reports in its analytics.
 */
data class AccessibilitySettings(
    val isScreenReaderEnabled: Boolean,
    val fontScale: Float,
    val isAnimationDisabled: Boolean
)

fun getAccessibilitySettings(context: Context): AccessibilitySettings {
    val accessibilityManager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
    val animatorDurationScale = Settings.Global.getFloat(context.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1f)
    return AccessibilitySettings(
        isScreenReaderEnabled = accessibilityManager.isEnabled && accessibilityManager.isTouchExplorationEnabled,
        fontScale = context.resources.configuration.fontScale,
        isAnimationDisabled = animatorDurationScale == 0f
    )
}

/** The settings as analytics user properties, keyed by property name. */
fun AccessibilitySettings.getAsValuesForLogging(): Map<String, String> = mapOf(
    "a11y_screen_reader" to isScreenReaderEnabled.toString(),
    "a11y_font_scale" to fontScale.toString(),
    "a11y_animations_off" to isAnimationDisabled.toString()
)
