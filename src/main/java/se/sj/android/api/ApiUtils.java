package se.sj.android.api;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.melsanor.apputils.common.concurrent.Cancelable;
import com.melsanor.apputils.flows.ICallback;

import io.reactivex.disposables.Disposable;

import java.util.Map;

import org.joda.time.Duration;
import org.joda.time.Interval;
import org.joda.time.LocalDate;
import org.joda.time.LocalTime;

import okhttp3.HttpUrl;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import se.sj.android.SJApplication;
import se.sj.android.api.converters.DurationAdapter;
import se.sj.android.api.converters.IntervalAdapter;
import se.sj.android.api.converters.LocalDateAdapter;
import se.sj.android.api.converters.LocalTimeAdapter;
import se.sj.android.api.converters.MapInstanceCreator;
import se.sj.android.api.converters.OrderItemsAdapterFactory;
import se.sj.android.api.converters.ServiceGroupDeserializer;
import se.sj.android.api.converters.SourcedObjectTypeAdapterFactory;
import se.sj.android.api.objects.Order;

/**
 * Misc API utilities.
 *
 */
public class ApiUtils {

    /**
     * @return null (for assigning to a variable)
     */
    @SuppressWarnings("SameReturnValue") // This is a utility method whose return value makes usability nicer
    public static <T extends Cancelable> T cancel(T thing) {
        // Each overload tolerates null and returns null so callers can write field = cancel(field)
        // in one line.
        if (thing != null) thing.cancel();
        return null;
    }

    /**
     * @return null (for assigning to a variable)
     */
    @SuppressWarnings("SameReturnValue") // This is a utility method whose return value makes usability nicer
    public static <T> ParsedCallback<T> cancel(ParsedCallback<T> thing) {
        // Clearing drops the registered listeners; the underlying request is not stopped by this
        // call.
        if (thing != null) thing.clear();
        return null;
    }

    /**
     * @return null (for assigning to a variable)
     */
    @SuppressWarnings("SameReturnValue") // This is a utility method whose return value makes usability nicer
    public static <T> Call<T> cancel(Call<T> call) {
        if (call != null) call.cancel();
        return null;
    }

    /**
     * @return null (for assigning to a variable)
     */
    @SuppressWarnings("SameReturnValue") // This is a utility method whose return value makes usability nicer
    public static AsyncTask cancel(AsyncTask task) {
        // true lets the task's thread be interrupted if it is running.
        if (task != null) task.cancel(true);
        return null;
    }

    /**
     * @return null (for assigning to a variable)
     */
    @SuppressWarnings("SameReturnValue") // This is a utility method whose return value makes usability nicer
    @Deprecated
    public static Disposable cancel(Disposable disposable) {
        if (disposable != null) disposable.dispose();
        return null;
    }

    /**
     * @return null (for assigning to a variable)
     */
    @SuppressWarnings("SameReturnValue") // This is a utility method whose return value makes usability nicer
    public static rx.Subscription cancel(rx.Subscription subscription) {
        if (subscription != null) subscription.unsubscribe();
        return null;
    }

    public static HttpUrl baseUrlSJAPI(Context context, String... pathSegments) {
        return SJApplication.getSjComponent(context).getCurrentEnvironment().getSjApiUrl().resolve(TextUtils.join("/", pathSegments) + "/");
    }

    public static boolean isConnectedToInternet(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // Null means no active network; "connecting" counts as connected, so a request may still
        // fail right after a true result.
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    /**
     * The Gson that reads the SJ API's response bodies (and writes them back, for storage): dates,
     * times, durations and intervals in the API's wrapped form, order items by their kind, order
     * service groups by their detail type and sourced objects with their source JSON.
     */
    public static Gson getResponseBodyGson() {
        return ResponseBodyGsonHolder.GSON;
    }

    private static class ResponseBodyGsonHolder {
        static final Gson GSON = new GsonBuilder()
                .registerTypeAdapterFactory(new OrderItemsAdapterFactory())
                .registerTypeAdapterFactory(new SourcedObjectTypeAdapterFactory())
                .registerTypeAdapter(Map.class, new MapInstanceCreator())
                .registerTypeAdapter(Order.ServiceGroup.class, new ServiceGroupDeserializer())
                .registerTypeAdapter(LocalDate.class, new LocalDateAdapter())
                .registerTypeAdapter(LocalTime.class, new LocalTimeAdapter())
                .registerTypeAdapter(Duration.class, new DurationAdapter())
                .registerTypeAdapter(Interval.class, new IntervalAdapter())
                .create();
    }

    /**
     * A deep copy made by writing the object to JSON and reading it back as its own class, so
     * transient fields are not copied. Null gives null.
     */
    @SuppressWarnings("unchecked")
    public static <T> T copy(T object) {
        if (object == null) return null;
        Gson gson = getResponseBodyGson();
        return (T) gson.fromJson(gson.toJson(object), object.getClass());
    }

    /**
     * A callback for calls whose result nobody waits for: it does nothing with it.
     */
    @SuppressWarnings("unchecked")
    public static <T> NoopCallback<T> getNoopCallback() {
        return (NoopCallback<T>) NoopCallback.INSTANCE;
    }

    public static final class NoopCallback<T> implements Callback<T>, ICallback<T> {
        static final NoopCallback<Object> INSTANCE = new NoopCallback<>();

        private NoopCallback() {
        }

        @Override
        public void onResponse(Call<T> call, Response<T> response) {
        }

        @Override
        public void onFailure(Call<T> call, Throwable t) {
        }

        @Override
        public void onSuccess(T body) {
        }

        @Override
        public void onError(Throwable t) {
        }
    }
}
