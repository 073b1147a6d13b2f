package se.sj.android.fagus.model.journey_search

import se.sj.android.fagus.model.shared.SpecialNeed
import se.sj.android.fagus.model.shared.Station

/** Configuration to use for a new journey search */
data class Config(
  /** All cards to choose passenger category for */
  val cards: List<CardConfig>,

  /** All stations to choose from */
  val stations: List<Station>,

  /** Suggestions for passenger categories */
  val passengerCategoryOptions: List<PassengerCategoryOption>,

  /** Options for special needs */
  val specialNeeds: List<SpecialNeed>,
)
