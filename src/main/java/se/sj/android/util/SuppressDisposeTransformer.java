/*
 * Wraps a Single, Maybe or Completable in a new stream of the same kind. While the downstream
 * emitter is live, each upstream event goes to that emitter. Events that arrive after the
 * downstream has disposed go instead to the value, error or complete handler given at
 * construction. All three apply methods follow one path: skip subscribing if already disposed,
 * subscribe to the upstream with callbacks, and check disposal again on each event; the handler
 * fields are shared by every stream one instance builds.
 */
package se.sj.android.util;

import com.melsanor.apputils.rxjava.util.Functions;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.CompletableSource;
import io.reactivex.CompletableTransformer;
import io.reactivex.Maybe;
import io.reactivex.MaybeEmitter;
import io.reactivex.MaybeOnSubscribe;
import io.reactivex.MaybeSource;
import io.reactivex.MaybeTransformer;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

/**
 * RxJava 2 transformer that will handle and suppress events emitted after the stream is disposed.
 * Such events are passed to the given consumers instead of the disposed emitter.
 */
@Deprecated
public class SuppressDisposeTransformer<T>
    implements CompletableTransformer, MaybeTransformer<T, T>, SingleTransformer<T, T> {

    /**
     * Shared instance built from Functions' empty consumers and action; its wildcard type lets it
     * be cast to any element type, since the handlers accept Object.
     */
    public static final SuppressDisposeTransformer<?> EMPTY = new SuppressDisposeTransformer<>(
        Functions.<Object>emptyConsumer(),
        Functions.emptyConsumer(),
        Functions.emptyAction());

    /**
     * Receives a success value that arrives after the downstream was disposed; used by the Single
     * and Maybe paths only.
     */
    private final Consumer<? super T> mValueConsumer;
    /**
     * Receives a late error on all three stream kinds.
     */
    private final Consumer<? super Throwable> mErrorConsumer;
    /**
     * Run instead of onComplete when a Maybe or Completable completes after disposal.
     */
    private final Action mCompleteConsumer;

    SuppressDisposeTransformer(
        Consumer<? super T> valueConsumer,
        Consumer<? super Throwable> errorConsumer,
        Action completeConsumer
    ) {
        // Each handler passes through Preconditions.requireNotNull before it is stored, so the
        // callbacks below call them without null checks.
        mValueConsumer = Preconditions.requireNotNull(valueConsumer);
        mErrorConsumer = Preconditions.requireNotNull(errorConsumer);
        mCompleteConsumer = Preconditions.requireNotNull(completeConsumer);
    }

    @Override
    public SingleSource<T> apply(final Single<T> prev) {
        // Single.create yields a fresh emitter per subscriber, so the disposal checks below are
        // per subscription.
        return Single.create(new SingleOnSubscribe<T>() {
            @Override
            public void subscribe(final SingleEmitter<T> emitter) throws Exception {
                // If the subscriber disposed before this ran, the upstream is never subscribed and
                // no handler is called.
                if (emitter.isDisposed()) {
                    return;
                }

                // The Disposable returned here is not linked to the emitter, so disposing
                // downstream does not cancel prev and its later events still reach these
                // callbacks.
                prev.subscribe(
                    new Consumer<T>() {
                        @Override
                        public void accept(T value) throws Exception {
                            // Disposal is checked again at delivery time; for example, a value
                            // arriving after the subscriber disposed goes to mValueConsumer
                            // instead of onSuccess. In RxJava 2 an error sent to a disposed create
                            // emitter would go to the global RxJavaPlugins error handler.
                            if (emitter.isDisposed()) {
                                mValueConsumer.accept(value);
                            } else {
                                emitter.onSuccess(value);
                            }
                        }
                    },
                    new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable error) throws Exception {
                            if (emitter.isDisposed()) {
                                mErrorConsumer.accept(error);
                            } else {
                                emitter.onError(error);
                            }
                        }
                    }
                );
            }
        });
    }

    @Override
    public MaybeSource<T> apply(final Maybe<T> prev) {
        // Same routing as the Single path, plus a third callback for completion without a value.
        return Maybe.create(new MaybeOnSubscribe<T>() {
            @Override
            public void subscribe(final MaybeEmitter<T> emitter) throws Exception {
                if (emitter.isDisposed()) {
                    return;
                }

                prev.subscribe(
                    new Consumer<T>() {
                        @Override
                        public void accept(T value) throws Exception {
                            if (emitter.isDisposed()) {
                                mValueConsumer.accept(value);
                            } else {
                                emitter.onSuccess(value);
                            }
                        }
                    },
                    new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable error) throws Exception {
                            if (emitter.isDisposed()) {
                                mErrorConsumer.accept(error);
                            } else {
                                emitter.onError(error);
                            }
                        }
                    },
                    new Action() {
                        // Empty completion after disposal runs mCompleteConsumer instead of
                        // onComplete.
                        @Override
                        public void run() throws Exception {
                            if (emitter.isDisposed()) {
                                mCompleteConsumer.run();
                            } else {
                                emitter.onComplete();
                            }
                        }
                    }
                );
            }
        });
    }

    @Override
    public CompletableSource apply(final Completable prev) {
        // Completable carries no value, so only the complete and error handlers are used here.
        return Completable.create(new CompletableOnSubscribe() {
            @Override
            public void subscribe(final CompletableEmitter emitter) throws Exception {
                if (emitter.isDisposed()) {
                    return;
                }

                prev.subscribe(
                    new Action() {
                        @Override
                        public void run() throws Exception {
                            if (emitter.isDisposed()) {
                                mCompleteConsumer.run();
                            } else {
                                emitter.onComplete();
                            }
                        }
                    },
                    new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable error) throws Exception {
                            if (emitter.isDisposed()) {
                                mErrorConsumer.accept(error);
                            } else {
                                emitter.onError(error);
                            }
                        }
                    }
                );
            }
        });
    }
}
