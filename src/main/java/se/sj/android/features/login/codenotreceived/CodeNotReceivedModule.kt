/*
 * Binds the presenter and model interfaces to their internal implementations, so the fragment and
 * presenter can inject the interfaces.
 */
package se.sj.android.features.login.codenotreceived

import dagger.Binds
import dagger.Module

@Module
internal abstract class CodeNotReceivedModule {

    @Binds
    abstract fun provideCodeNotReceivedPresenter(presenter: CodeNotReceivedPresenterImpl): CodeNotReceivedPresenter

    @Binds
    abstract fun provideCodeNotReceivedModel(model: CodeNotReceivedModelImpl): CodeNotReceivedModel
}
