/*
 * An exception that carries an integer code as its only added data.
 */
package com.melsanor.apputils.common.ui

class PixelCopyError(val code: Int) : Exception()
