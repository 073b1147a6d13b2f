package se.sj.android.features.login.codeentry

import com.melsanor.apputils.common.dagger.FragmentScope
import dagger.BindsInstance
import dagger.Subcomponent

/**
 * The parameter is bound into the graph at build time, so the presenter can inject it directly.
 */
@FragmentScope
@Subcomponent(modules = [CodeEntryModule::class])
interface CodeEntryComponent {
    fun inject(fragment: CodeEntryFragment)

    @Subcomponent.Builder
    interface Builder {
        fun build(): CodeEntryComponent
        @BindsInstance
        fun parameter(parameter: CodeEntryParameter): Builder
    }
}
