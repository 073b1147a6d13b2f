/*
 * Dagger bindings that let QuestionsComponent supply the implementation classes wherever
 * QuestionsModel or QuestionsPresenter is requested.
 */
package se.sj.android.features.help.questions

import dagger.Binds
import dagger.Module

@Module
internal abstract class QuestionsModule {

    @[Binds]
    abstract fun provideQuestionsModel(model: QuestionsModelImpl): QuestionsModel

    @[Binds]
    abstract fun provideQuestionsPresenter(presenter: QuestionsPresenterImpl): QuestionsPresenter
}
