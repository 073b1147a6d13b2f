/*
 * Binds the DiscountInfoDetailsPresenter interface to DiscountInfoDetailsPresenterImpl, so any
 * request for the interface receives that implementation.
 */
package se.sj.android.purchase.discounts.info;

import dagger.Binds;

@dagger.Module
public abstract class DiscountInfoDetailsModule {

    @Binds
    abstract DiscountInfoDetailsPresenter provideDiscountInfoDetailsPresenter(DiscountInfoDetailsPresenterImpl discountInfoDetailsPresenter);
}
