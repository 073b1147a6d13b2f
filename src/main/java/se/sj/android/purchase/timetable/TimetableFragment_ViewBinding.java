/*
 * Binds the views of a TimetableFragment layout into the fragment's fields with Butter Knife,
 * wires three click handlers, and undoes both in unbind. The constructor looks up each view in the
 * given source view and stores it on the target. The previous-day button, the next-day button and
 * the date labels also get listeners that call the target's jumpToPreviousDay, jumpToNextDay and
 * toggleCalendar. Those three views are kept in fields so unbind can detach their listeners. The
 * constructor must run before unbind, and unbind may run only once per binding.
 */
package se.sj.android.purchase.timetable;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsanor.apputils.common.ui.ContentLoadingProgressBar;

import se.sj.android.R;

public class TimetableFragment_ViewBinding<T extends TimetableFragment> implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the previous-day listener; view2131689844 and view2131689842 do
   * the same for the next-day button and the date labels.
   */
  private View view2131689843;

  private View view2131689844;

  private View view2131689842;

  public TimetableFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for the three clickable views, which need both the cast field and a listener on the
    // same lookup result.
    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ContentLoadingProgressBar.class);
    // findRequiredView fails when the id is absent from the layout, so a layout without this
    // button makes binding fail rather than leaving the field null.
    view = Utils.findRequiredView(source, R.id.action_previous_day, "field 'mPreviousDayButton' and method 'jumpToPreviousDay'");
    target.mPreviousDayButton = Utils.castView(view, R.id.action_previous_day, "field 'mPreviousDayButton'", ImageButton.class);
    view2131689843 = view;
    // The debouncing listener ignores a repeat click in the same frame, so a burst of clicks there
    // calls jumpToPreviousDay once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.jumpToPreviousDay();
      }
    });
    view = Utils.findRequiredView(source, R.id.action_next_day, "field 'mNextDayButton' and method 'jumpToNextDay'");
    target.mNextDayButton = Utils.castView(view, R.id.action_next_day, "field 'mNextDayButton'", ImageButton.class);
    view2131689844 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.jumpToNextDay();
      }
    });
    view = Utils.findRequiredView(source, R.id.date_labels, "field 'mDateLabels' and method 'toggleCalendar'");
    target.mDateLabels = Utils.castView(view, R.id.date_labels, "field 'mDateLabels'", FrameLayout.class);
    view2131689842 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toggleCalendar();
      }
    });
    target.mEmptyState = Utils.findRequiredViewAsType(source, R.id.empty_state, "field 'mEmptyState'", ViewGroup.class);
    target.mEmptyStateImage = Utils.findRequiredViewAsType(source, R.id.empty_state_image, "field 'mEmptyStateImage'", ImageView.class);
    target.mEmptyText = Utils.findRequiredViewAsType(source, R.id.empty_state_text, "field 'mEmptyText'", TextView.class);
    target.mRetryButton = Utils.findRequiredViewAsType(source, R.id.action_retry, "field 'mRetryButton'", Button.class);
    target.mCalendar = Utils.findRequiredViewAsType(source, R.id.calendar, "field 'mCalendar'", FrameLayout.class);
    target.mCalendarContainer = Utils.findRequiredViewAsType(source, R.id.calendar_container, "field 'mCalendarContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of dereferencing a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the fragment from holding on to views it no longer shows.
    target.mToolbar = null;
    target.mRecyclerView = null;
    target.mProgressBar = null;
    target.mPreviousDayButton = null;
    target.mNextDayButton = null;
    target.mDateLabels = null;
    target.mEmptyState = null;
    target.mEmptyStateImage = null;
    target.mEmptyText = null;
    target.mRetryButton = null;
    target.mCalendar = null;
    target.mCalendarContainer = null;

    // Removing the listeners drops the views' reference back to the target through the anonymous
    // listener classes.
    view2131689843.setOnClickListener(null);
    view2131689843 = null;
    view2131689844.setOnClickListener(null);
    view2131689844 = null;
    view2131689842.setOnClickListener(null);
    view2131689842 = null;

    // Cleared last, so the guard above rejects any later call.
    this.target = null;
  }
}
