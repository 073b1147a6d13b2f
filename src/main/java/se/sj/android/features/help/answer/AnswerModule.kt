package se.sj.android.features.help.answer

import dagger.Binds
import dagger.Module

/**
 * Binds the interfaces to their implementations inside AnswerComponent.
 */
@Module
internal abstract class AnswerModule {

    @Binds
    abstract fun provideAnswerPresenter(presenter: AnswerPresenterImpl): AnswerPresenter

    @Binds
    abstract fun provideAnswerModel(model: AnswerModelImpl): AnswerModel
}
