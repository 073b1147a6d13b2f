/*
 * Builds the filter bottom sheet's component from a required SjComponent and uses it to fill a
 * FilterBottomSheet's travel data. build fails through the builder requirement check if
 * sjComponent was never supplied. Each inject call asks the parent component for travel data again
 * and rejects a null result.
 */
package se.sj.android.purchase.journey.timetable;

import dagger.internal.Preconditions;

import se.sj.android.dagger.SjComponent;

public final class DaggerFilterBottomSheetComponent {
  private DaggerFilterBottomSheetComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private SjComponent sjComponent;

    private Builder() {
    }

    public Builder sjComponent(SjComponent sjComponent) {
      // A null argument is rejected here, before build.
      this.sjComponent = Preconditions.checkNotNull(sjComponent);
      return this;
    }

    public FilterBottomSheetComponent build() {
      Preconditions.checkBuilderRequirement(sjComponent, SjComponent.class);
      return new FilterBottomSheetComponentImpl(sjComponent);
    }
  }

  private static final class FilterBottomSheetComponentImpl implements FilterBottomSheetComponent {
    private final FilterBottomSheetComponentImpl filterBottomSheetComponentImpl = this;

    private final SjComponent sjComponent;

    private FilterBottomSheetComponentImpl(SjComponent sjComponentParam) {
      this.sjComponent = sjComponentParam;
    }

    @Override
    public void inject(FilterBottomSheet filterBottomSheet) {
      injectFilterBottomSheet(filterBottomSheet);
    }

    private FilterBottomSheet injectFilterBottomSheet(FilterBottomSheet instance) {
      // Travel data is fetched from the parent component on each injection and is not cached in
      // this component.
      FilterBottomSheet_MembersInjector.injectTravelData(instance, Preconditions.checkNotNullFromComponent(sjComponent.getTravelData()));
      return instance;
    }
  }
}
