/*
 * Binds the discount-cancel model and presenter interfaces to their Impl classes, so a request for
 * either interface inside CancelDiscountComponent gets the implementation.
 */
package se.sj.android.ticket.modify.cancel.discount.di

import com.melsanor.apputils.common.dagger.FragmentScope

import dagger.Binds
import dagger.Module

import se.sj.android.ticket.modify.cancel.discount.CancelDiscountModel
import se.sj.android.ticket.modify.cancel.discount.CancelDiscountModelImpl
import se.sj.android.ticket.modify.cancel.discount.CancelDiscountPresenter
import se.sj.android.ticket.modify.cancel.discount.CancelDiscountPresenterImpl

@Module
abstract class CancelDiscountModule {

    /**
     * FragmentScope makes every injection point in one built component receive the same model
     * instance.
     */
    @Binds
    @FragmentScope
    abstract fun provideCancelDiscountModel(
        cancelDiscountModel: CancelDiscountModelImpl
    ): CancelDiscountModel

    @Binds
    @FragmentScope
    abstract fun provideCancelDiscountPresenter(
        cancelDiscountPresenter: CancelDiscountPresenterImpl
    ): CancelDiscountPresenter
}
