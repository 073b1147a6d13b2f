/*
 * Supplies ReportBugModelImpl objects, which take no dependencies. create always returns the
 * single factory stored in InstanceHolder, built when that holder is first accessed. get and
 * newInstance each build a fresh model.
 */
package se.sj.android.features.about.rating.reportbug;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ReportBugModelImpl_Factory implements Factory<ReportBugModelImpl> {
  @Override
  public ReportBugModelImpl get() {
    return newInstance();
  }

  public static ReportBugModelImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ReportBugModelImpl newInstance() {
    return new ReportBugModelImpl();
  }

  private static final class InstanceHolder {
    @SuppressWarnings("KotlinInternal")
    private static final ReportBugModelImpl_Factory INSTANCE = new ReportBugModelImpl_Factory();
  }
}
