/*
 * Dagger component that injects the points events fragment: the builder must be given an
 * SjComponent before build(), and LoyaltyPointsEventsModule binds the events model and presenter
 * interfaces to their implementations.
 */
package se.sj.android.account.points.overview

import com.melsanor.apputils.common.dagger.FragmentScope

import dagger.Component

import se.sj.android.account.points.events.LoyaltyPointsEventsFragment
import se.sj.android.dagger.SjComponent

@FragmentScope
@Component(
    dependencies = [SjComponent::class],
    modules = [LoyaltyPointsEventsModule::class]
)
interface LoyaltyPointsEventsComponent {

    @Component.Builder
    interface Builder {
        fun sjComponent(sjComponent: SjComponent): Builder
        fun build(): LoyaltyPointsEventsComponent
    }

    fun inject(fragment: LoyaltyPointsEventsFragment)
}
