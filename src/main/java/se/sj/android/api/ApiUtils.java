package se.sj.android.api;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;

import com.melsanor.apputils.common.concurrent.Cancelable;

import io.reactivex.disposables.Disposable;

import retrofit2.Call;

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

    public static boolean isConnectedToInternet(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // Null means no active network; "connecting" counts as connected, so a request may still
        // fail right after a true result.
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }
}
