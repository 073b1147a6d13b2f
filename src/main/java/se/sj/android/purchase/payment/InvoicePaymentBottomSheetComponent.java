/*
 * Fragment-scoped component depending only on SjComponent; its single inject method fills an
 * InvoicePaymentBottomSheetFragment's fields from objects SjComponent exposes.
 */
package se.sj.android.purchase.payment;

import com.melsanor.apputils.common.dagger.FragmentScope;

import dagger.Component;

import se.sj.android.dagger.SjComponent;

@FragmentScope
@Component(dependencies = SjComponent.class)
public interface InvoicePaymentBottomSheetComponent {
    void inject(InvoicePaymentBottomSheetFragment invoicePaymentBottomSheetFragment);
}
