/*
 * Locks and releases cart tokens on the SJ API's orders endpoints through a Retrofit interface.
 * Each public method forwards directly to the interface from getService() and returns a Retrofit
 * Call that runs only when the caller executes or enqueues it.
 */
package se.sj.android.api.services;

import android.content.Context;

import okhttp3.HttpUrl;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.POST;
import retrofit2.http.Path;

import se.sj.android.api.AbsApiService;
import se.sj.android.api.ApiUtils;
import se.sj.android.api.objects.CartToken;
import se.sj.android.api.parameters.CartTokenParameter;

public class OrdersCartTokensApiService extends AbsApiService<OrdersCartTokensApiService.IService> {

    protected interface IService {
        @POST("carttokens")
        Call<CartToken> createLockedCartToken(@Body CartTokenParameter body);

        /**
         * A DELETE on carttokens/{carttoken} releases a token identified by its string value. Like
         * the POST that creates a locked token, it responds with a CartToken body.
         */
        @DELETE("carttokens/{carttoken}")
        Call<CartToken> unlockCartToken(@Path("carttoken") String token);
    }

    public OrdersCartTokensApiService(Context context) {
        super(context);
    }

    @Override
    protected Class<IService> getServiceClass() {
        return IService.class;
    }

    @Override
    protected HttpUrl baseUrl() {
        // The paths in IService are relative, so they resolve against this base, which is built
        // from the SJ API root plus an orders segment.
        return ApiUtils.baseUrlSJAPI(context, "orders");
    }

    public Call<CartToken> createLockedCartToken(CartTokenParameter param) {
        return getService().createLockedCartToken(param);
    }

    /**
     * The token is passed through unchanged and fills the {carttoken} segment of the DELETE
     * request.
     */
    public Call<CartToken> unlockCartToken(@Path("carttoken") String token) {
        return getService().unlockCartToken(token);
    }
}
