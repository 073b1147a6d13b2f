/*
 * Adds two ready-made button configurations to the ButtonConfiguration companion for accessibility
 * onboarding: one launches the system accessibility settings and the other moves on to the next
 * screen.
 */
@file:JvmName("AccessibilityOnboardingScreenKt")

package se.sj.android.onboarding

import android.content.Intent
import android.provider.Settings
import se.sj.android.R
import se.sj.android.onboarding.Screen.ButtonAction.LaunchIntent
import se.sj.android.onboarding.Screen.ButtonAction.NextScreen
import se.sj.android.onboarding.Screen.ButtonConfiguration

/**
 * A getter, so each read builds a new configuration and a new Intent.
 */
val ButtonConfiguration.Companion.accessibilitySettings: ButtonConfiguration
  get() = ButtonConfiguration(
    textRes = R.string.accessibility_onboarding_launchSettings_action,
    action = LaunchIntent(Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS)),
  )

/**
 * Uses the NextScreen action, so skipping advances by a single page.
 */
val ButtonConfiguration.Companion.skip: ButtonConfiguration
  get() = ButtonConfiguration(
    textRes = R.string.accessibility_onboarding_skip_action,
    action = NextScreen,
  )
