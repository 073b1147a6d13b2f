/*
 * Dagger component with one instance per fragment scope that injects the info splash fragment from
 * PlannedDisturbanceSplashModule plus what SjComponent exposes. The builder needs both the
 * SjComponent and the DisturbanceParameter before build.
 */
package se.sj.android.purchase2.planneddisturbance.splash.info

import com.melsanor.apputils.common.dagger.FragmentScope
import dagger.BindsInstance
import dagger.Component
import se.sj.android.dagger.SjComponent
import se.sj.android.purchase2.planneddisturbance.model.DisturbanceParameter

@FragmentScope
@Component(modules = [PlannedDisturbanceSplashModule::class], dependencies = [SjComponent::class])
interface PlannedDisturbanceSplashComponent {
    fun inject(fragment: PlannedDisturbanceInfoSplashFragment)

    @Component.Builder
    interface Builder {
        fun build(): PlannedDisturbanceSplashComponent
        fun sjComponent(sjComponent: SjComponent): Builder
        @BindsInstance
        fun parameter(parameter: DisturbanceParameter): Builder
    }
}
