/*
 * Dagger graph for the detail fragment: it takes the app-wide SjComponent and the fragment's
 * DisturbanceParameter, which becomes injectable for the presenter, and fills the fragment's
 * @Inject fields.
 */
package se.sj.android.purchase2.planneddisturbance.info.info

import com.melsanor.apputils.common.dagger.FragmentScope
import dagger.BindsInstance
import dagger.Component
import se.sj.android.dagger.SjComponent
import se.sj.android.purchase2.planneddisturbance.model.DisturbanceParameter

@Component(
    modules = [PlannedDisturbanceInfoModule::class],
    dependencies = [SjComponent::class],
)
@FragmentScope
interface PlannedDisturbanceInfoComponent {

    /**
     * Both setters must be called before build.
     */
    @Component.Builder
    interface Builder {
        fun sjComponent(sjComponent: SjComponent): Builder

        @BindsInstance
        fun parameter(parameter: DisturbanceParameter): Builder

        fun build(): PlannedDisturbanceInfoComponent
    }

    fun inject(fragment: PlannedDisturbanceInfoFragment)
}
