/*
 * A plain exception that carries only a message, with no cause or extra fields.
 */
package com.melsanor.travel_pass.overview

class NoMatchingTravelPassException(message: String): Exception(message)
