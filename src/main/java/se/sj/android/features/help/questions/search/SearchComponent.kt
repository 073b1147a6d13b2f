/*
 * Fragment-scoped Dagger subcomponent built from SearchModule that injects a SearchFragment; its
 * Builder takes no arguments before build.
 */
package se.sj.android.features.help.questions.search

import com.melsanor.apputils.common.dagger.FragmentScope

import dagger.Subcomponent

@FragmentScope
@Subcomponent(modules = [SearchModule::class])
interface SearchComponent {
    @Subcomponent.Builder
    interface Builder {
        fun build(): SearchComponent
    }

    fun inject(fragment: SearchFragment)
}
