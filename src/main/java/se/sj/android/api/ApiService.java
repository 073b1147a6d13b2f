/*
 * Base class for API wrappers that builds Retrofit service proxies and turns Retrofit results into
 * bodies or errors. Proxies are created once per interface class and cached, either on the
 * caller's thread through getService or on the io scheduler through getServiceAsync. The Retrofit
 * instance sits behind a Lazy, so it is first built when the first proxy is requested. Failed
 * responses become exceptions through the subclass's convertToError, which both execute and
 * resultToMaybe use.
 */
package se.sj.android.api;

import androidx.collection.ArrayMap;

import com.melsanor.apputils.common.concurrent.ThreadUtils;

import dagger.Lazy;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.MaybeTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import org.reactivestreams.Publisher;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.Result;

import se.sj.android.util.Preconditions;

public abstract class ApiService {

    /**
     * One proxy per interface class; ArrayMap is not thread-safe, so every access locks the map
     * itself.
     */
    private final Map<Class<?>, Object> mServices = new ArrayMap<>();
    /**
     * Cached Singles per interface class, so every async caller for a class shares one proxy
     * creation.
     */
    private final Map<Class<?>, Single<?>> mAsyncServices = new ArrayMap<>();

    /**
     * A single raw-typed instance shared by all types and cast per call in
     * transformResultToApiError. It maps through resultToMaybe, so the subclass's convertToError
     * applies.
     */
    private final ApiErrorTransformer mConvertToApiError = new ApiErrorTransformer<>(this::resultToMaybe);
    /**
     * Composing a Maybe picks the Maybe overload of the transformer, so a null body completes
     * empty here instead of failing as the Single overload does.
     */
    private final Function<Single<Result<?>>, Maybe<?>> mMaybeBody = single -> single
            .toMaybe()
            .compose(mConvertToApiError);
    /**
     * Built on mMaybeBody and drops the body, so an empty body completes normally while transport
     * and HTTP errors still pass through.
     */
    private final Function<Single<Result<?>>, Completable> mSingleToCompletable = single -> single
            .to(mMaybeBody)
            .ignoreElement();

    /**
     * Lazy: Retrofit is first built on the first getService call, not when this object is
     * constructed.
     */
    private Lazy<Retrofit> mRetrofit;

    @SuppressWarnings("WeakerAccess")
    protected ApiService(Lazy<Retrofit> retrofit) {
        mRetrofit = retrofit;
    }

    @SuppressWarnings("SameParameterValue")
    protected <T> T getService(Class<T> c) {
        // The check and the insert happen under one lock, so two threads asking for the same class
        // cannot create two proxies.
        synchronized (mServices) {
            Object service = mServices.get(c);
            if (service == null) {
                // The first get() may build Retrofit itself, which is why getServiceAsync moves
                // this call to the io scheduler.
                service = mRetrofit.get().create(c);
                mServices.put(c, service);
            }
            //noinspection unchecked
            return (T) service;
        }
    }

    @SuppressWarnings("SameParameterValue")
    public <T> Single<T> getServiceAsync(Class<T> c) {
        synchronized (mAsyncServices) {
            Single<?> service = mAsyncServices.get(c);
            if (service == null) {
                // fromCallable defers creation until subscription, and subscribeOn moves it off
                // the caller's thread. cache() replays the first outcome, an error included, to
                // every later subscriber.
                service = Single
                        .fromCallable(() -> getService(c))
                        .subscribeOn(Schedulers.io())
                        .cache();
                mAsyncServices.put(c, service);
            }
            //noinspection unchecked
            return (Single<T>) service;
        }
    }

    /** Helper method that makes a Retrofit sync execute call easier to call */
    protected <T> T execute(Call<T> call) throws Exception {
        // call.execute() blocks on the network, so the thread is checked before the request
        // starts.
        ThreadUtils.ensureNotMainThread();
        Response<T> response = call.execute();
        // A 2xx response returns its body, which may be null; any other status is thrown as the
        // subclass's exception.
        if (response.isSuccessful()) return response.body();
        else throw convertToError(response);
    }

    // region APIError conversion methods -----------------------------------------------

    /**
     * Converts a {@link Single} of a Retrofit {@link Result} into a {@link Maybe} of its body,
     * turning unsuccessful responses into errors.
     * @see #transformResultToApiError()
     */
    public final <T> Function<Single<Result<T>>, Maybe<T>> maybeBody() {
        //noinspection unchecked
        return (Function<Single<Result<T>>, Maybe<T>>) (Function) mMaybeBody;
    }

    /**
     * Transformer that maps Retrofit {@link Result}s to their bodies, turning unsuccessful
     * responses into errors.
     * @see #maybeBody()
     */
    @SuppressWarnings("WeakerAccess")
    public final <T> ApiErrorTransformer<T> transformResultToApiError() {
        //noinspection unchecked
        return (ApiErrorTransformer<T>) mConvertToApiError;
    }

    /**
     * Same raw double cast as maybeBody, here to a Completable over Void results.
     */
    protected final Function<Single<Result<Void>>, Completable> completable() {
        //noinspection unchecked
        return (Function<Single<Result<Void>>, Completable>) (Function) mSingleToCompletable;
    }

    /**
     * Order matters: a transport error has no response, so it is checked first. For example, a 404
     * becomes convertToError's exception, while a 204 with no body becomes empty.
     */
    protected <T> Maybe<T> resultToMaybe(Result<T> result) throws Exception {
        if (result.isError()) return Maybe.error(result.error());
        if (!result.response().isSuccessful()) return Maybe.error(convertToError(result.response()));
        if (result.response().body() == null) return Maybe.empty();
        return Maybe.just(result.response().body());
    }

    /**
     * Maps a non-2xx response to the exception thrown or emitted by execute and resultToMaybe.
     */
    protected abstract Exception convertToError(Response<?> response);

    /**
     * One mapper exposed as all four RxJava transformer types, so compose works on any stream
     * kind.
     */
    public static class ApiErrorTransformer<T>
            implements FlowableTransformer<Result<T>, T>,
                       ObservableTransformer<Result<T>, T>,
                       SingleTransformer<Result<T>, T>,
                       MaybeTransformer<Result<T>, T> {
        private final Function<Result<T>, Maybe<T>> mMapper;

        public ApiErrorTransformer(Function<Result<T>, Maybe<T>> mapper) {
            mMapper = mapper;
        }

        @Override
        public Publisher<T> apply(Flowable<Result<T>> upstream) {
            // flatMapMaybe drops results whose body is null and ends the stream on the first
            // error.
            return upstream.flatMapMaybe(mMapper::apply);
        }

        @Override
        public ObservableSource<T> apply(Observable<Result<T>> upstream) {
            return upstream.flatMapMaybe(mMapper::apply);
        }

        @Override
        public MaybeSource<T> apply(Maybe<Result<T>> upstream) {
            return upstream.flatMap(mMapper::apply);
        }

        @Override
        public SingleSource<T> apply(Single<Result<T>> upstream) {
            // A Single must yield a value, so an empty Maybe (null body) is turned into
            // EmptyResponseBodyException. That completion only happens after a response exists,
            // since transport errors emit an error and not a completion.
            return upstream
                    .flatMapMaybe(result -> mMapper.apply(result)
                            .doOnComplete(() -> {
                                throw new EmptyResponseBodyException(Preconditions.requireNotNull(result.response()));
                            })
                    )
                    .toSingle();
        }
    }

    // endregion
}
