/*
 * Per-fragment injector for the answer screen. The builder takes the AnswerParameter as a bound
 * instance, so anything in AnswerModule's graph can inject it.
 */
package se.sj.android.features.help.answer

import com.melsanor.apputils.common.dagger.FragmentScope

import dagger.BindsInstance
import dagger.Subcomponent

@FragmentScope
@Subcomponent(
    modules = [AnswerModule::class]
)
interface AnswerComponent {

    fun inject(fragment: AnswerFragment)

    @Subcomponent.Builder
    interface Builder {

        @BindsInstance
        fun parameter(parameter: AnswerParameter): Builder

        fun build(): AnswerComponent
    }
}
