package se.sj.android.purchase.journey.book;

import androidx.annotation.NonNull;

import com.melsanor.apputils.common.mvp.PresenterView;

import se.sj.android.api.parameters.PaymentParameter;
import se.sj.android.repositories.FetchedOrder;
import se.sj.android.repositories.PersistableOrder;

/**
 * Callbacks the booking presenter uses to show each step of the payment flow.
 */
public interface AbsBookView extends PresenterView
{
    void showStartingSwishPayment();

    void hideSwishPaymentStarting();

    void openSwish(@NonNull String swishToken);

    void hideWaitingForSwish();

    void showWaitingForSwish();

    void showError(@NonNull Throwable error);

    void showPaymentView(@NonNull PaymentParameter parameter);

    /**
     * isSwishPayment tells the view which payment method completed the order.
     */
    void showPaymentSuccess(@NonNull FetchedOrder order, boolean isSwishPayment);

    /**
     * The paid order is being stored. Views without a separate step for this keep showing the
     * payment progress they already show.
     */
    default void showAddingOrder(@NonNull PersistableOrder order) {
    }
}
