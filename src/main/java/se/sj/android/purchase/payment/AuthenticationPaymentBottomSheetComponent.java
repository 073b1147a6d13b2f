/*
 * Declares a fragment-scoped component whose only dependency is SjComponent; its single inject
 * method fills an AuthenticationPaymentBottomSheetFragment's fields from SjComponent's objects.
 */
package se.sj.android.purchase.payment;

import com.melsanor.apputils.common.dagger.FragmentScope;

import dagger.Component;

import se.sj.android.dagger.SjComponent;

@FragmentScope
@Component(dependencies = SjComponent.class)
public interface AuthenticationPaymentBottomSheetComponent {
    void inject(AuthenticationPaymentBottomSheetFragment authenticationPaymentBottomSheetFragment);
}
