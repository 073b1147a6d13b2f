package se.sj.android.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import io.reactivex.schedulers.Schedulers;

/**
 * Executors for work that is started outside of RxJava chains.
 */
public final class AsyncUtils {

    /** Runs each task on the RxJava computation pool. */
    public static final Executor COMPUTATION_EXECUTOR = command -> Schedulers.computation().scheduleDirect(command);

    /** Runs the tasks one at a time, in the order they were given, on a background thread. */
    public static final Executor SERIAL_EXECUTOR = command -> Schedulers.single().scheduleDirect(command);

    /** Posts each task to the main thread. */
    public static final Executor MAIN_THREAD_EXECUTOR = new Handler(Looper.getMainLooper())::post;

    private AsyncUtils() {
    }
}
