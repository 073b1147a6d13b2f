/*
 * Fragment-scoped component with SjComponent as its one dependency; its single inject method fills
 * an InvoiceReferencePaymentBottomSheetFragment's fields from SjComponent's objects.
 */
package se.sj.android.purchase.payment;

import com.melsanor.apputils.common.dagger.FragmentScope;

import dagger.Component;

import se.sj.android.dagger.SjComponent;

@FragmentScope
@Component(dependencies = SjComponent.class)
public interface InvoiceReferencePaymentBottomSheetComponent {
    void inject(InvoiceReferencePaymentBottomSheetFragment invoiceReferencePaymentBottomSheetFragment);
}
