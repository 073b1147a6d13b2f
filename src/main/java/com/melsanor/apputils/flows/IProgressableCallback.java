package com.melsanor.apputils.flows;

/**
 * Adds intermediate progress reports to the success and error callbacks.
 */
public interface IProgressableCallback<Progress, Result> extends ICallback<Result> {
    void onProgress(Progress progress);
}
