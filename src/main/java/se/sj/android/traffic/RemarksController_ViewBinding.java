/*
 * Looks up the two required TextViews by id in the given view and assigns them to the controller's
 * fields. unbind sets those fields and the target to null, so a second unbind throws
 * IllegalStateException.
 */
package se.sj.android.traffic;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import se.sj.android.R;

public class RemarksController_ViewBinding<T extends RemarksController> implements Unbinder {
  protected T target;

  public RemarksController_ViewBinding(T target, View source) {
    this.target = target;

    target.mRemarksTextView = Utils.findRequiredViewAsType(source, R.id.text_view, "field 'mRemarksTextView'", TextView.class);
    target.mBadgeView = Utils.findRequiredViewAsType(source, R.id.badge, "field 'mBadgeView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRemarksTextView = null;
    target.mBadgeView = null;

    this.target = null;
  }
}
