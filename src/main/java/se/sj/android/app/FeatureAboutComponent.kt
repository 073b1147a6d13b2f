/*
 * Defines the Dagger component for the About feature scope. It combines AboutModule with the
 * bindings that SjComponent exposes, and SjApp builds a new one for each request.
 */
package se.sj.android.app

import dagger.Component

import se.sj.android.dagger.SjComponent
import se.sj.android.features.about.di.AboutComponent
import se.sj.android.features.about.di.AboutModule
import se.sj.android.features.about.di.FeatureAboutScope

@FeatureAboutScope
@Component(
    dependencies = [SjComponent::class],
    modules = [AboutModule::class],
)
interface FeatureAboutComponent : AboutComponent
