/*
 * Binds the toolbar and text views of the attributions screen into the activity's fields on
 * construction, and fails if either id is missing or has the wrong type. unbind clears the fields
 * again.
 */
package se.sj.android.preferences;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import se.sj.android.R;

public class AttributionsActivity_ViewBinding<T extends AttributionsActivity> implements Unbinder {
  protected T target;

  public AttributionsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mText = Utils.findRequiredViewAsType(source, R.id.text, "field 'mText'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mText = null;

    this.target = null;
  }
}
