/*
 * Binds the presenter and model interfaces to their injectable implementations, so the
 * subcomponent can supply RelatedQuestionsPresenter to the fragment.
 */
package se.sj.android.features.help.contact.relatedquestions

import dagger.Binds
import dagger.Module

@Module
internal abstract class RelatedQuestionsModule {

    @Binds
    abstract fun provideRelatedQuestionsPresenter(presenter: RelatedQuestionsPresenterImpl): RelatedQuestionsPresenter

    @Binds
    abstract fun provideRelatedQuestionsModel(model: RelatedQuestionsModelImpl): RelatedQuestionsModel
}
