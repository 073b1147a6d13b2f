/*
 * Dagger bindings that tie the used-ticket interfaces to their implementations in fragment scope.
 */
package se.sj.android.ticket.used

import com.melsanor.apputils.common.dagger.FragmentScope

import dagger.Binds
import dagger.Module

import se.sj.android.ticket.mvp.TicketsPresenter

@Module
abstract class UsedTicketsModule {
    @Binds
    @FragmentScope
    abstract fun provideUsedTicketsModel(impl: UsedTicketsModelImpl): UsedTicketsModel

    @Binds
    @FragmentScope
    abstract fun provideUsedTicketsPresenter(impl: UsedTicketsPresenterImpl): UsedTicketsPresenter

    /**
     * The chain TicketsPresenter<*>, UsedTicketsPresenter, UsedTicketsPresenterImpl makes both
     * types resolve to the same scoped presenter.
     */
    @Binds
    @FragmentScope
    abstract fun provideTicketsPresenter(impl: UsedTicketsPresenter): TicketsPresenter<*>
}
