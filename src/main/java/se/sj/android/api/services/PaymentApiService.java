package se.sj.android.api.services;

import io.reactivex.Single;

import se.sj.android.api.objects.PaymentOrder;
import se.sj.android.api.objects.PaymentResult;
import se.sj.android.api.objects.PaymentRules;
import se.sj.android.api.objects.PendingPaymentConfirmation;
import se.sj.android.api.objects.RegularPaymentConfirmation;
import se.sj.android.api.objects.SwishPaymentConfirmation;
import se.sj.android.api.parameters.PaymentConfirmationParameter;
import se.sj.android.api.parameters.PaymentOrderParameter;

/**
 * An interface defining endpoints for paying for an order.
 */
public interface PaymentApiService {

    /**
     * Get valid payment methods for a specific order.
     * @param orderId Id of the order to pay for
     * @return Payment rules for specified orderId
     */
    Single<PaymentRules> getPaymentRules(String orderId);

    /**
     * Get the result of a payment.
     * @param orderId Id of the order
     * @param language A language to display
     * @return The results of a payment
     */
    Single<PaymentResult> getPaymentResults(String orderId, String language);

    /**
     * Pay for an order with an account.
     * @param orderId Id of the order to pay for
     * @param paymentParameter Details about the payment information
     * @return A payment confirmation
     */
    Single<RegularPaymentConfirmation> createRegularPaymentConfirmation(String orderId, PaymentConfirmationParameter paymentParameter);

    /**
     * Get a payment order.
     * @param orderId Id of the order to pay for
     * @return A payment order for specified order id
     */
    Single<PaymentOrder> getPaymentOrder(String orderId);

    /**
     * Update a payment order.
     * @param orderId Id of the order to pay for
     * @param paymentOrderParameter Parameters for the payment order
     * @return A update payment order object
     */
    Single<PaymentOrder> updatePaymentOrder(String orderId, PaymentOrderParameter paymentOrderParameter);

    /**
     * Pay for an order with a swish account.
     * @param orderId Id of the order to pay for
     * @param paymentParameter Details about the payment information
     * @return A payment confirmation
     */
    Single<SwishPaymentConfirmation> createSwishPaymentConfirmation(String orderId, PaymentConfirmationParameter paymentParameter);

    /**
     * Gets a pending payment confirmation.
     * @param orderId Id of the order paid for
     * @return A pending payment confirmation
     */
    Single<PendingPaymentConfirmation> getPendingPaymentConfirmation(String orderId);

    /**
     * Deletes a pending payment confirmation.
     * @param orderId Id of the order to stop paying for
     * @return A pending payment confirmation
     */
    Single<PendingPaymentConfirmation> deletePendingPaymentConfirmation(String orderId);
}
