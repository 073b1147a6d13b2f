/*
 * Declares the two actions a booking view can ask of its presenter: starting a payment with given
 * parameters and cancelling a Swish payment.
 */
package se.sj.android.purchase.journey.book;

import androidx.annotation.NonNull;

import com.melsanor.apputils.common.mvp.Presenter;

import se.sj.android.api.parameters.PaymentParameter;

public interface AbsBookPresenter<V extends AbsBookView> extends Presenter<V>
{
    void startPayment(@NonNull PaymentParameter paymentParameter);
    void cancelSwishPayment();
}
