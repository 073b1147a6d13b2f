/*
 * Declares a second exception with no message, distinct by type from QueueFairErrorException.
 */
package com.melsanor.travel_pass.search

class QueueFairNoInternetException : Exception()
