/*
 * Pairs an optional exception with a set of validation errors.
 */
package com.melsanor.travel_pass.search

data class ErrorState(
    val exception: Exception?,
    val validationErrors: Set<ValidationError>,
)
