/*
 * Fragment-scoped Dagger subcomponent that uses QuestionsModule's bindings to inject a
 * QuestionsFragment and is created through its Builder.
 */
package se.sj.android.features.help.questions

import com.melsanor.apputils.common.dagger.FragmentScope
import dagger.Subcomponent

@[Subcomponent(modules = [(QuestionsModule::class)]) FragmentScope]
interface QuestionsComponent {
    @Subcomponent.Builder
    interface Builder {
        fun build(): QuestionsComponent
    }

    fun inject(fragment: QuestionsFragment)
}
