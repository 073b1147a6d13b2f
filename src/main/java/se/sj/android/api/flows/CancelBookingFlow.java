/*
 * Cancels a booking identified by a string key, with an optional already-loaded Order. It obtains
 * the order, asks the server to remove all of its service groups, and then unlocks the cart token
 * with the same key. The order is kept in mOrder between links because createChangesParameter
 * reads it when the second link builds its request. The flow's output is the CartToken returned by
 * the unlock call.
 */
package se.sj.android.api.flows;

import android.content.Context;
import android.util.Pair;

import com.melsanor.apputils.flows.Chain;
import com.melsanor.apputils.flows.Flow;

import retrofit2.Call;

import se.sj.android.api.objects.CartToken;
import se.sj.android.api.objects.Order;
import se.sj.android.api.objects.OrderChanges;
import se.sj.android.api.parameters.OrderChangesParameter;
import se.sj.android.api.services.OrdersApiService;
import se.sj.android.api.services.OrdersCartTokensApiService;

public class CancelBookingFlow extends Flow<Pair<String,Order>, CartToken> {

    final OrdersApiService mOrdersService;
    final OrdersCartTokensApiService mCartTokensService;

    Order mOrder;

    public CancelBookingFlow(Context context) {
        super(context);
        mOrdersService = new OrdersApiService(context);
        mCartTokensService = new OrdersCartTokensApiService(context);
    }

    @Override
    protected Chain<CartToken> createChain(final Pair<String,Order> booking) {
        return new Chain<>(booking)
                .link(new RetrofitLink<Pair<String,Order>, Order>() {
                    @Override
                    protected Call<Order> createCall(Pair<String,Order> input) {
                        // The order is fetched only when the caller did not pass one. Otherwise
                        // the given order is stored through onSuccess and null is returned instead
                        // of a call.
                        if (input.second == null) {
                            return mOrdersService.getOrder(input.first);
                        }

                        onSuccess(input.second);
                        return null;
                    }

                    @Override
                    public void onSuccess(Order body) {
                        // Stores the order for createChangesParameter, which runs in the next
                        // link.
                        mOrder = body;
                    }
                })
                .link(new RetrofitLink<Order, OrderChanges>() {
                    @Override
                    protected Call<OrderChanges> createCall(Order order) throws Exception {
                        // Uses the key from the original input, not the order passed down the
                        // chain.
                        return mOrdersService.makeChanges(booking.first, createChangesParameter());
                    }
                })
                .link(new RetrofitLink<OrderChanges, CartToken>() {
                    @Override
                    protected Call<CartToken> createCall(OrderChanges input) throws Exception {
                        return mCartTokensService.unlockCartToken(booking.first);
                    }
                });
    }

    /**
     * Builds a removal of every service group in mOrder; for example, an order with groups A and B
     * gives removal ids A and B, and an order with no groups adds no ids.
     */
    private OrderChangesParameter createChangesParameter() {
        OrderChangesParameter changesParam = new OrderChangesParameter();
        changesParam.removal = new OrderChangesParameter.Removal();

        for (Order.ServiceGroup serviceGroup : mOrder.serviceGroups) {
            changesParam.removal.serviceGroupIds.add(serviceGroup.id);
        }

        return changesParam;
    }
}
