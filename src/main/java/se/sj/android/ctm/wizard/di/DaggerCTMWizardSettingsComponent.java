/*
 * Builds one injector shared by the CTM settings wizard and editor activities, both of which need
 * only analytics from a parent SjComponent. Callers get a Builder from builder(), set the context
 * and the SjComponent, then call build(), which refuses to proceed if either is missing. Each
 * inject overload routes to its own private method, which asks the parent for analytics and writes
 * the value through that activity's members injector.
 */
package se.sj.android.ctm.wizard.di;

import android.content.Context;

import dagger.internal.Preconditions;

import se.sj.android.ctm.wizard.CTMSettingsEditorActivity;
import se.sj.android.ctm.wizard.CTMSettingsEditorActivity_MembersInjector;
import se.sj.android.ctm.wizard.CTMSettingsWizardActivity;
import se.sj.android.ctm.wizard.CTMSettingsWizardActivity_MembersInjector;
import se.sj.android.dagger.SjComponent;

public final class DaggerCTMWizardSettingsComponent {
  /**
   * Instances come only through the static builder(); this outer class is never constructed.
   */
  private DaggerCTMWizardSettingsComponent() {
  }

  public static CTMWizardSettingsComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements CTMWizardSettingsComponent.Builder {
    private Context context;

    private SjComponent sjComponent;

    @Override
    public Builder context(Context context) {
      // checkNotNull throws at the setter, so a null argument fails immediately instead of
      // surfacing in build().
      this.context = Preconditions.checkNotNull(context);
      return this;
    }

    @Override
    public Builder sjComponent(SjComponent sjComponent) {
      this.sjComponent = Preconditions.checkNotNull(sjComponent);
      return this;
    }

    @Override
    public CTMWizardSettingsComponent build() {
      // Throws IllegalStateException naming the missing type if a setter was never called; both
      // requirements are checked before the component exists.
      Preconditions.checkBuilderRequirement(context, Context.class);
      Preconditions.checkBuilderRequirement(sjComponent, SjComponent.class);
      return new CTMWizardSettingsComponentImpl(sjComponent, context);
    }
  }

  private static final class CTMWizardSettingsComponentImpl implements CTMWizardSettingsComponent {
    private final CTMWizardSettingsComponentImpl cTMWizardSettingsComponentImpl = this;

    private final SjComponent sjComponent;

    /**
     * The context is required by the builder but not kept, because neither activity's dependencies
     * use it.
     */
    private CTMWizardSettingsComponentImpl(SjComponent sjComponentParam, Context contextParam) {
      this.sjComponent = sjComponentParam;
    }

    @Override
    public void inject(CTMSettingsWizardActivity activity) {
      injectCTMSettingsWizardActivity(activity);
    }

    @Override
    public void inject(CTMSettingsEditorActivity activity) {
      injectCTMSettingsEditorActivity(activity);
    }

    private CTMSettingsWizardActivity injectCTMSettingsWizardActivity(
        CTMSettingsWizardActivity instance) {
      // getAnalytics is called on every injection; checkNotNullFromComponent throws if the parent
      // returns null.
      CTMSettingsWizardActivity_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(sjComponent.getAnalytics()));
      return instance;
    }

    private CTMSettingsEditorActivity injectCTMSettingsEditorActivity(
        CTMSettingsEditorActivity instance) {
      // Same lookup as the wizard path; the editor and wizard each get their analytics from the
      // same parent getter.
      CTMSettingsEditorActivity_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(sjComponent.getAnalytics()));
      return instance;
    }
  }
}
