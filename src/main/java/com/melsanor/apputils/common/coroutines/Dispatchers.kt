/*
 * Exposes any coroutine dispatcher as an ExecutorService by wrapping it in
 * CoroutineDispatcherExecutorService.
 */
package com.melsanor.apputils.common.coroutines

import java.util.concurrent.ExecutorService
import kotlinx.coroutines.CoroutineDispatcher

fun CoroutineDispatcher.asExecutorService(): ExecutorService = CoroutineDispatcherExecutorService(this)
