/*
 * Five MockKvRuleType choices, starting with Disabled.
 */
package se.sj.android.preferences

enum class MockKvRuleType {
  Disabled,
  SjOnly,
  SjOther,
  NoSjOtherMixed,
  NoSjOther
}
