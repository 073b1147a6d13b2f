/*
 * Dagger module for the activity-scoped discount purchase graph. It declares the subcomponents
 * that the activity's screens are built from, and it binds the PurchaseDiscountModel interface to
 * PurchaseDiscountModelImpl.
 */
package se.sj.android.purchase.discounts.di

import com.melsanor.apputils.common.dagger.ActivityScope

import dagger.Binds
import dagger.Module

import se.sj.android.purchase.discounts.departures.di.DiscountDeparturesComponent
import se.sj.android.purchase.discounts.info.DiscountInfoDetailsComponent
import se.sj.android.purchase.discounts.mvp.PurchaseDiscountModel
import se.sj.android.purchase.discounts.mvp.PurchaseDiscountModelImpl
import se.sj.android.purchase.discounts.options.DiscountOptionsComponent
import se.sj.android.purchase.discounts.payment.di.PayDiscountComponent
import se.sj.android.purchase.discounts.select.dagger.SelectDiscountComponent

@Module(subcomponents = [
    SelectDiscountComponent::class,
    DiscountInfoDetailsComponent::class,
    DiscountDeparturesComponent::class,
    DiscountInfoDetailsComponent::class,
    DiscountOptionsComponent::class,
    PayDiscountComponent::class,
])
internal abstract class PurchaseDiscountModule {

    /**
     * Because this binding is activity scoped, the scoped component and every subcomponent created
     * from it receive one shared model instance.
     */
    @Binds
    @ActivityScope
    internal abstract fun providePurchaseDiscountModel(model: PurchaseDiscountModelImpl): PurchaseDiscountModel
}
