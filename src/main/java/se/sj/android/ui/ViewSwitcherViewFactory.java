package se.sj.android.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ViewSwitcher;

import se.sj.android.R;

/**
 * View factory that handles the View creation process.
 *
 * @param <T> the type of View to create.
 */
public class ViewSwitcherViewFactory<T extends View> implements ViewSwitcher.ViewFactory {

    protected final ViewSwitcher switcher;
    protected final int layoutRes;

    public ViewSwitcherViewFactory(ViewSwitcher switcher, int layoutRes) {
        this.switcher = switcher;
        this.layoutRes = layoutRes;
    }

    /**
     * Inflates with the switcher as parent without attaching it, so its layout params apply. The
     * cast is not checked against T.
     */
    @Override
    public T makeView() {
        //noinspection unchecked
        T view = (T) LayoutInflater
            .from(switcher.getContext())
            .inflate(layoutRes, switcher, false);
        // The holder is stored under the tag_view_holder key; the default is null.
        view.setTag(R.id.tag_view_holder, createViewHolder(view));
        return view;
    }

    public Object createViewHolder(T view) {
        return null;
    }
}
