/*
 * Unchecked exception raised when code runs on the wrong thread.
 */
package com.melsanor.apputils.common.concurrent

class WrongThreadError(message: String): RuntimeException(message)
