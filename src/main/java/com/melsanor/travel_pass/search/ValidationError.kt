/*
 * Lists the two route validation failures: missing origin and missing destination.
 */
package com.melsanor.travel_pass.search

sealed class ValidationError {
    object NoSelectedOrigin : ValidationError()
    object NoSelectedDestination : ValidationError()
}
