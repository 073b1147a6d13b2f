/*
 * Exception with no message or cause, told apart only by its type.
 */
package se.sj.android.purchase.travel_pass.search

class QueueFairNoInternetException : Exception()
