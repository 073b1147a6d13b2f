/*
 * Fetches a customer's basic information, details and multi-ride order items as three parallel
 * requests, then combines them into a Result. Each request stores its response in a field of the
 * flow. The optional session token is passed only to the details request. Result converts the raw
 * responses. Company contracts come from the details, and discounts merge the details' discounts
 * with the order items.
 */
package se.sj.android.api.flows;

import android.content.Context;

import com.melsanor.apputils.flows.Chain;
import com.melsanor.apputils.flows.Flow;
import com.melsanor.apputils.flows.ParallelBatchLink;

import retrofit2.Call;

import se.sj.android.api.objects.CompanyContracts;
import se.sj.android.api.objects.Customer;
import se.sj.android.api.objects.CustomerDetails;
import se.sj.android.api.objects.OrderItems;
import se.sj.android.api.objects.TokenSessionType;
import se.sj.android.api.objects.UnifiedDiscounts;
import se.sj.android.api.parameters.OrderItemsParameter;
import se.sj.android.api.services.CustomerApiService;

/**
 * Fetches all customer related details in parallel.
 * See static inner class {@link CustomerDetailsFlow.Result} for the fetched result.
 */
public class CustomerDetailsFlow extends Flow<String, CustomerDetailsFlow.Result> {

    /**
     * Null when the single-argument constructor is used.
     */
    final TokenSessionType mToken;
    final CustomerApiService mService;

    Customer mCustomer;
    CustomerDetails mCustomerDetails;
    OrderItems mOrderItems;

    /**
     * Fetch customer details without a session token.
     *
     * See {@link #CustomerDetailsFlow(Context, TokenSessionType)} for fetching
     * customer details with a session token.
     */
    public CustomerDetailsFlow(Context context) {
        this(context, null);
    }

    /**
     * Fetch customer details using the given session token.
     */
    public CustomerDetailsFlow(Context context, TokenSessionType token) {
        super(context);
        mService = new CustomerApiService(context);
        mToken = token;
    }

    @Override
    protected Chain<Result> createChain(String customerId) {
        return new Chain<>(customerId).link(new ParallelBatchLink<String, Result>() {

            @Override
            protected void addLinks(String customerId) {
                // The customer and details calls are built as soon as links are added, while the
                // order-items call is built later in createCall from the link input.
                add(new RetrofitLink<String, Customer>(mService.getCustomerInformation(customerId)) {
                    @Override
                    public void onSuccess(Customer body) {
                        super.onSuccess(body);
                        mCustomer = body;
                    }
                });
                add(new RetrofitLink<String, CustomerDetails>(mService.getDetails(mToken, customerId)) {
                    @Override
                    public void onSuccess(CustomerDetails body) {
                        super.onSuccess(body);
                        mCustomerDetails = body;
                    }
                });
                add(new RetrofitLink<String, OrderItems>() {
                    @Override
                    protected Call<OrderItems> createCall(String input) throws Exception {
                        // Only order items of type MULTI_RIDE are requested.
                        return mService.getOrderItems(input, new OrderItemsParameter("MULTI_RIDE"));
                    }

                    @Override
                    public void onSuccess(OrderItems body) {
                        super.onSuccess(body);
                        mOrderItems = body;
                    }
                });
            }

            @Override
            protected Result getOutput() {
                // Reads the three fields set by the onSuccess callbacks; Result reads
                // customerDetails directly, so it must be set by then.
                return new Result(context, mCustomer, mCustomerDetails, mOrderItems);
            }
        });
    }


    /**
     * Holds derived data rather than the raw responses; only the Customer is kept as received.
     */
    public static class Result {
        public final Customer customer;
        public final CompanyContracts companyContracts;
        public final UnifiedDiscounts discounts;

        public Result(Context context, Customer customer, CustomerDetails customerDetails, OrderItems orderItems) {
            this.customer = customer;
            this.companyContracts = new CompanyContracts(customerDetails.companyContracts);
            // Discounts need the context as well as both the details' discounts and the order
            // items.
            this.discounts = new UnifiedDiscounts(context, customerDetails.allDiscounts(), orderItems);
        }
    }
}
