/*
 * Fragment-scoped Dagger graph for PickCompartmentFragment, built from SjComponent's bindings plus
 * PickCompartmentModule.
 */
package se.sj.android.purchase2.compartment

import com.melsanor.apputils.common.dagger.FragmentScope
import dagger.BindsInstance
import dagger.Component
import se.sj.android.dagger.SjComponent

@FragmentScope
@Component(
        dependencies = [
            SjComponent::class
        ],
        modules = [PickCompartmentModule::class]
)
interface PickCompartmentComponent {

    fun inject(fragment: PickCompartmentFragment)

    /**
     * Both sjComponent and parameter must be supplied before build; parameter becomes injectable
     * directly.
     */
    @Component.Builder
    interface Builder {

        fun build(): PickCompartmentComponent
        fun sjComponent(sjComponent: SjComponent): Builder

        @BindsInstance fun parameter(parameter: PickCompartmentParameter): Builder

    }

}
