/*
 * Binds the about_activity_report_bug layout, whose root must be a FrameLayout. inflate builds the
 * view and passes it to bind, which exposes that single root both through getRoot and as
 * aboutReportBugMainFrame.
 */
package se.sj.android.features.about.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import se.sj.android.features.about.R;

public final class AboutActivityReportBugBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout aboutReportBugMainFrame;

  private AboutActivityReportBugBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout aboutReportBugMainFrame) {
    this.rootView = rootView;
    this.aboutReportBugMainFrame = aboutReportBugMainFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutActivityReportBugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutActivityReportBugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so parent only provides layout parameters; attaching happens
    // in the next step, which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.about_activity_report_bug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutActivityReportBugBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The frame is the root view itself, not a child looked up by id, so a root of any other view
    // type makes this cast throw ClassCastException.
    FrameLayout aboutReportBugMainFrame = (FrameLayout) rootView;

    return new AboutActivityReportBugBinding((FrameLayout) rootView, aboutReportBugMainFrame);
  }
}
