/*
 * Fragment-scoped Dagger subcomponent that injects ContactFragment with ContactModule's bindings.
 */
package se.sj.android.features.help.contact

import com.melsanor.apputils.common.dagger.FragmentScope
import dagger.Subcomponent

@Subcomponent(modules = [ContactModule::class])
@FragmentScope
interface ContactComponent {

    fun inject(fragment: ContactFragment)

    @Subcomponent.Builder
    interface Builder {
        fun build(): ContactComponent
    }
}
