/*
 * Dagger component for the station traffic screen, scoped to an activity. It takes shared bindings
 * from SjComponent, which must be given to the builder before build, and injects
 * StationTrafficDetailsFragment.
 */
package se.sj.android.traffic

import com.melsanor.apputils.common.dagger.ActivityScope

import dagger.Component

import se.sj.android.dagger.SjComponent
import se.sj.android.traffic.remarks.RemarksModule

@Component(
        dependencies = [SjComponent::class],
        modules = [TrafficModule::class, RemarksModule::class]
)
@ActivityScope
interface TrafficComponent {

    fun inject(fragment: StationTrafficDetailsFragment)

    @Component.Builder
    interface Builder {
        fun sjComponent(sjComponent: SjComponent): Builder
        fun build(): TrafficComponent
    }
}
