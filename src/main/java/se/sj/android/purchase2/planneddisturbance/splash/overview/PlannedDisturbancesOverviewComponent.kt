/*
 * Builds the injector for the overview fragment, combining what SjComponent exposes with the
 * bindings in PlannedDisturbancesOverviewModule. Both sjComponent and parameter must be supplied
 * to the builder before build. The parameter becomes injectable as DisturbanceParameter within
 * this scope.
 */
package se.sj.android.purchase2.planneddisturbance.splash.overview

import com.melsanor.apputils.common.dagger.FragmentScope
import dagger.BindsInstance
import dagger.Component
import se.sj.android.dagger.SjComponent
import se.sj.android.purchase2.planneddisturbance.model.DisturbanceParameter

@FragmentScope
@Component(
    dependencies = [SjComponent::class],
    modules = [PlannedDisturbancesOverviewModule::class],
)
interface PlannedDisturbancesOverviewComponent {
    fun inject(fragment: PlannedDisturbanceSplashOverviewFragment)

    @Component.Builder
    interface Builder {
        fun build(): PlannedDisturbancesOverviewComponent
        fun sjComponent(sjComponent: SjComponent): Builder

        @BindsInstance
        fun parameter(parameter: DisturbanceParameter): Builder
    }
}
