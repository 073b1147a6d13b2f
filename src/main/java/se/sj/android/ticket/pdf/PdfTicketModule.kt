/*
 * Binds the presenter and model interfaces to their Impl classes, each held once per fragment
 * scope for PdfTicketComponent.
 */
package se.sj.android.ticket.pdf

import com.melsanor.apputils.common.dagger.FragmentScope

import dagger.Binds
import dagger.Module

@Module
abstract class PdfTicketModule {

    @Binds
    @FragmentScope
    internal abstract fun providesPdfTicketPresenter(presenter: PdfTicketPresenterImpl): PdfTicketPresenter

    @Binds
    @FragmentScope
    internal abstract fun providesPdfTicketModel(model: PdfTicketModelImpl): PdfTicketModel
}
