/*
 * Dagger bindings that resolve ChatModel to ChatModelImpl and ChatPresenter to ChatPresenterImpl.
 */
package se.sj.android.features.help.chat

import dagger.Binds
import dagger.Module

@Module
abstract class ChatModule {
    @Binds
    abstract fun provideChatModel(model: ChatModelImpl): ChatModel

    @Binds
    abstract fun provideChatPresenter(presenter: ChatPresenterImpl): ChatPresenter
}
