/*
 * Binds BookFragment's progress panel and progress text by view id, after the base class has bound
 * its own views. unbind clears both fields again so the fragment keeps no views after unbinding.
 */
package se.sj.android.purchase.book;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextSwitcher;

import butterknife.internal.Utils;

import se.sj.android.R;
import se.sj.android.purchase.AbsBookFragment_ViewBinding;

public class BookFragment_ViewBinding<T extends BookFragment> extends AbsBookFragment_ViewBinding<T> {
  public BookFragment_ViewBinding(T target, View source) {
    super(target, source);

    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", ViewGroup.class);
    target.mProgressText = Utils.findRequiredViewAsType(source, R.id.progress_text, "field 'mProgressText'", TextSwitcher.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.mProgress = null;
    target.mProgressText = null;
  }
}
