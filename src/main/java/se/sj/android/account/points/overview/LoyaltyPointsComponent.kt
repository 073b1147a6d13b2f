/*
 * Dagger component that injects the points overview fragment; build() needs an SjComponent set
 * first, and LoyaltyPointsModule supplies the model and presenter bindings.
 */
package se.sj.android.account.points.overview

import com.melsanor.apputils.common.dagger.FragmentScope

import dagger.Component

import se.sj.android.dagger.SjComponent

@FragmentScope
@Component(
    dependencies = [SjComponent::class],
    modules = [LoyaltyPointsModule::class]
)
interface LoyaltyPointsComponent {

    @Component.Builder
    interface Builder {
        fun sjComponent(sjComponent: SjComponent): Builder
        fun build(): LoyaltyPointsComponent
    }

    fun inject(fragment: LoyaltyPointsOverviewFragment)
}
