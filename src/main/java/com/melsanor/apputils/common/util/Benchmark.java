/*
 * Logs elapsed times of a named task through Timber at verbose level under a fixed tag, using
 * SystemClock.elapsedRealtime. create returns a real timer when debug is true and a shared
 * do-nothing instance otherwise, so callers can leave the calls in place. A real instance must be
 * used as start, then any number of split calls, then end. Each split logs the time since the
 * previous split or start, and end logs the total since start. Starting twice without end, or
 * splitting or ending before start, throws IllegalStateException through Preconditions.
 */
package com.melsanor.apputils.common.util;

import android.os.SystemClock;

import java.util.Locale;

import timber.log.Timber;

public abstract class Benchmark {

    /**
     * One instance is shared by every non-debug caller; this works because its methods are empty
     * and hold no state.
     */
    private static final Benchmark DUMMY = new DummyBenchmark();

    private static class DummyBenchmark extends Benchmark {

        DummyBenchmark() {
        }

        @Override
        public void start(String task) {
        }

        @Override
        public void start(String format, Object... args) {
        }

        @Override
        public void split(String msg) {
        }

        @Override
        public void split(String format, Object... args) {
        }

        @Override
        public void end() {
        }

    }

    private static class RealBenchmark extends Benchmark {

        private final String mTag;
        /**
         * A null mTask means no task is running. mSplit holds the time of the last start or split,
         * and mStart holds the time of start.
         */
        private String mTask;
        private long mSplit;
        private long mStart;

        RealBenchmark(String tag) {
            mTag = tag;
        }

        @Override
        public void start(String task) {
            Preconditions.checkState(mTask == null, "End must be called before starting again");
            mTask = task;
            mStart = mSplit = SystemClock.elapsedRealtime();
            // Timber.tag applies only to the next log call, so it is set again before every log.
            Timber.tag(mTag);
            Timber.v("%s: begin", mTask);
        }

        @Override
        public void start(String format, Object... args) {
            // Locale.ENGLISH keeps numbers in the formatted text independent of the device locale;
            // the split overload formats the same way.
            start(String.format(Locale.ENGLISH, format, args));
        }

        @Override
        public void split(String msg) {
            Preconditions.checkState(mTask != null, "Start must be called before split");
            long now = SystemClock.elapsedRealtime();
            Timber.tag(mTag);
            // The interval is right-aligned to five places, e.g. 42 ms since the last split logs
            // "task:    42 ms, msg".
            Timber.v("%s: %5d ms, %s", mTask, now - mSplit, msg);
            mSplit = now;
        }

        @Override
        public void split(String format, Object... args) {
            split(String.format(Locale.ENGLISH, format, args));
        }

        @Override
        public void end() {
            Preconditions.checkState(mTask != null, "Start must be called before ending");
            Timber.tag(mTag);
            Timber.v("%s: end, %d ms", mTask, SystemClock.elapsedRealtime() - mStart);
            // Clearing the task lets start be called again on the same instance.
            mTask = null;
        }

    }

    public static Benchmark create(String tag, boolean debug) {
        return debug ? new RealBenchmark(tag) : DUMMY;
    }

    public abstract void start(String task);

    public abstract void start(String format, Object... args);

    public abstract void split(String msg);

    public abstract void split(String format, Object... args);

    public abstract void end();

}
