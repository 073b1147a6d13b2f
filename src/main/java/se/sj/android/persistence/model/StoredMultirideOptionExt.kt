/*
 * Picks an option's display name in a fixed order of priority and throws when every candidate is
 * null.
 */
package se.sj.android.persistence.model

/**
 * For a STATION_FEE option with variantName "Fee", this returns "Fee". Any other category returns
 * locationName first, and a STATION_FEE option with a null variantName also falls through to
 * locationName.
 */
val StoredMultirideOption.displayName: String
  get() = this.variantName.takeIf { this.componentCategory == "STATION_FEE" }
      ?: this.locationName
      ?: this.variantName
      ?: this.locationLongName
      ?: this.locationShortName
      ?: throw IllegalArgumentException("No name found $this")
