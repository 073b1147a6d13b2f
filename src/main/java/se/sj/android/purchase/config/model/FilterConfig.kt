/*
 * Pairs whether a filter is enabled with its default value of any type T.
 */
package se.sj.android.purchase.config.model

data class FilterConfig<T>(val enabled: Boolean, val default: T)
