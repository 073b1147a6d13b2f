package com.melsanor.apputils.common.concurrent;

/**
 * Test helper mocking the {@link ThreadUtils.Implementation}. Returns a controllable result
 * for {@link ThreadUtils.Implementation#isOnMainThread()} and runs posted actions immediately.
 */
public class MockThreadUtils implements ThreadUtils.Implementation {

    private boolean mIsOnMainThread;

    /**
     * @param isOnMainThread What {@link ThreadUtils.Implementation#isOnMainThread()} should return.
     */
    public MockThreadUtils(boolean isOnMainThread) {
        mIsOnMainThread = isOnMainThread;
    }

    /**
     * @param isOnMainThread What {@link ThreadUtils.Implementation#isOnMainThread()} should return.
     */
    public void setIsOnMainThread(boolean isOnMainThread) {
        mIsOnMainThread = isOnMainThread;
    }

    @Override
    public boolean isOnMainThread() {
        return mIsOnMainThread;
    }

    /**
     * Intentionally does nothing, so tests that deliberately call from the wrong thread produce no
     * log output.
     */
    @Override
    public void logWrongThreadError(String message) {

    }

    @Override
    public void postDelayedOnMainThread(Runnable action, long delayMillis) {
        // The action runs synchronously on the calling thread and the delay is ignored, so tests
        // see its effects before this method returns.
        action.run();
    }

}
