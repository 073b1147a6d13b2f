/*
 * Callback with an empty onProgress, so subclasses override only what they need.
 */
package com.melsanor.apputils.flows;

public class ProgressableCallback<Progress, Result> extends Callback<Result> implements
        IProgressableCallback<Progress,Result> {
    @Override
    public void onProgress(Progress progress) {
        // NOOP
    }
}
