/*
 * Override choices: NoOverride, then Dev, Test, QA and Prod.
 */
package se.sj.android.preferences

enum class FagusEnvironmentOverride {
  NoOverride,
  Dev,
  Test,
  QA,
  Prod,
}
