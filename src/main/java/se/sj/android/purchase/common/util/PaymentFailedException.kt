/*
 * Signals a failed payment; it carries no message or cause.
 */
package se.sj.android.purchase.common.util

class PaymentFailedException : Exception()
