/*
 * Books a discount for the given parameters, then fetches the payment order, payment rules and
 * order for the booking's shopping cart token in parallel. All of these results are gathered into
 * one DiscountBookingResult. The first link creates mResult from the booking's cart token. Each of
 * the three parallel links then fills one field of that shared object, and the batch returns the
 * same object as its output. If the flow is canceled or fails after a booking exists, deleteOrder
 * cancels that booking in the background.
 */
package se.sj.android.api.flows;

import android.content.Context;

import com.melsanor.apputils.flows.Chain;
import com.melsanor.apputils.flows.Flow;
import com.melsanor.apputils.flows.ParallelBatchLink;

import io.reactivex.Single;

import se.sj.android.SJApplication;
import se.sj.android.api.ErrorUtils;
import se.sj.android.api.objects.SJAPICartToken;
import se.sj.android.api.objects.SJAPIDiscountBooking;
import se.sj.android.api.objects.SJAPIOrder;
import se.sj.android.api.objects.PaymentOrder;
import se.sj.android.api.objects.PaymentRules;
import se.sj.android.api.parameters.BookDiscountParameter;
import se.sj.android.api.services.DiscountsApiService;
import se.sj.android.api.services.OrdersApiService;
import se.sj.android.api.services.PaymentApiService;
import se.sj.android.util.RxUtils;

public class BookDiscountFlow extends Flow<BookDiscountParameter, DiscountBookingResult> {

    final DiscountsApiService mDiscountService;
    final PaymentApiService mPaymentService;
    final OrdersApiService mOrdersService;

    /**
     * Set when the cancel request is started; a non-null value turns later deleteOrder calls into
     * no-ops.
     */
    Single<SJAPICartToken> mCancelFlow;
    /**
     * Created as soon as the booking call returns; while null no booking exists, so deleteOrder
     * has nothing to cancel.
     */
    DiscountBookingResult mResult;

    public BookDiscountFlow(Context context) {
        super(context);
        mDiscountService = SJApplication.getSjComponent(context).getDiscountsApiService();
        mPaymentService = SJApplication.getPaymentApiService(context);
        mOrdersService = SJApplication.getOrdersApiService(context);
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
     * Three places can call this: the flow-level cancel hook, the flow-level error hook and the
     * booking link's own cancel hook. The mCancelFlow check keeps it to one cancel request. The
     * cancel Single is fired without waiting, and its errors only go to ErrorUtils.onRxError.
     */
    private void deleteOrder() {
        if (mCancelFlow == null && mResult != null) {
            mCancelFlow = mResult.cancelBooking(context);
            RxUtils.fireAndForget(mCancelFlow, ErrorUtils::onRxError);
        }
    }

    @Override
    protected Chain<DiscountBookingResult> createChain(BookDiscountParameter input) {
        return new Chain<>(input)
                .link(new RxLink<BookDiscountParameter, SJAPIDiscountBooking>() {
                    @Override
                    protected Single<SJAPIDiscountBooking> createObservable(BookDiscountParameter input) throws Exception {
                        return mDiscountService.createDiscountBooking(input);
                    }

                    // Because the call cannot be cut off, a cancel during the request still
                    // delivers the booking to onCanceled below, where it is recorded and deleted.
                    @Override
                    protected boolean isCallCancelable() {
                        // Must not cancel before booking is made
                        return false;
                    }

                    @Override
                    protected void onCanceled(SJAPIDiscountBooking body, Throwable error) {
                        super.onCanceled(body, error);
                        if (body != null) {
                            // A booking that arrived after cancellation still exists, so it is
                            // recorded and cancelled right away.
                            mResult = new DiscountBookingResult(body.getShoppingCartToken());
                            deleteOrder();
                        }
                    }

                    @Override
                    public void onSuccess(SJAPIDiscountBooking body) {
                        super.onSuccess(body);
                        // Must be set before the next link runs, since the parallel links write
                        // their results into mResult.
                        mResult = new DiscountBookingResult(body.getShoppingCartToken());
                    }
                })
                .link(new ParallelBatchLink<SJAPIDiscountBooking, DiscountBookingResult>() {
                    @Override
                    protected void addLinks(SJAPIDiscountBooking input) {
                        // All three requests use the same cart token from the booking, and each
                        // onSuccess writes a different field, so their completion order does not
                        // matter.
                        add(new RxLink<SJAPIDiscountBooking, PaymentOrder>(mPaymentService.getPaymentOrder(input.getShoppingCartToken())) {
                            @Override
                            public void onSuccess(PaymentOrder body) {
                                super.onSuccess(body);
                                mResult.paymentOrder = body;
                            }
                        });
                        add(new RxLink<SJAPIDiscountBooking, PaymentRules>(mPaymentService.getPaymentRules(input.getShoppingCartToken())) {
                            @Override
                            public void onSuccess(PaymentRules body) {
                                super.onSuccess(body);
                                mResult.paymentRules = body;
                            }
                        });
                        add(new RxLink<SJAPIDiscountBooking, SJAPIOrder>(mOrdersService.getOrder(input.getShoppingCartToken())) {
                            @Override
                            public void onSuccess(final SJAPIOrder body) {
                                super.onSuccess(body);
                                mResult.order = body;
                            }
                        });
                    }

                    @Override
                    protected DiscountBookingResult getOutput() {
                        // Returns the shared mResult rather than a new object, so the caller sees
                        // what the first link and the parallel links wrote.
                        return mResult;
                    }
                });
    }

}
