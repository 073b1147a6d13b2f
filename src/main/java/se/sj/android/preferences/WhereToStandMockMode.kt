/*
 * NoMock, ten fixed X2000 or SJ3000 variants, or an IOException case.
 */
package se.sj.android.preferences

enum class WhereToStandMockMode {
  NoMock,
  X2000LeftNormal,
  X2000RightNormal,
  X2000LeftReversed,
  X2000RightReversed,
  X2000Double,
  X2000DoubleHalfReversed,
  SJ3000LeftReversed,
  SJ3000RightReversed,
  SJ3000LeftNormal,
  SJ3000RightNormal,
  IOException,
}
