/*
 * Gives typed, non-null access to the ten required views of the about_fragment_setting layout,
 * including a FragmentContainerView and a collapsing toolbar inside an app bar. inflate creates
 * the tree and passes its root to bind. bind resolves each view by ID in a fixed order, stops at
 * the first one that is absent, and only after all succeed builds an instance through the private
 * constructor. The layout root must be a CoordinatorLayout, which getRoot returns unchanged.
 */
package se.sj.android.features.about.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import se.sj.android.features.about.R;

public final class AboutFragmentSettingBinding implements ViewBinding {
  /**
   * Same object bind received, kept under its CoordinatorLayout type for getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout aboutSettingsAppBar;

  @NonNull
  public final NestedScrollView aboutSettingsScrollview;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  /**
   * Only the container view is bound here; a fragment it hosts is reached through a
   * FragmentManager, not through this binding.
   */
  @NonNull
  public final FragmentContainerView settingPreferenceFragment;

  @NonNull
  public final TextView settingsDataProtectionPolicyLabel;

  @NonNull
  public final LinearLayout settingsDataProtectionPolicyRequestContainer;

  @NonNull
  public final TextView settingsDataProtectionPolicyRequestLabel;

  @NonNull
  public final TextView settingsDataProtectionPolicyRequestSummary;

  @NonNull
  public final TextView settingsTravelConditionsLabel;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private, so instances come only from bind, after every reference has been checked for null.
   */
  private AboutFragmentSettingBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout aboutSettingsAppBar, @NonNull NestedScrollView aboutSettingsScrollview,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull FragmentContainerView settingPreferenceFragment,
      @NonNull TextView settingsDataProtectionPolicyLabel,
      @NonNull LinearLayout settingsDataProtectionPolicyRequestContainer,
      @NonNull TextView settingsDataProtectionPolicyRequestLabel,
      @NonNull TextView settingsDataProtectionPolicyRequestSummary,
      @NonNull TextView settingsTravelConditionsLabel, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.aboutSettingsAppBar = aboutSettingsAppBar;
    this.aboutSettingsScrollview = aboutSettingsScrollview;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.settingPreferenceFragment = settingPreferenceFragment;
    this.settingsDataProtectionPolicyLabel = settingsDataProtectionPolicyLabel;
    this.settingsDataProtectionPolicyRequestContainer = settingsDataProtectionPolicyRequestContainer;
    this.settingsDataProtectionPolicyRequestLabel = settingsDataProtectionPolicyRequestLabel;
    this.settingsDataProtectionPolicyRequestSummary = settingsDataProtectionPolicyRequestSummary;
    this.settingsTravelConditionsLabel = settingsTravelConditionsLabel;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutFragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, no layout params are derived for the root and nothing is attached; the
    // caller places getRoot() in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutFragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so root is the layout's own top view, never parent, and
    // bind is given the right view to cast.
    View root = inflater.inflate(R.layout.about_fragment_setting, parent, false);
    // Attaching is done manually. A true flag with a null parent throws NullPointerException from
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutFragmentSettingBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up, so the error path after the labeled block knows which view
    // was missing.
    int id;
    // Any break jumps past the return to the exception below; a complete pass returns from inside
    // the block.
    missingId: {
      id = R.id.aboutSettingsAppBar;
      AppBarLayout aboutSettingsAppBar = ViewBindings.findChildViewById(rootView, id);
      if (aboutSettingsAppBar == null) {
        break missingId;
      }

      // Looked up under the snake_case ID about_settings_scrollview, unlike the camelCase IDs
      // around it, so a miss reports that ID rather than the field's name.
      id = R.id.about_settings_scrollview;
      NestedScrollView aboutSettingsScrollview = ViewBindings.findChildViewById(rootView, id);
      if (aboutSettingsScrollview == null) {
        break missingId;
      }

      id = R.id.collapsingToolbarLayout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.settingPreferenceFragment;
      // Assigning to a FragmentContainerView variable means a view with this ID of another class
      // throws ClassCastException instead of breaking to the missing-ID path.
      FragmentContainerView settingPreferenceFragment = ViewBindings.findChildViewById(rootView, id);
      if (settingPreferenceFragment == null) {
        break missingId;
      }

      id = R.id.settingsDataProtectionPolicyLabel;
      TextView settingsDataProtectionPolicyLabel = ViewBindings.findChildViewById(rootView, id);
      if (settingsDataProtectionPolicyLabel == null) {
        break missingId;
      }

      id = R.id.settingsDataProtectionPolicyRequestContainer;
      LinearLayout settingsDataProtectionPolicyRequestContainer = ViewBindings.findChildViewById(rootView, id);
      if (settingsDataProtectionPolicyRequestContainer == null) {
        break missingId;
      }

      id = R.id.settingsDataProtectionPolicyRequestLabel;
      TextView settingsDataProtectionPolicyRequestLabel = ViewBindings.findChildViewById(rootView, id);
      if (settingsDataProtectionPolicyRequestLabel == null) {
        break missingId;
      }

      id = R.id.settingsDataProtectionPolicyRequestSummary;
      TextView settingsDataProtectionPolicyRequestSummary = ViewBindings.findChildViewById(rootView, id);
      if (settingsDataProtectionPolicyRequestSummary == null) {
        break missingId;
      }

      id = R.id.settingsTravelConditionsLabel;
      TextView settingsTravelConditionsLabel = ViewBindings.findChildViewById(rootView, id);
      if (settingsTravelConditionsLabel == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Runs only when all ten lookups found their view. The cast throws ClassCastException if the
      // root given to bind is not a CoordinatorLayout.
      return new AboutFragmentSettingBinding((CoordinatorLayout) rootView, aboutSettingsAppBar,
          aboutSettingsScrollview, collapsingToolbarLayout, settingPreferenceFragment,
          settingsDataProtectionPolicyLabel, settingsDataProtectionPolicyRequestContainer,
          settingsDataProtectionPolicyRequestLabel, settingsDataProtectionPolicyRequestSummary,
          settingsTravelConditionsLabel, toolbar);
    }
    // Converts the failing numeric ID to its package:type/entry name, e.g. one ending in
    // id/toolbar when the last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception message is the fixed prefix joined with that resolved name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
