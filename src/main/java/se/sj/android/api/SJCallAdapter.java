/*
 * Retrofit call adapter that wraps each Call in an SJCall so that enqueue callbacks are posted to
 * an executor. Factory supplies the main-thread executor from AsyncUtils. Factory accepts only
 * parameterized return types whose raw type is Call, and passes on the single type argument, or
 * its upper bound for a wildcard, as the response type. SJCall forwards every operation to the
 * wrapped call. When results arrive, it drops them if the call was cancelled or its callback was
 * cleared, and it logs failures before posting them.
 */
package se.sj.android.api;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.Arrays;
import java.util.concurrent.Executor;

import okhttp3.Request;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import se.sj.android.util.AsyncUtils;

/**
 * Adapter that delivers call results on the main thread
 */
public class SJCallAdapter implements CallAdapter<Call<?>> {
    private final Type mResponseType;
    private final Executor mCallbackExecutor;

    public SJCallAdapter(Type responseType, Executor callbackExecutor) {
        mResponseType = responseType;
        mCallbackExecutor = callbackExecutor;
    }

    @Override
    public Type responseType() {
        return mResponseType;
    }

    @Override
    public <R> Call<R> adapt(Call<R> call) {
        return new SJCall<>(mCallbackExecutor, call);
    }

    /**
     * Extract the upper bound of the single generic parameter of {@code returnType}. For
     * example, {@code Call<? extends Runnable>} returns {@code Runnable}.
     */
    static Type getCallResponseType(Type returnType) {
        // The cast fails for a non-parameterized type, which is why Factory checks instanceof
        // before calling this.
        return getSingleParameterUpperBound((ParameterizedType) returnType);
    }

    private static Type getSingleParameterUpperBound(ParameterizedType type) {
        Type[] types = type.getActualTypeArguments();
        // Any count other than one is rejected; Call always has exactly one.
        if (types.length != 1) {
            throw new IllegalArgumentException(
                "Expected one type argument but got: " + Arrays.toString(types));
        }
        Type paramType = types[0];
        if (paramType instanceof WildcardType) {
            // Call<? extends Runnable> yields Runnable, and an unbounded Call<?> yields Object,
            // the default upper bound.
            return ((WildcardType) paramType).getUpperBounds()[0];
        }
        return paramType;
    }

    public static class Factory extends CallAdapter.Factory {

        @Override
        public CallAdapter<?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            if (!(returnType instanceof ParameterizedType)) {
                // Returning null tells Retrofit that this factory does not handle the type, so it
                // tries the next registered factory.
                return null;
            }

            Class<?> rawType = (Class<?>) ((ParameterizedType) returnType).getRawType();
            if (rawType != Call.class) {
                // We can only adapt Call
                return null;
            }

            Type responseType = getCallResponseType(returnType);
            // Callbacks of every adapted call are delivered through
            // AsyncUtils.MAIN_THREAD_EXECUTOR.
            return new SJCallAdapter(responseType, AsyncUtils.MAIN_THREAD_EXECUTOR);
        }
    }

    public static final class SJCall<R> implements Call<R> {
        private final Executor mCallbackExecutor;
        private final Call<R> mCall;
        /**
         * Read when the posted Runnable runs rather than captured at enqueue time, so cancel() can
         * suppress a result that is already queued.
         */
        private Callback<R> mCallback;

        public SJCall(Executor callbackExecutor, Call<R> call) {
            mCallbackExecutor = callbackExecutor;
            mCall = call;
        }

        @Override
        public Response<R> execute() throws IOException {
            // Runs synchronously on the caller's thread and bypasses the callback executor.
            return mCall.execute();
        }

        @Override
        public void enqueue(final Callback<R> callback) {
            mCallback = callback;
            mCall.enqueue(new Callback<R>() {
                @Override
                public void onResponse(final Call<R> call, final Response<R> response) {
                    mCallbackExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            // A local copy keeps the null check and the call on the same value
                            // even if cancel() clears the field in between.
                            final Callback<R> callback = mCallback;
                            if (!isCanceled() && callback != null) {
                                callback.onResponse(call, response);
                            }
                        }
                    });
                }

                @Override
                public void onFailure(final Call<R> call, final Throwable t) {
                    // Logged on the thread that reports the failure, before posting, so the
                    // failure is logged even when delivery is later suppressed.
                    ErrorUtils.logException(t);
                    mCallbackExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            final Callback<R> callback = mCallback;
                            if (!isCanceled() && callback != null) {
                                callback.onFailure(call, t);
                            }
                        }
                    });
                }
            });
        }

        @Override
        public void cancel() {
            // The wrapped call is cancelled first, so isCanceled() is already true for any
            // Runnable that runs after this.
            mCall.cancel();
            mCallback = null;
        }

        @Override
        public boolean isExecuted() {
            return mCall.isExecuted();
        }

        @Override
        public boolean isCanceled() {
            return mCall.isCanceled();
        }

        @Override
        public Request request() {
            return mCall.request();
        }

        @Override
        public Call<R> clone() {
            // The clone wraps a fresh copy of the call with no callback set, so it must be
            // enqueued again.
            return new SJCall<>(mCallbackExecutor, mCall.clone());
        }
    }
}
