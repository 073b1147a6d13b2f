/*
 * Dagger module binding the discount-options model and presenter interfaces to their
 * implementations, each fragment-scoped so a component reuses one instance.
 */
package se.sj.android.purchase.discounts.options

import com.melsanor.apputils.common.dagger.FragmentScope

import dagger.Binds
import dagger.Module

@Module
public abstract class DiscountOptionsModule {

    @FragmentScope
    @Binds
    public abstract fun provideDiscountOptionsModel(model: DiscountOptionsModelImpl): DiscountOptionsModel

    @FragmentScope
    @Binds
    public abstract fun provideDiscountOptionsPresenter(presenter: DiscountOptionsPresenterImpl): DiscountOptionsPresenter
}
