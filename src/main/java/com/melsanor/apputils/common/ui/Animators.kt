/*
 * Animator helpers that end or cancel an animator only if it has been started; the two deprecated
 * names forward to them.
 */
@file:JvmName("Animators")

package com.melsanor.apputils.common.ui

import android.animation.Animator

fun Animator.endIfStarted() {
    if (isStarted) {
        end()
    }
}

fun Animator.cancelIfStarted() {
    if (isStarted) {
        cancel()
    }
}

/**
 * Kept so old callers still compile; ReplaceWith lets the IDE rewrite each call.
 */
@Deprecated("cancelSafely has been renamed to cancelIfStarted", ReplaceWith("cancelIfStarted()"))
fun Animator.cancelSafely() {
    cancelIfStarted()
}

@Deprecated("endSafely has been renamed to endIfStarted", ReplaceWith("endIfStarted()"))
fun Animator.endSafely() {
    endIfStarted()
}
