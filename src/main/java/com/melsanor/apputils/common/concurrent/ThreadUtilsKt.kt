/*
 * Top-level Kotlin wrappers, so callers can write ensureMainThread() or runOnMain { } without
 * naming ThreadUtils; each goes through ThreadUtils.implementation.
 */
@file:JvmName("ThreadUtilsKt")

package com.melsanor.apputils.common.concurrent

fun ensureMainThread() {
    ThreadUtils.ensureMainThread()
}

/**
 * The lambda is called only when the check fails, so the message is never built on the main
 * thread.
 */
inline fun ensureMainThread(messageSupplier: () -> String) {
    if (!isOnMainThread()) {
        ThreadUtils.implementation.logWrongThreadError(messageSupplier())
    }
}

fun ensureNotMainThread() {
    ThreadUtils.ensureNotMainThread()
}

inline fun ensureNotMainThread(messageSupplier: () -> String) {
    if (isOnMainThread()) {
        ThreadUtils.implementation.logWrongThreadError(messageSupplier())
    }
}

fun deferOnMain(callback: () -> Unit) {
    ThreadUtils.defer(Runnable(callback))
}

fun delayOnMain(delay: Long, callback: () -> Unit) {
    ThreadUtils.delay(Runnable(callback), delay)
}

fun runOnMain(callback: () -> Unit) {
    if (isOnMainThread()) {
        callback()
    } else {
        ThreadUtils.implementation.postDelayedOnMainThread(Runnable(callback), 0)
    }
}

fun isOnMainThread(): Boolean {
    return ThreadUtils.isOnMainThread
}
