package se.sj.android.flows;

/**
 * Callback that also receives progress updates.
 */
public interface IProgressableCallback<Progress, Result> extends ICallback<Result> {
    /**
     * Progress is delivered in addition to the single onSuccess or onError.
     */
    void onProgress(Progress progress);
}
