/*
 * Attaches the fragment's three view fields and its handlers to the inflated layout. It looks up
 * each view by id, assigns it to the target's field, and installs text watchers, an editor action
 * listener and click listeners that call back into the fragment. Every view and listener it
 * attaches is kept in a field so unbind can detach exactly those and null the target's fields.
 * unbind works once and throws on a second call.
 */
package se.sj.android.account;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import se.sj.android.R;

public class LogInFragment_ViewBinding<T extends LogInFragment> implements Unbinder {
  /**
   * Nulled by unbind, which uses it to detect a repeated unbind.
   */
  protected T target;

  private View view2131689813;

  private TextWatcher view2131689813TextWatcher;

  private View view2131689814;

  private TextWatcher view2131689814TextWatcher;

  private View view2131689682;

  private View view2131689815;

  public LogInFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method, so a missing id fails with a message
    // saying what needed it.
    view = Utils.findRequiredView(source, R.id.username, "field 'mUsername' and method 'onUsernameUpdated'");
    target.mUsername = Utils.castView(view, R.id.username, "field 'mUsername'", EditText.class);
    view2131689813 = view;
    // Only onTextChanged forwards, so each keystroke in either field recomputes the log-in button
    // state.
    view2131689813TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onUsernameUpdated();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131689813TextWatcher);
    view = Utils.findRequiredView(source, R.id.password, "field 'mPassword', method 'onPasswordAction', and method 'onPasswordUpdated'");
    target.mPassword = Utils.castView(view, R.id.password, "field 'mPassword'", EditText.class);
    view2131689814 = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        return target.onPasswordAction(actionId);
      }
    });
    view2131689814TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onPasswordUpdated();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131689814TextWatcher);
    view = Utils.findRequiredView(source, R.id.action_log_in, "field 'mLogInButton' and method 'logIn'");
    target.mLogInButton = Utils.castView(view, R.id.action_log_in, "field 'mLogInButton'", Button.class);
    view2131689682 = view;
    // DebouncingOnClickListener drops clicks that follow too quickly. logIn adds its own in-flight
    // guard on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.logIn();
      }
    });
    // The forgot button has no field, only a click handler.
    view = Utils.findRequiredView(source, R.id.action_forgot, "method 'forgotPassword'");
    view2131689815 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.forgotPassword();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling these fields keeps the fragment from holding views of a destroyed layout.
    target.mUsername = null;
    target.mPassword = null;
    target.mLogInButton = null;

    ((TextView) view2131689813).removeTextChangedListener(view2131689813TextWatcher);
    view2131689813TextWatcher = null;
    view2131689813 = null;
    ((TextView) view2131689814).setOnEditorActionListener(null);
    ((TextView) view2131689814).removeTextChangedListener(view2131689814TextWatcher);
    view2131689814TextWatcher = null;
    view2131689814 = null;
    view2131689682.setOnClickListener(null);
    view2131689682 = null;
    view2131689815.setOnClickListener(null);
    view2131689815 = null;

    this.target = null;
  }
}
