/*
 * Dagger module that binds the booking summary model and presenter interfaces to their Impl
 * classes for injection.
 */
package se.sj.android.purchase2.bookingsummary

import dagger.Binds
import dagger.Module

@Module
abstract class BookingSummaryModule {

    @Binds
    abstract fun provideBookingSummaryModel(model: BookingSummaryModelImpl): BookingSummaryModel

    @Binds
    abstract fun provideBookingSummaryPresenter(presenter: BookingSummaryPresenterImpl): BookingSummaryPresenter
}
