package se.sj.android.api;

import android.content.Context;

import okhttp3.HttpUrl;

import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

import se.sj.android.SJApplication;
import se.sj.android.dagger.SjComponent;

/**
 * Base of the services that build their own Retrofit interface: a subclass names the interface
 * and its base URL, and gets one service instance, made on first use with the app's HTTP client
 * and Moshi.
 *
 * @param <S> the Retrofit interface
 */
public abstract class AbsApiService<S> {

    protected final Context context;

    private S mService;

    protected AbsApiService(Context context) {
        this.context = context.getApplicationContext();
    }

    protected abstract Class<S> getServiceClass();

    protected abstract HttpUrl baseUrl();

    protected synchronized S getService() {
        if (mService == null) {
            SjComponent component = SJApplication.getSjComponent(context);
            mService = new Retrofit.Builder()
                    .baseUrl(baseUrl())
                    .client(component.getOkHttpClient())
                    .addConverterFactory(MoshiConverterFactory.create(component.getMoshi()))
                    .build()
                    .create(getServiceClass());
        }
        return mService;
    }
}
