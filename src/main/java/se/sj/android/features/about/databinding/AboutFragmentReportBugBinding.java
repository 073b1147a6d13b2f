/*
 * Holds typed references to the views of the about_fragment_report_bug layout, so callers reach
 * them without repeated lookups. The two inflate overloads build the view tree and pass its root
 * to bind. Callers can also call bind directly on a tree inflated elsewhere. bind looks up twenty
 * required child views by ID and hands them to the private constructor, so an instance exists only
 * when every lookup succeeded. All its public fields are therefore non-null, and getRoot returns
 * the same view that bind received.
 */
package se.sj.android.features.about.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import se.sj.android.features.about.R;

public final class AboutFragmentReportBugBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. It is the view passed to bind, cast to CoordinatorLayout, so the
   * layout's top-level element must be of that type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Each public field is assigned once in the constructor and is never null, because bind returns
   * early with an exception while any of these views is missing.
   */
  @NonNull
  public final NestedScrollView aboutFragmentNestedScrollView;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final TextView dataProtectionLink;

  @NonNull
  public final LinearLayout dataProtectionPolicyLayout;

  /**
   * Typed as plain View, so any view class carrying this ID satisfies the lookup; only its
   * presence is checked.
   */
  @NonNull
  public final View incidentDivider;

  @NonNull
  public final SwitchCompat incidentSwitch;

  @NonNull
  public final TextView incidentText;

  @NonNull
  public final View infoDivider;

  @NonNull
  public final SwitchCompat infoSwitch;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView introText;

  @NonNull
  public final TextView label;

  @NonNull
  public final View logDivider;

  @NonNull
  public final SwitchCompat logSwitch;

  @NonNull
  public final TextView logText;

  @NonNull
  public final AppBarLayout reportAppBarLayout;

  @NonNull
  public final SwitchCompat screenShotSwitch;

  @NonNull
  public final TextView screenshotText;

  @NonNull
  public final View switchDivider;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private, so bind is the only way to obtain an instance. It stores the references without
   * checking them and relies on bind's null checks.
   */
  private AboutFragmentReportBugBinding(@NonNull CoordinatorLayout rootView,
      @NonNull NestedScrollView aboutFragmentNestedScrollView, @NonNull Button continueButton,
      @NonNull TextView dataProtectionLink, @NonNull LinearLayout dataProtectionPolicyLayout,
      @NonNull View incidentDivider, @NonNull SwitchCompat incidentSwitch,
      @NonNull TextView incidentText, @NonNull View infoDivider, @NonNull SwitchCompat infoSwitch,
      @NonNull TextView infoText, @NonNull TextView introText, @NonNull TextView label,
      @NonNull View logDivider, @NonNull SwitchCompat logSwitch, @NonNull TextView logText,
      @NonNull AppBarLayout reportAppBarLayout, @NonNull SwitchCompat screenShotSwitch,
      @NonNull TextView screenshotText, @NonNull View switchDivider,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.aboutFragmentNestedScrollView = aboutFragmentNestedScrollView;
    this.continueButton = continueButton;
    this.dataProtectionLink = dataProtectionLink;
    this.dataProtectionPolicyLayout = dataProtectionPolicyLayout;
    this.incidentDivider = incidentDivider;
    this.incidentSwitch = incidentSwitch;
    this.incidentText = incidentText;
    this.infoDivider = infoDivider;
    this.infoSwitch = infoSwitch;
    this.infoText = infoText;
    this.introText = introText;
    this.label = label;
    this.logDivider = logDivider;
    this.logSwitch = logSwitch;
    this.logText = logText;
    this.reportAppBarLayout = reportAppBarLayout;
    this.screenShotSwitch = screenShotSwitch;
    this.screenshotText = screenshotText;
    this.switchDivider = switchDivider;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutFragmentReportBugBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent. The inflated root gets no parent-derived layout params and is not attached
    // anywhere, so the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutFragmentReportBugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned view is the layout's own root
    // rather than parent. A non-null parent still supplies layout params, and attachment happens
    // explicitly below.
    View root = inflater.inflate(R.layout.about_fragment_report_bug, parent, false);
    // attachToParent true requires a non-null parent; with a null parent, addView is called on
    // null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutFragmentReportBugBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup currently being tried, so after a break it still names the view
    // that was not found.
    int id;
    // Labeled block: a failed lookup breaks out to the error path after the block, while full
    // success returns from inside it, so the code after the block runs only on a miss.
    missingId: {
      id = R.id.aboutFragmentNestedScrollView;
      // findChildViewById searches below rootView and returns null when no view carries the ID.
      // Lookups run in this fixed order and the first miss stops the search, so only one missing
      // ID is reported even if several are absent.
      NestedScrollView aboutFragmentNestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (aboutFragmentNestedScrollView == null) {
        break missingId;
      }

      id = R.id.continueButton;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.dataProtectionLink;
      TextView dataProtectionLink = ViewBindings.findChildViewById(rootView, id);
      if (dataProtectionLink == null) {
        break missingId;
      }

      id = R.id.dataProtectionPolicyLayout;
      LinearLayout dataProtectionPolicyLayout = ViewBindings.findChildViewById(rootView, id);
      if (dataProtectionPolicyLayout == null) {
        break missingId;
      }

      id = R.id.incidentDivider;
      View incidentDivider = ViewBindings.findChildViewById(rootView, id);
      if (incidentDivider == null) {
        break missingId;
      }

      id = R.id.incidentSwitch;
      // The result is assigned to a SwitchCompat variable, so a view with this ID but an
      // incompatible class throws ClassCastException here instead of taking the null break.
      SwitchCompat incidentSwitch = ViewBindings.findChildViewById(rootView, id);
      if (incidentSwitch == null) {
        break missingId;
      }

      id = R.id.incidentText;
      TextView incidentText = ViewBindings.findChildViewById(rootView, id);
      if (incidentText == null) {
        break missingId;
      }

      id = R.id.infoDivider;
      View infoDivider = ViewBindings.findChildViewById(rootView, id);
      if (infoDivider == null) {
        break missingId;
      }

      id = R.id.infoSwitch;
      SwitchCompat infoSwitch = ViewBindings.findChildViewById(rootView, id);
      if (infoSwitch == null) {
        break missingId;
      }

      id = R.id.infoText;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.introText;
      TextView introText = ViewBindings.findChildViewById(rootView, id);
      if (introText == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.logDivider;
      View logDivider = ViewBindings.findChildViewById(rootView, id);
      if (logDivider == null) {
        break missingId;
      }

      id = R.id.logSwitch;
      SwitchCompat logSwitch = ViewBindings.findChildViewById(rootView, id);
      if (logSwitch == null) {
        break missingId;
      }

      id = R.id.logText;
      TextView logText = ViewBindings.findChildViewById(rootView, id);
      if (logText == null) {
        break missingId;
      }

      id = R.id.reportAppBarLayout;
      AppBarLayout reportAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (reportAppBarLayout == null) {
        break missingId;
      }

      id = R.id.screenShotSwitch;
      SwitchCompat screenShotSwitch = ViewBindings.findChildViewById(rootView, id);
      if (screenShotSwitch == null) {
        break missingId;
      }

      id = R.id.screenshotText;
      TextView screenshotText = ViewBindings.findChildViewById(rootView, id);
      if (screenshotText == null) {
        break missingId;
      }

      id = R.id.switchDivider;
      View switchDivider = ViewBindings.findChildViewById(rootView, id);
      if (switchDivider == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all twenty lookups returned non-null. The cast requires the root given
      // to bind to be a CoordinatorLayout; any other root type throws ClassCastException.
      return new AboutFragmentReportBugBinding((CoordinatorLayout) rootView,
          aboutFragmentNestedScrollView, continueButton, dataProtectionLink,
          dataProtectionPolicyLayout, incidentDivider, incidentSwitch, incidentText, infoDivider,
          infoSwitch, infoText, introText, label, logDivider, logSwitch, logText,
          reportAppBarLayout, screenShotSwitch, screenshotText, switchDivider, toolbar);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, so a missing toolbar
    // yields a name ending in id/toolbar. This local variable shares the label's name without
    // conflict, because labels and variables live in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // The miss surfaces as a NullPointerException whose message is the fixed prefix followed by
    // the resolved name, e.g. "Missing required view with ID: " plus the id/continueButton entry.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
