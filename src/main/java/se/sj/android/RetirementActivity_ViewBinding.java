/*
 * Wires RetirementActivity to its layout: the logo view goes into the target's field, and the
 * upgrade view's clicks call target.upgrade(). unbind reverses both steps and drops the target, so
 * one binding can be cleared only once.
 */
package se.sj.android;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RetirementActivity_ViewBinding<T extends RetirementActivity> implements Unbinder {
  protected T target;

  private View actionUpgradeView;


  public RetirementActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;

    // Throws if the logo view is absent or of another type, so a layout change fails here at bind
    // time.
    target.mLogo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'mLogo'", ImageView.class);

    view = Utils.findRequiredView(source, R.id.action_upgrade, "method 'upgrade'");
    actionUpgradeView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap calls upgrade only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.upgrade();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLogo = null;

    // Removing the listener releases the listener's reference to the target.
    actionUpgradeView.setOnClickListener(null);
    actionUpgradeView = null;

    this.target = null;
  }
}
