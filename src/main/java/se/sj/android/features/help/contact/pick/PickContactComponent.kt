/*
 * Dagger subcomponent, scoped per fragment, that injects PickContactFragment; the Parameter must
 * be bound through the builder before build().
 */
package se.sj.android.features.help.contact.pick

import com.melsanor.apputils.common.dagger.FragmentScope
import dagger.BindsInstance
import dagger.Subcomponent

@FragmentScope
@Subcomponent(modules = [PickContactModule::class])
interface PickContactComponent {

    fun inject(pickContactFragment: PickContactFragment)

    @Subcomponent.Builder interface Builder {
        fun build(): PickContactComponent

        @BindsInstance fun parameter(parameter: Parameter): Builder
    }
}
