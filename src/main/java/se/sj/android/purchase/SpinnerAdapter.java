/*
 * Base class for spinner adapters. It shows a list of items, optionally preceded by a header row
 * and followed by a footer row, and binds a fixed title plus a per-row value text into overridable
 * layouts. It also acts as the spinner's selection listener: it maps the spinner position back to
 * an item and forwards it to onItemSelected(T, int). setContext must run before the spinner asks
 * for views, because the inflater is only created there.
 */
package se.sj.android.purchase;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

import se.sj.android.R;

import timber.log.Timber;

/**
 * Generic adapter that defines a get[...]Resource method for all the different resources that should be able to
 * be overridden by subclasses. It also implements a number of methods to reduce the amount of non-generic code
 * for the actual spinner adapters.
 */
public abstract class SpinnerAdapter<T> extends BaseAdapter implements android.widget.SpinnerAdapter, AdapterView.OnItemSelectedListener {

	/**
	 * The items are copied at construction. Spinner positions are shifted by one relative to this
	 * list when a header row is inserted.
	 */
	protected final ArrayList<T> items = new ArrayList<>();

	private Context mContext;
	protected LayoutInflater inflater;

	public SpinnerAdapter(Collection<T> items) {
		this.items.addAll(items);
	}

	@SafeVarargs
	public SpinnerAdapter(T... items) {
		this.items.addAll(Arrays.asList(items));
	}

	/**
	 * getView and getDropDownView inflate through the inflater set here, so this call must come
	 * before the adapter is attached. SpinnerViewHolder.bind follows that order.
	 */
	public void setContext(Context context) {
		mContext = context;
		inflater = LayoutInflater.from(context);
	}

	public Context getContext() {
		return mContext;
	}

	public int getViewResource(int position) {
		return R.layout.item_purchase_spinner_view;
	}

	@SuppressWarnings("UnusedParameters")
	public int getDropdownResource(int position) {
		return R.layout.item_purchase_spinner_dropdownview;
	}

	@IdRes
	public int getTitleId() {
		return R.id.title;
	}

	@IdRes
	public int getValueId() {
		return R.id.value;
	}

	/**
	 * bindView calls this whenever the layout contains the title view. Any subclass whose layout
	 * has that id must therefore override it, or binding throws.
	 */
	@StringRes
	public int getTitle() {
		throw new UnsupportedOperationException();
	}

	public CharSequence getText(Context context, T item) {
		return item.toString();
	}

	public CharSequence getDropDownText(Context context, T item) {
		return getText(context, item);
	}

	public CharSequence getTextForHeader(Context context) {
		return null;
	}

	public CharSequence getTextForFooter(Context context) {
		return null;
	}

	public boolean insertFooter() {
		return false;
	}

	public boolean insertHeader() {
		return false;
	}

	@Override
	public int getCount() {
		// For example, 3 items with both a header and a footer give a count of 5.
		return items.size() + (insertHeader() ? 1 : 0) + (insertFooter() ? 1 : 0);
	}

	@Nullable
	@Override
	public T getItem(int position) {
		if (insertHeader()) {
			if (position == 0) {
				return null;
			} else {
				position--;
			}
		}

		if ((insertFooter() && position == items.size())
				|| (position == 0 && items.isEmpty())) {
			return null;
		}

		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View recycledView, ViewGroup parent) {
		if (recycledView == null) {
			recycledView = inflater.inflate(getViewResource(position), parent, false);
		}
		// After binding, every child view mirrors the parent's drawable state, such as pressed or
		// selected.
		bindView(recycledView, position, false);
		setDuplicateParentState(recycledView);
		return recycledView;
	}

	protected void bindView(View v, int position, boolean isDropDown) {
		T item = getItem(position);
		TextView title = (TextView) v.findViewById(getTitleId());
		if (title != null) {
			title.setText(getTitle());
		}
		TextView value = (TextView) v.findViewById(getValueId());
		CharSequence valueText;
		// The checks run in order, header then footer then item. So a null item with a footer but
		// no header, such as position 0 on an empty list, shows the footer text.
		if (item == null && insertHeader() && position == 0) {
			valueText = getTextForHeader(v.getContext());
		} else if (item == null && insertFooter()) {
			valueText = getTextForFooter(v.getContext());
		} else if (item != null && isDropDown) {
			valueText = getDropDownText(v.getContext(), item);
		} else if (item != null) {
			valueText = getText(v.getContext(), item);
		} else {
			valueText = null;
		}
		value.setText(valueText);
		// A row with null or empty value text hides the value view entirely. Unlike the title
		// view, the value view is expected to exist in every layout.
		value.setVisibility(TextUtils.isEmpty(valueText) ? View.GONE : View.VISIBLE);
	}

	protected void setDuplicateParentState(View view) {
		view.setDuplicateParentStateEnabled(true);
		view.refreshDrawableState();
		view.invalidate();
		if (view instanceof ViewGroup) {
			// There is no way to set this once for all sub views, so apply it recursively
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				setDuplicateParentState(((ViewGroup) view).getChildAt(i));
			}
		}
	}

	@Override
	public View getDropDownView(int position, View recycledView, ViewGroup parent) {
		if (recycledView == null) {
			recycledView = inflater.inflate(getDropdownResource(position), parent, false);
		}
		bindView(recycledView, position, true);
		return recycledView;
	}

	/**
	 * This is the inverse of getItem. A null selection maps to the header row, or to -1 without a
	 * header. A found item is shifted past the header: with a header, list index 2 becomes
	 * position 3. An item not in the list logs a warning and returns -1.
	 */
	public int indexOf(T selection) {
		if (selection == null) {
			return insertHeader() ? 0 : -1;
		}

		int offset = insertHeader() ? 1 : 0;
		int index = items.indexOf(selection);
		if (index != -1) {
			return index + offset;
		} else {
			Timber.w("Item %s not found in adapter", selection);
			return -1;
		}
	}

	public abstract void onItemSelected(T item, int position);

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// Header and footer rows arrive here as a null item.
		onItemSelected(getItem(position), position);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		// Ignore
	}
}
