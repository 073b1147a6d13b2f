package se.sj.android.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Backs a list popup with an in-memory list of items, while subclasses supply the row layout and
 * fill each row in bindView. setItems replaces the whole list and notifies observers. getView
 * inflates a row only when no recycled view is passed in, and an item's position doubles as its
 * id.
 */
public abstract class BaseListWindowPopupAdapter<T> extends BaseAdapter {

    protected final List<T> items = new ArrayList<>();
    protected final LayoutInflater layoutInflater;

    public BaseListWindowPopupAdapter(Context context) {
        layoutInflater = LayoutInflater.from(context);
    }

    public BaseListWindowPopupAdapter(Context context, Collection<T> items) {
        this(context);
        setItems(items);
    }

    /**
     * Copies the elements into the adapter's own list, so later changes to the passed collection
     * are not seen. A null collection would throw in addAll.
     */
    public void setItems(Collection<T> itemCollection) {
        items.clear();
        items.addAll(itemCollection);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled views are reused as they are, so bindView must reset every field it sets.
        if (convertView == null) {
            convertView = layoutInflater.inflate(getLayoutResource(), parent, false);
        }
        bindView(convertView, position);

        return convertView;
    }

    protected abstract void bindView(View convertView, int position);

    protected abstract int getLayoutResource();
}
