/*
 * Wraps a required Symbols value whose own symbol map may be null.
 */
package se.sj.android.aem.repository.model

data class GoodToKnowResources(val symbols: Symbols)
