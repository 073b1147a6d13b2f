/*
 * Internal enum whose only values are Complete, Incomplete and None.
 */
package se.sj.android.account

internal enum class MigrationStatus {
  Complete,

  Incomplete,

  None
}
