package se.sj.android.fagus.model.journey_search

/**
 * Seat class that a price applies to.
 */
enum class PriceClass {
  /** Ordinary second-class seat */
  SecondClass,

  /** No-sound second-class seat */
  SecondClassCalm,

  /** First-class seat */
  FirstClass,
}
