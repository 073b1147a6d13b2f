package com.melsanor.apputils.common.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.plus

/**
 * A new scope whose job is a child job of the current job.
 */
public fun CoroutineScope.childScope(): CoroutineScope = this + Job(this.coroutineContext[Job])

/**
 * A new supervised scope whose job is a child job of the current job.
 *
 * A failing child of the new scope does not cancel its other children.
 */
public fun CoroutineScope.childSupervisorScope(): CoroutineScope = this + SupervisorJob(this.coroutineContext[Job])
