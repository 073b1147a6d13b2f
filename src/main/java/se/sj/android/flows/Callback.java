package se.sj.android.flows;

/**
 * Implementation of {@link ICallback}. Always calls {@link #onComplete()}.
 * <p/>
 * If {@link #onError(Throwable)} needs to be handled differently in onComplete it is possible to
 * keep track of it in that method.
 */
public class Callback<T> implements ICallback<T> {

    /**
     * Both outcomes funnel into onComplete. Subclasses that override these without calling super
     * lose that.
     */
    @Override
    public void onSuccess(T t) {
        onComplete();
    }

    @Override
    public void onError(Throwable t) {
        onComplete();
    }

    /**
     * Called regardless of success or failure.
     */
    protected void onComplete() {}
}
