/*
 * Connects a RegisterLoyaltyPointsFragment to its coordinator layout, toolbar, input field and
 * register button. A text watcher on the input calls updateButtonState on each change and
 * cleanInput after it, and a debounced click listener on the button calls tryRegister. The input,
 * its watcher and the button are kept in fields so unbind can detach that exact watcher and click
 * listener before clearing everything. Calling unbind a second time throws.
 */
package se.sj.android.account;

import androidx.appcompat.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import se.sj.android.R;

public class RegisterLoyaltyPointsFragment_ViewBinding<T extends RegisterLoyaltyPointsFragment> implements Unbinder {
  protected T target;

  private View view2131689655;

  private TextWatcher view2131689655TextWatcher;

  private View view2131689812;

  public RegisterLoyaltyPointsFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mCoordinatorLayout = Utils.findRequiredView(source, R.id.coordinator_layout, "field 'mCoordinatorLayout'");
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // One view backs the field and both callbacks, so it is found once and then cast for the
    // field.
    view2131689655 = Utils.findRequiredView(source, R.id.input, "field 'mInput', method 'cleanInput', and method 'updateButtonState'");
    target.mInput = Utils.castView(view2131689655, R.id.input, "field 'mInput'", EditText.class);
    // onTextChanged runs before afterTextChanged, so updateButtonState sees the text before
    // cleanInput runs; if cleanInput edits the Editable, the watcher fires again.
    view2131689655TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.updateButtonState();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.cleanInput(s);
      }
    };
    ((TextView) view2131689655).addTextChangedListener(view2131689655TextWatcher);
    view2131689812 = Utils.findRequiredView(source, R.id.action_register, "field 'mRegisterButton' and method 'tryRegister'");
    target.mRegisterButton = view2131689812;
    // Butter Knife's DebouncingOnClickListener drops clicks that arrive too close after an earlier
    // one, so a quick double tap calls tryRegister once.
    view2131689812.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tryRegister();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCoordinatorLayout = null;
    target.mToolbar = null;
    target.mInput = null;
    target.mRegisterButton = null;

    ((TextView) view2131689655).removeTextChangedListener(view2131689655TextWatcher);
    view2131689655TextWatcher = null;
    view2131689655 = null;
    view2131689812.setOnClickListener(null);
    view2131689812 = null;

    this.target = null;
  }
}
