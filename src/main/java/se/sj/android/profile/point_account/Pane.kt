/*
 * Names the two panes, Overview and Transactions, of this package.
 */
package se.sj.android.profile.point_account

internal enum class Pane {
  Overview,
  Transactions,
}
