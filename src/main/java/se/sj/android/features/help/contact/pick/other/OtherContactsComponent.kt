/*
 * Fragment-scoped Dagger subcomponent that injects OtherContactsFragment from OtherContactsModule;
 * a parent component creates it through the Builder.
 */
package se.sj.android.features.help.contact.pick.other

import com.melsanor.apputils.common.dagger.FragmentScope
import dagger.Subcomponent

@FragmentScope
@Subcomponent(modules = [OtherContactsModule::class])
interface OtherContactsComponent {

    fun inject(fragment: OtherContactsFragment)

    @Subcomponent.Builder
    interface Builder {
        fun build(): OtherContactsComponent
    }
}
