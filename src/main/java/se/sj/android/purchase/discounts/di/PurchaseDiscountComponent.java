/*
 * Declares the Dagger component for the discount purchase flow. It takes bindings exposed by
 * SjComponent plus those in PurchaseDiscountModule, fills the activity and the completion
 * fragment, and hands out builders for five subcomponents used by the flow's screens.
 */
package se.sj.android.purchase.discounts.di;

import com.melsanor.apputils.common.dagger.ActivityScope;

import dagger.Component;

import se.sj.android.dagger.SjComponent;
import se.sj.android.purchase.discounts.PurchaseDiscountActivity;
import se.sj.android.purchase.discounts.complete.DiscountPurchaseCompletedFragment;
import se.sj.android.purchase.discounts.departures.di.DiscountDeparturesComponent;
import se.sj.android.purchase.discounts.info.DiscountInfoDetailsComponent;
import se.sj.android.purchase.discounts.options.DiscountOptionsComponent;
import se.sj.android.purchase.discounts.payment.di.PayDiscountComponent;
import se.sj.android.purchase.discounts.select.dagger.SelectDiscountComponent;

/**
 * Bindings marked ActivityScope in the modules are created once per instance of this component and
 * reused after that.
 */
@ActivityScope
@Component(
    dependencies = SjComponent.class,
    modules = PurchaseDiscountModule.class
)
public interface PurchaseDiscountComponent {

    void inject(PurchaseDiscountActivity purchaseDiscountActivity);

    void inject(DiscountPurchaseCompletedFragment discountPurchaseCompletedFragment);

    /**
     * Each builder yields a subcomponent that can use every binding visible here, including scoped
     * ones, so screen objects share this component's scoped instances.
     */
    PayDiscountComponent.Builder payDiscountComponentBuilder();

    DiscountOptionsComponent.Builder discountOptionsComponentBuilder();

    SelectDiscountComponent.Builder selectDiscountComponentBuilder();

    DiscountDeparturesComponent.Builder discountDeparturesComponentBuilder();

    DiscountInfoDetailsComponent.Builder discountInfoDetailsComponentBuilder();
}
