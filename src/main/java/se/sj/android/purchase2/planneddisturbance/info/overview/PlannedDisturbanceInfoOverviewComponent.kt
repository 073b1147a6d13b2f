/*
 * Dagger component that builds the overview fragment's graph from the app-wide SjComponent plus
 * the disturbance parameter, then injects the presenter and analytics into the fragment.
 */
package se.sj.android.purchase2.planneddisturbance.info.overview

import com.melsanor.apputils.common.dagger.FragmentScope
import dagger.BindsInstance
import dagger.Component
import se.sj.android.dagger.SjComponent
import se.sj.android.purchase2.planneddisturbance.model.DisturbanceParameter

@FragmentScope
@Component(modules = [PlannedDisturbanceInfoOverviewModule::class], dependencies = [SjComponent::class])
interface PlannedDisturbanceInfoOverviewComponent {

    @Component.Builder
    interface Builder {
        fun sjComponent(sjComponent: SjComponent): Builder

        /**
         * Bound as an instance so the presenter's constructor can receive the parameter directly.
         */
        @BindsInstance
        fun parameter(parameter: DisturbanceParameter): Builder

        fun build(): PlannedDisturbanceInfoOverviewComponent
    }

    fun inject(fragment: PlannedDisturbanceInfoOverviewFragment)
}
