/*
 * Fragment-scoped component that takes SjComponent as its one dependency and fills a
 * CreditCardPaymentBottomSheetFragment's fields through its inject method.
 */
package se.sj.android.purchase.payment;

import com.melsanor.apputils.common.dagger.FragmentScope;

import dagger.Component;

import se.sj.android.dagger.SjComponent;

@FragmentScope
@Component(dependencies = SjComponent.class)
public interface CreditCardPaymentBottomSheetComponent {
    void inject(CreditCardPaymentBottomSheetFragment creditCardPaymentBottomSheetFragment);
}
