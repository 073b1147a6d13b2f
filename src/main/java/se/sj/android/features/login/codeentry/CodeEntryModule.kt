/*
 * Dagger module that binds the code-entry model and presenter interfaces to their injectable
 * implementations.
 */
package se.sj.android.features.login.codeentry

import dagger.Binds

@dagger.Module
abstract class CodeEntryModule {

    @Binds
    abstract fun provideCodeEntryModel(model: CodeEntryModelImpl): CodeEntryModel

    @Binds
    abstract fun provideCodeEntryPresenter(presenter: CodeEntryPresenterImpl): CodeEntryPresenter
}
