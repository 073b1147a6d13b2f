/*
 * Fetches travel reference data, namely locations and consumer attributes, from the SJ API through
 * a Retrofit interface obtained from the AbsApiService base. Each public method forwards to that
 * interface and returns a Call that the caller must execute or enqueue.
 */
package se.sj.android.api.services;

import android.content.Context;

import okhttp3.HttpUrl;

import retrofit2.Call;
import retrofit2.http.GET;

import se.sj.android.api.AbsApiService;
import se.sj.android.api.ApiUtils;
import se.sj.android.api.objects.ConsumerAttributes;
import se.sj.android.api.objects.Locations;

public class TravelReferenceDataApiService extends AbsApiService<TravelReferenceDataApiService.IService> {

    protected interface IService {
        @GET("locations")
        Call<Locations> getLocations();

        @GET("consumerattributes")
        Call<ConsumerAttributes> getConsumerAttributes();
    }

    public TravelReferenceDataApiService(Context context) {
        super(context);
    }

    public Call<Locations> getLocations() {
        return getService().getLocations();
    }

    public Call<ConsumerAttributes> getConsumerAttributes() {
        return getService().getConsumerAttributes();
    }

    @Override
    protected HttpUrl baseUrl() {
        // The base URL joins the travels and travelreferencedata segments onto the SJ API root, so
        // the relative locations and consumerattributes paths resolve beneath it.
        return ApiUtils.baseUrlSJAPI(context, "travels", "travelreferencedata");
    }

    @Override
    protected Class<IService> getServiceClass() {
        return IService.class;
    }
}
