package com.melsanor.apputils.recyclerview

import java.util.RandomAccess

import timber.log.Timber

/**
 * Ensure that the list supports random access (efficient index access by number). Otherwise a warning is sent
 * to Timber, since such a list can be bad for the performance of DiffUtil.
 */
internal fun <T> List<T>.warnIfNotRandomAccess() =
    also {
        // DiffUtil reads the list by index many times, so a list without fast index access can
        // slow down the diff.
        if (this !is RandomAccess) {
            Timber.w(RuntimeException("The list passed to DiffUtil was not RandomAccess. This can be bad for performance. List class: ${javaClass.simpleName}"))
        }
    }
