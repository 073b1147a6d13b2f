package se.sj.android.api.flows;

import android.content.Context;

import com.melsanor.apputils.flows.Chain;
import com.melsanor.apputils.flows.Flow;
import com.melsanor.apputils.flows.ParallelBatchLink;

import retrofit2.Call;

import se.sj.android.api.objects.DiscountBooking;
import se.sj.android.api.objects.Order;
import se.sj.android.api.objects.PaymentOrder;
import se.sj.android.api.objects.PaymentRules;
import se.sj.android.api.parameters.BookDiscountParameter;
import se.sj.android.api.services.DiscountsApiService;
import se.sj.android.api.services.OrdersApiService;
import se.sj.android.api.services.PaymentApiService;

/**
 * Books a discount, then fetches the payment order, payment rules and order for the new cart in
 * parallel. If the flow is canceled or fails after the booking exists, the booking is cancelled
 * again.
 */
public class BookDiscountFlow extends Flow<BookDiscountParameter, DiscountBookingResult> {

    final DiscountsApiService mDiscountService;
    final PaymentApiService mPaymentService;
    final OrdersApiService mOrdersService;

    CancelBookingFlow mCancelFlow;
    DiscountBookingResult mResult;

    public BookDiscountFlow(Context context) {
        super(context);
        mDiscountService = new DiscountsApiService(context);
        mPaymentService = new PaymentApiService(context);
        mOrdersService = new OrdersApiService(context);
    }

    @Override
    protected void onCanceled() {
        super.onCanceled();
        deleteOrder();
    }

    @Override
    public void onError(Throwable t) {
        super.onError(t);
        deleteOrder();
    }

    /**
     * Starts at most one cancel flow. It only runs once a result with a cart token exists, so it
     * is a no-op before the booking call returns.
     */
    private void deleteOrder() {
        if (mCancelFlow == null && mResult != null) {
            mCancelFlow = mResult.cancelBooking(context);
        }
    }

    @Override
    protected Chain<DiscountBookingResult> createChain(BookDiscountParameter input) {
        return new Chain<>(input)
                .link(new RetrofitLink<BookDiscountParameter, DiscountBooking>() {
                    @Override
                    protected Call<DiscountBooking> createCall(BookDiscountParameter input) throws Exception {
                        return mDiscountService.createDiscountBooking(input);
                    }

                    @Override
                    protected boolean isCallCancelable() {
                        // Must not cancel before booking is made
                        return false;
                    }

                    @Override
                    protected void onCanceled(DiscountBooking body, Throwable error) {
                        super.onCanceled(body, error);
                        if (body != null) {
                            mResult = new DiscountBookingResult(body.shoppingCartToken);
                            deleteOrder();
                        }
                    }

                    @Override
                    public void onSuccess(DiscountBooking body) {
                        super.onSuccess(body);
                        mResult = new DiscountBookingResult(body.shoppingCartToken);
                    }
                })
                .link(new ParallelBatchLink<DiscountBooking, DiscountBookingResult>() {
                    @Override
                    protected void addLinks(DiscountBooking input) {
                        add(new RetrofitLink<DiscountBooking, PaymentOrder>(mPaymentService.getOrder(input.shoppingCartToken)) {
                            @Override
                            public void onSuccess(PaymentOrder body) {
                                super.onSuccess(body);
                                mResult.paymentOrder = body;
                            }
                        });
                        add(new RetrofitLink<DiscountBooking, PaymentRules>(mPaymentService.getRules(input.shoppingCartToken)) {
                            @Override
                            public void onSuccess(PaymentRules body) {
                                super.onSuccess(body);
                                mResult.paymentRules = body;
                            }
                        });
                        add(new RetrofitLink<DiscountBooking, Order>(mOrdersService.getOrder(input.shoppingCartToken)) {
                            @Override
                            public void onSuccess(final Order body) {
                                super.onSuccess(body);
                                mResult.order = body;
                            }
                        });
                    }

                    @Override
                    protected DiscountBookingResult getOutput() {
                        return mResult;
                    }
                });
    }

}
