/*
 * Builds the injector that fills a CommuteInTravelModeFragment's fields from a parent SjComponent.
 * Callers get a Builder from builder(), set both the context and the SjComponent, then call
 * build(), which refuses to proceed if either was never set. The component keeps only the parent
 * and, on each inject call, asks it for the CTM repository, traffic manager and travel-mode
 * repository, writing them into the fragment through its members injector.
 */
package se.sj.android.ctm.intravelmode.di;

import android.content.Context;

import dagger.internal.Preconditions;

import se.sj.android.ctm.intravelmode.CommuteInTravelModeFragment;
import se.sj.android.ctm.intravelmode.CommuteInTravelModeFragment_MembersInjector;
import se.sj.android.dagger.SjComponent;

public final class DaggerCommuteInTravelModeComponent {
  /**
   * Instances come only through the static builder(); this outer class is never constructed.
   */
  private DaggerCommuteInTravelModeComponent() {
  }

  public static CommuteInTravelModeComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements CommuteInTravelModeComponent.Builder {
    private Context context;

    private SjComponent sjComponent;

    @Override
    public Builder context(Context context) {
      // checkNotNull throws at the setter, so a null context fails here rather than later in
      // build().
      this.context = Preconditions.checkNotNull(context);
      return this;
    }

    @Override
    public Builder sjComponent(SjComponent sjComponent) {
      this.sjComponent = Preconditions.checkNotNull(sjComponent);
      return this;
    }

    @Override
    public CommuteInTravelModeComponent build() {
      // checkBuilderRequirement throws IllegalStateException naming the type if its setter was
      // never called; both checks run before construction.
      Preconditions.checkBuilderRequirement(context, Context.class);
      Preconditions.checkBuilderRequirement(sjComponent, SjComponent.class);
      return new CommuteInTravelModeComponentImpl(sjComponent, context);
    }
  }

  private static final class CommuteInTravelModeComponentImpl implements CommuteInTravelModeComponent {
    private final CommuteInTravelModeComponentImpl commuteInTravelModeComponentImpl = this;

    private final SjComponent sjComponent;

    /**
     * The context is required by the builder but not stored, since none of the fragment's
     * dependencies use it.
     */
    private CommuteInTravelModeComponentImpl(SjComponent sjComponentParam, Context contextParam) {
      this.sjComponent = sjComponentParam;
    }

    @Override
    public void inject(CommuteInTravelModeFragment fragment) {
      injectCommuteInTravelModeFragment(fragment);
    }

    private CommuteInTravelModeFragment injectCommuteInTravelModeFragment(
        CommuteInTravelModeFragment instance) {
      // Each getter is called again on every injection, and checkNotNullFromComponent throws if
      // the parent returns null; the traffic repository comes from getTrafficManager.
      CommuteInTravelModeFragment_MembersInjector.injectCtmRepository(instance, Preconditions.checkNotNullFromComponent(sjComponent.getCtmRepository()));
      CommuteInTravelModeFragment_MembersInjector.injectTrafficRepository(instance, Preconditions.checkNotNullFromComponent(sjComponent.getTrafficManager()));
      CommuteInTravelModeFragment_MembersInjector.injectTravelModeRepository(instance, Preconditions.checkNotNullFromComponent(sjComponent.getTravelModeRepository()));
      return instance;
    }
  }
}
