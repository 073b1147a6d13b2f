/*
 * Wraps a caller-supplied ExecutorService and forwards every call to it unchanged, so the wrapper
 * adds no queueing or limits of its own. The blocking calls (invokeAll, invokeAny,
 * awaitTermination) catch whatever the delegate throws and rethrow it undeclared through
 * rethrowUnchecked, so their overrides need no throws clause. The static factories return zza
 * builders preset with a thread count and a name. The source builder reads its thread count from
 * defaultThreadCount, which caches its result in a shared volatile static.
 */
package com.google.android.libraries.maps.executor;

import com.google.android.libraries.maps.executor.zza;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public final class BoundedExecutorService implements ExecutorService {
    /**
     * Zero means not yet computed. Two threads racing through defaultThreadCount both compute and
     * store the same value, so the race only repeats work.
     */
    private static volatile int defaultPoolSize;
    /**
     * Ten seconds converted to milliseconds, which is 10000.
     */
    public static final long DEFAULT_TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(10);
    private final ExecutorService delegate;

    public static zza diskCacheExecutor() {
        // A fixed count of one thread, whatever the processor count.
        zza builder = new zza(true).zza(1);
        builder.zza = "disk-cache";
        return builder;
    }

    public static zza sourceExecutor() {
        // The count follows the device, for example 8 processors give 4 and 2 processors give 2.
        zza builder = new zza(false).zza(defaultThreadCount());
        builder.zza = "source";
        return builder;
    }

    public BoundedExecutorService(ExecutorService executorService) {
        // Stored without a null check, so a null delegate fails with NullPointerException on the
        // first forwarded call.
        this.delegate = executorService;
    }

    @Override
    public final void execute(Runnable runnable) {
        this.delegate.execute(runnable);
    }

    @Override
    public final Future<?> submit(Runnable runnable) {
        return this.delegate.submit(runnable);
    }

    @Override
    public final <T> List<Future<T>> invokeAll(Collection<? extends Callable<T>> collection) {
        try {
            return this.delegate.invokeAll(collection);
        } catch (Throwable th) {
            // The throw keyword lets the compiler see that this branch ends. rethrowUnchecked
            // never returns, and a checked exception such as InterruptedException or
            // ExecutionException reaches the caller as the same object, not wrapped.
            throw rethrowUnchecked(th);
        }
    }

    @Override
    public final <T> List<Future<T>> invokeAll(Collection<? extends Callable<T>> collection, long j, TimeUnit timeUnit) {
        try {
            return this.delegate.invokeAll(collection, j, timeUnit);
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    @Override
    public final <T> T invokeAny(Collection<? extends Callable<T>> collection) {
        try {
            // If every task fails, the delegate's ExecutionException propagates as is, even though
            // this override declares nothing.
            return this.delegate.invokeAny(collection);
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    @Override
    public final <T> T invokeAny(Collection<? extends Callable<T>> collection, long j, TimeUnit timeUnit) {
        try {
            return this.delegate.invokeAny(collection, j, timeUnit);
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    @Override
    public final <T> Future<T> submit(Runnable runnable, T t) {
        return this.delegate.submit(runnable, t);
    }

    @Override
    public final <T> Future<T> submit(Callable<T> callable) {
        return this.delegate.submit(callable);
    }

    @Override
    public final void shutdown() {
        this.delegate.shutdown();
    }

    @Override
    public final List<Runnable> shutdownNow() {
        return this.delegate.shutdownNow();
    }

    @Override
    public final boolean isShutdown() {
        return this.delegate.isShutdown();
    }

    @Override
    public final boolean isTerminated() {
        return this.delegate.isTerminated();
    }

    @Override
    public final boolean awaitTermination(long j, TimeUnit timeUnit) {
        try {
            // An interrupt while waiting surfaces as the original InterruptedException, and the
            // wrapper does not restore the interrupt flag itself.
            return this.delegate.awaitTermination(j, timeUnit);
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    @Override
    public final String toString() {
        return this.delegate.toString();
    }

    // Lazily computed: the processor count, capped at four.
    public static int defaultThreadCount() {
        if (defaultPoolSize == 0) {
            defaultPoolSize = Math.min(4, Runtime.getRuntime().availableProcessors());
        }
        return defaultPoolSize;
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        // The cast to T is erased at run time, so it cannot raise ClassCastException, and the
        // original throwable is thrown unchanged.
        throw (T) th;
    }
}
