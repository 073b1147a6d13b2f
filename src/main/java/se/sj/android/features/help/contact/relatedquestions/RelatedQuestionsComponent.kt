/*
 * Dagger subcomponent for the related-questions screen, scoped to one fragment; its builder binds
 * the RelatedQuestionsParameter instance so the presenter can receive it, then injects the
 * fragment.
 */
package se.sj.android.features.help.contact.relatedquestions

import com.melsanor.apputils.common.dagger.FragmentScope
import dagger.BindsInstance
import dagger.Subcomponent

@Subcomponent(modules = [RelatedQuestionsModule::class])
@FragmentScope
interface RelatedQuestionsComponent {

    fun inject(relatedQuestionsFragment: RelatedQuestionsFragment)

    @Subcomponent.Builder
    interface Builder {

        @BindsInstance
        fun parameter(parameter: RelatedQuestionsParameter): Builder

        fun build(): RelatedQuestionsComponent
    }
}
