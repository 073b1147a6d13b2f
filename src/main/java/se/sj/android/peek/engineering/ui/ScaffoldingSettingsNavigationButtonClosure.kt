/*
 * Navigation button action for settings that does nothing when invoked.
 */
package se.sj.android.peek.engineering.ui

internal object ScaffoldingSettingsNavigationButtonClosure : () -> Unit {
  override fun invoke() {}
}
