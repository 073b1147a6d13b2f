/*
 * Binds the fragment's toolbar, three text views and two buttons from an inflated layout, and
 * wires seven clickable views to the fragment's create, delete and picker methods. The constructor
 * does every lookup and listener setup at once. unbind reverses this by clearing the fragment's
 * view fields and detaching each listener, and it may run only once.
 */
package se.sj.android.account;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import se.sj.android.R;

public class RouteSubscriptionDetailsFragment_ViewBinding<T extends RouteSubscriptionDetailsFragment> implements Unbinder {
  /**
   * Fragment that receives the views and click callbacks; unbind sets it to null, which marks the
   * bindings as cleared.
   */
  protected T target;

  /**
   * Each stored view in this group is kept only so that unbind can remove the click listener it
   * was given in the constructor.
   */
  private View view2131689783;

  private View view2131689784;

  private View view2131689774;

  private View view2131689775;

  private View view2131689776;

  private View view2131689778;

  private View view2131689780;

  /**
   * Every lookup is required, so a missing id fails here with an error naming the field or method
   * from the description string, rather than leaving a null field. DebouncingOnClickListener
   * swallows rapid repeated taps, so an action such as create or delete does not run several
   * times.
   */
  public RouteSubscriptionDetailsFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.startTime = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'startTime'", TextView.class);
    target.endTime = Utils.findRequiredViewAsType(source, R.id.end_time, "field 'endTime'", TextView.class);
    target.repeat = Utils.findRequiredViewAsType(source, R.id.repeat, "field 'repeat'", TextView.class);
    // One lookup serves both the field and the click handler for the create button; the delete
    // button below follows the same pattern.
    view = Utils.findRequiredView(source, R.id.create_button, "field 'createButton' and method 'createSubscriptionAndFinish'");
    target.createButton = Utils.castView(view, R.id.create_button, "field 'createButton'", Button.class);
    view2131689783 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.createSubscriptionAndFinish();
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_button, "field 'deleteButton' and method 'deleteSubscriptionAndFinish'");
    target.deleteButton = Utils.castView(view, R.id.delete_button, "field 'deleteButton'", Button.class);
    view2131689784 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.deleteSubscriptionAndFinish();
      }
    });
    // The location and picker views are bound only for clicks; the fragment keeps no field for
    // them.
    view = Utils.findRequiredView(source, R.id.start_location, "method 'pickStartLocation'");
    view2131689774 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.pickStartLocation();
      }
    });
    view = Utils.findRequiredView(source, R.id.end_location, "method 'pickEndLocation'");
    view2131689775 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.pickEndLocation();
      }
    });
    view = Utils.findRequiredView(source, R.id.action_pick_start_time, "method 'pickStartTime'");
    view2131689776 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.pickStartTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.action_pick_end_time, "method 'pickEndTime'");
    view2131689778 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.pickEndTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.action_pick_repeat, "method 'pickRepeat'");
    view2131689780 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.pickRepeat();
      }
    });
  }

  /**
   * A second call throws because target is already null. The fragment's fields are cleared so they
   * hold no stale views, and listeners are detached so the views stop referencing the fragment.
   * target is nulled last so the guard at the top holds next time.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.startTime = null;
    target.endTime = null;
    target.repeat = null;
    target.createButton = null;
    target.deleteButton = null;

    view2131689783.setOnClickListener(null);
    view2131689783 = null;
    view2131689784.setOnClickListener(null);
    view2131689784 = null;
    view2131689774.setOnClickListener(null);
    view2131689774 = null;
    view2131689775.setOnClickListener(null);
    view2131689775 = null;
    view2131689776.setOnClickListener(null);
    view2131689776 = null;
    view2131689778.setOnClickListener(null);
    view2131689778 = null;
    view2131689780.setOnClickListener(null);
    view2131689780 = null;

    this.target = null;
  }
}
