/*
 * Lists the bottom sheets the rebook overview can show, with None for no sheet.
 */
package se.sj.android.ticket.rebook.overview.ui

enum class RebookOverviewBottomSheet {
  SpecialNeedWheelChair,
  Addon,
  None;
}
