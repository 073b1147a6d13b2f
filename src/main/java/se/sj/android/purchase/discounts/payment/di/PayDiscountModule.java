/*
 * Tells Dagger which implementation serves the pay-discount presenter and model interfaces, each
 * held once per fragment scope.
 */
package se.sj.android.purchase.discounts.payment.di;

import com.melsanor.apputils.common.dagger.FragmentScope;

import dagger.Binds;

import se.sj.android.purchase.discounts.payment.mvp.PayDiscountModel;
import se.sj.android.purchase.discounts.payment.mvp.PayDiscountModelImpl;
import se.sj.android.purchase.discounts.payment.mvp.PayDiscountPresenter;
import se.sj.android.purchase.discounts.payment.mvp.PayDiscountPresenterImpl;

@dagger.Module
public abstract class PayDiscountModule {
    @FragmentScope
    @Binds
    abstract PayDiscountPresenter providePayDiscountPresenter(PayDiscountPresenterImpl impl);

    @FragmentScope
    @Binds
    abstract PayDiscountModel providePayDiscountModel(PayDiscountModelImpl impl);

}
