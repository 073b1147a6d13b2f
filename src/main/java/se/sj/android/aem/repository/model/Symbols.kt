/*
 * Maps string keys to SymbolItem entries; the map itself may be null.
 */
package se.sj.android.aem.repository.model

data class Symbols (val symbolList: Map<String, SymbolItem>?)
