/*
 * Dagger subcomponent with fragment scope that takes a CodeNotReceivedParameter when it is built
 * and injects CodeNotReceivedFragment using the bindings from CodeNotReceivedModule.
 */
package se.sj.android.features.login.codenotreceived

import com.melsanor.apputils.common.dagger.FragmentScope
import dagger.BindsInstance
import dagger.Subcomponent

@FragmentScope
@Subcomponent(
    modules = [
        CodeNotReceivedModule::class,
    ],
)
interface CodeNotReceivedComponent {
    @Subcomponent.Builder
    interface Builder {
        /**
         * The parameter must be supplied before build so that objects in this graph can inject it.
         */
        @BindsInstance
        fun parameter(parameter: CodeNotReceivedParameter): Builder
        fun build(): CodeNotReceivedComponent
    }

    fun inject(fragment: CodeNotReceivedFragment)
}
