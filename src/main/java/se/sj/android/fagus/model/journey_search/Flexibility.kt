/*
 * Three flexibility levels, declared in order from none through semi to full.
 */
package se.sj.android.fagus.model.journey_search

enum class Flexibility {
  NoFlex,
  SemiFlex,
  FullFlex,
}
