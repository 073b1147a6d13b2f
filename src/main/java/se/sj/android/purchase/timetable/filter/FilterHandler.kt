/*
 * Keeps two filter states: an editable draft and the applied filters. Clearing resets only the
 * draft to defaults from the config, and applying copies the draft into the applied state.
 */
package se.sj.android.purchase.timetable.filter

import androidx.compose.runtime.MutableState
import se.sj.android.purchase.config.model.TimetableFilterConfig

public class FilterHandler(
  public val appliedFilters: MutableState<TimetableFilters>,
  public val mutableFilters: MutableState<MutableTimetableFilters>,
  public val config: TimetableFilterConfig,
) {
  /**
   * The applied filters stay unchanged until applyFilters is called.
   */
  public fun clearFilters() {
    mutableFilters.value = MutableTimetableFilters(
      appliedFilters = TimetableFilters(),
      config = config,
    )
  }

  public fun applyFilters() {
    appliedFilters.value = mutableFilters.value.asAppliedFilters()
  }
}
