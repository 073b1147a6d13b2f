/*
 * Dagger component for the login feature. It is built from an SjComponent and a Context, and it
 * exposes the login screens' builders through LogInComponent.
 */
package se.sj.android.features.login

import android.content.Context

import dagger.BindsInstance
import dagger.Component

import se.sj.android.dagger.SjComponent

@FeatureLogInScope
@Component(dependencies = [SjComponent::class])
interface FeatureLogInComponent : LogInComponent {
    @Component.Builder
    interface Builder {
        fun build(): FeatureLogInComponent

        @BindsInstance
        fun context(context: Context): Builder

        fun sjComponent(sjComponent: SjComponent): Builder
    }
}
