/*
 * Wraps one value, fixed at construction, in an androidx ViewModel.
 */
package com.melsanor.apputils.common.util

import androidx.lifecycle.ViewModel

internal class HolderViewModel<T>(val value: T) : ViewModel()
