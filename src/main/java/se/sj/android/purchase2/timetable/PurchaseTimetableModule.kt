/*
 * Dagger module that binds the timetable model and presenter interfaces to their implementation
 * classes, so injecting either interface yields the matching Impl.
 */
package se.sj.android.purchase2.timetable

import dagger.Binds
import dagger.Module

@Module
abstract class PurchaseTimetableModule {

    @Binds
    abstract fun providePurchaseTimetableModel(model: PurchaseTimetableModelImpl): PurchaseTimetableModel

    @Binds
    abstract fun providePurchaseTimetablePresenter(presenter: PurchaseTimetablePresenterImpl): PurchaseTimetablePresenter
}
