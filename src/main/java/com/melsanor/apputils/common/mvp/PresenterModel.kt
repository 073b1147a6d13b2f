package com.melsanor.apputils.common.mvp

/**
 * Marker interface for the presenter's domain model.
 */
interface PresenterModel
