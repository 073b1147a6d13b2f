/*
 * Builds a PropositionDialogComponent from an SjComponent and uses it to fill a
 * PropositionDialogFragment's analytics and environment fields. A caller gets a Builder, passes
 * the SjComponent, then calls build. The resulting component reads both values from the
 * SjComponent on each inject call; nothing is cached between calls.
 */
package se.sj.android.account;

import dagger.internal.Preconditions;

import se.sj.android.dagger.SjComponent;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerPropositionDialogComponent {
  private DaggerPropositionDialogComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  private static final class PropositionDialogComponentImpl implements PropositionDialogComponent {
    private final PropositionDialogComponentImpl propositionDialogComponentImpl = this;

    private final SjComponent sjComponent;

    private PropositionDialogComponentImpl(SjComponent sjComponentParam) {
      this.sjComponent = sjComponentParam;
    }

    @Override
    public void inject(PropositionDialogFragment fragment) {
      injectPropositionDialogFragment(fragment);
    }

    private PropositionDialogFragment injectPropositionDialogFragment(
        PropositionDialogFragment instance) {
      // Each getter result is null-checked before it is assigned, so a null analytics or
      // environment from SjComponent fails here instead of later inside the fragment.
      PropositionDialogFragment_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(sjComponent.getAnalytics()));
      PropositionDialogFragment_MembersInjector.injectEnvironment(instance, Preconditions.checkNotNullFromComponent(sjComponent.getCurrentEnvironment()));
      return instance;
    }
  }

  public static final class Builder {
    private SjComponent sjComponent;

    private Builder() {
    }

    public Builder sjComponent(SjComponent sjComponent) {
      this.sjComponent = Preconditions.checkNotNull(sjComponent);
      return this;
    }

    public PropositionDialogComponent build() {
      // Throws if sjComponent was never set. Passing null to sjComponent() already fails there, so
      // build only has to guard the case where the setter was never called.
      Preconditions.checkBuilderRequirement(sjComponent, SjComponent.class);
      return new PropositionDialogComponentImpl(sjComponent);
    }
  }
}
