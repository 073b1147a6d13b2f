/*
 * Activity-scoped component that depends on SjComponent and binds the parameter, activity, promo
 * link and context. These bindings satisfy PurchaseModule and PurchasePresenter's constructor.
 * PurchaseActivity.onCreate builds it and calls inject.
 */
package se.sj.android.purchase2.container

import android.content.Context
import com.melsanor.apputils.common.dagger.ActivityScope
import dagger.BindsInstance
import dagger.Component
import se.sj.android.dagger.SjComponent
import se.sj.android.purchase2.PurchaseJourneyParameter

@ActivityScope
@Component(
    modules = [PurchaseModule::class],
    dependencies = [SjComponent::class],
)
interface PurchaseComponent {
    fun inject(purchaseActivity: PurchaseActivity)

    @Component.Builder
    interface Builder {
        fun build(): PurchaseComponent
        @BindsInstance fun parameter(purchaseParameter: PurchaseJourneyParameter?): Builder
        fun sjComponent(sjComponent: SjComponent): Builder
        @BindsInstance fun purchaseActivity(purchaseActivity: PurchaseActivity): Builder
        // The @PromoLink qualifier keeps this String apart from any other String binding. It
        // matches the qualifier on the presenter's constructor.
        @BindsInstance fun promoLink(@PromoLink promoLink: String?): Builder
        @BindsInstance fun context(context: Context): Builder
    }
}
