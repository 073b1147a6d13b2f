/*
 * Binds the select-discount presenter and model interfaces to their injected implementations, so
 * consumers depend only on the interfaces.
 */
package se.sj.android.purchase.discounts.select.dagger

import com.melsanor.apputils.common.dagger.FragmentScope
import dagger.Binds
import dagger.Module
import se.sj.android.purchase.discounts.select.mvp.SelectDiscountModel
import se.sj.android.purchase.discounts.select.mvp.SelectDiscountModelImpl
import se.sj.android.purchase.discounts.select.mvp.SelectDiscountPresenter
import se.sj.android.purchase.discounts.select.mvp.SelectDiscountPresenterImpl

@Module
internal abstract class SelectDiscountModule {

    /**
     * The FragmentScope gives one presenter instance per component, shared by every injection
     * within it.
     */
    @FragmentScope
    @Binds
    internal abstract fun provideSelectDiscountPresenter(presenter: SelectDiscountPresenterImpl): SelectDiscountPresenter

    /**
     * Scoped the same way, so every request for SelectDiscountModel within one component gets the
     * same instance.
     */
    @FragmentScope
    @Binds
    internal abstract fun provideSelectDiscountModel(model: SelectDiscountModelImpl): SelectDiscountModel
}
