/*
 * Records availability per class as nullable flags, so null stays distinct from false. preview()
 * builds a sample where all three classes are true.
 */
package se.sj.android.purchase.timetable.ui

data class ClassAvailability(
  val isFirstClassAvailable: Boolean?,
  val isSecondClassAvailable: Boolean?,
  val isSecondClassCalmAvailable: Boolean?,
) {
  companion object {
    fun preview() = ClassAvailability(
      isFirstClassAvailable = true,
      isSecondClassAvailable = true,
      isSecondClassCalmAvailable = true,
    )
  }
}
