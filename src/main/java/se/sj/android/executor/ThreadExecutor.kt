package se.sj.android.executor

import java.util.concurrent.Executor

/**
 * Interface denoting a dependency into an executor which will be able to handle tasks that are not related to UI.
 */
interface ThreadExecutor : Executor
