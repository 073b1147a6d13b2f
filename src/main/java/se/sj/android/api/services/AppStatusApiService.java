/*
 * Fetches app status information for one environment through a Retrofit interface with a single
 * GET endpoint. The base URL comes from ApiUtils' app status address, and the two overrides supply
 * that URL and the interface class to AbsApiService.
 */
package se.sj.android.api.services;

import android.content.Context;

import okhttp3.HttpUrl;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

import se.sj.android.api.AbsApiService;
import se.sj.android.api.ApiUtils;
import se.sj.android.api.Environment;
import se.sj.android.api.objects.ApiStatuses;

public class AppStatusApiService extends AbsApiService<AppStatusApiService.IService> {

    protected interface IService {
        @GET("{environment}")
        Call<ApiStatuses> getStatuses(@Path("environment") String environment);
    }

    public AppStatusApiService(Context context) {
        super(context);
    }

    @Override
    protected HttpUrl baseUrl() {
        return ApiUtils.baseUrlAppStatus(context);
    }

    @Override
    protected Class<IService> getServiceClass() {
        return IService.class;
    }

    /**
     * The environment's getType() string fills the {environment} path segment, so each environment
     * maps to one path under the status base URL.
     */
    public Call<ApiStatuses> getStatus(Environment environment) {
        return getService().getStatuses(environment.getType());
    }
}
