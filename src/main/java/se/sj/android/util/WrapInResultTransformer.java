package se.sj.android.util;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;

/**
 * Transforms values emitted by an Observable into a {@link Success} value, and errors into a
 * {@link Failure} value. Errors emitted by the Observable will thus no longer be propagated to
 * a following observer.
 */
public class WrapInResultTransformer<T> implements ObservableTransformer<T, Result<T>>, SingleTransformer<T, Result<T>> {

    /**
     * Package-private: instances come only from code in this package.
     */
    WrapInResultTransformer() {
    }

    @Override
    public ObservableSource<Result<T>> apply(Observable<T> upstream) {
        // onErrorReturn ends the stream after emitting one Failure, so any values after an error
        // are never seen.
        return upstream
            .<Result<T>>map(Success::new)
            .onErrorReturn(Failure::new);
    }

    @Override
    public SingleSource<Result<T>> apply(Single<T> upstream) {
        return upstream
            .<Result<T>>map(Success::new)
            .onErrorReturn(Failure::new);
    }

}
