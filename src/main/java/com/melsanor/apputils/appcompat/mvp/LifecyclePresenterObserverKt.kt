/*
 * Key under which presenter state is saved when none is given.
 */
@file:JvmName("LifecyclePresenterObserverKt")

package com.melsanor.apputils.appcompat.mvp

const val DEFAULT_SAVED_PRESENTER_STATE_KEY: String =
    "com.melsanor.apputils.PRESENTER_STATE"
