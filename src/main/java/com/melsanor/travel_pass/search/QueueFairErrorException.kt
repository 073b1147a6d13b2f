/*
 * Declares an exception with no message or cause, told apart only by its type.
 */
package com.melsanor.travel_pass.search

class QueueFairErrorException : Exception()
