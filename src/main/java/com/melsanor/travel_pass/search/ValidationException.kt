/*
 * Exception subclass whose message defaults to empty when omitted.
 */
package com.melsanor.travel_pass.search

class ValidationException(message: String = "") : Exception(message)
