/*
 * Keeps nested state restoration blocks from implicitly reaching an outer receiver.
 */
package com.melsanor.apputils.common.mvp

@DslMarker
annotation class StateRestorationDsl
