package com.melsanor.apputils.common.mvp

/**
 * Marker interface for a presenter's *view*.
 *
 * This interface would typically be implemented by interfaces describing the view from the presenter's perspective.
 */
interface PresenterView
