/*
 * Fragment-scoped Dagger component that injects `MovingoDeparturesFragment`, drawing bindings from
 * `SjComponent` and `MovingoDeparturesModule`.
 */
package se.sj.android.movingo.departures

import com.melsanor.apputils.common.dagger.FragmentScope
import dagger.BindsInstance
import dagger.Component
import se.sj.android.dagger.SjComponent

@FragmentScope
@Component(
    dependencies = [SjComponent::class],
    modules = [MovingoDeparturesModule::class]
)
internal interface MovingoDeparturesComponent {

    fun inject(target: MovingoDeparturesFragment)

    @Component.Builder
    interface Builder {

        fun sjComponent(component: SjComponent): Builder

        fun build(): MovingoDeparturesComponent

        // `build()` needs the `SjComponent` and this parameter set first.
        @BindsInstance fun parameter(parameter: MovingoDeparturesParameter): Builder
    }
}
