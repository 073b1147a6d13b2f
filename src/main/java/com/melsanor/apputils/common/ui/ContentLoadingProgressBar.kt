package com.melsanor.apputils.common.ui

/**
 * Milliseconds to wait before showing the progress bar.
 */
private const val MIN_DELAY = 500

private const val MIN_SHOW_TIME = 500
