/*
 * Declares the dependency entry points for the about feature. It injects the settings activity and
 * the preference fragment, and it hands out builders for the settings, rating, bug-report and
 * version subcomponents. Fragments get this component from the application's ComponentProvider,
 * then build their own subcomponent from it.
 */
package se.sj.android.features.about.di

import se.sj.android.features.about.rating.RatingComponent
import se.sj.android.features.about.rating.reportbug.ReportBugComponent
import se.sj.android.features.about.settings.SettingsActivity
import se.sj.android.features.about.settings.SettingsComponent
import se.sj.android.features.about.settings.SettingsPreferenceFragment
import se.sj.android.features.about.version.VersionComponent

interface AboutComponent {

    fun inject(fragment: SettingsActivity)

    fun inject(fragment: SettingsPreferenceFragment)

    fun settingComponentBuilder(): SettingsComponent.Builder

    fun ratingComponentBuilder(): RatingComponent.Builder

    fun reportBugComponentBuilder(): ReportBugComponent.Builder

    fun versionComponentBuilder(): VersionComponent.Builder
}
