/*
 * Dialog fragment that shows a list of ListItem entries and reports the chosen one to its target
 * fragment. A choice returns RESULT_OK with the item in an Intent extra, and a cancel returns
 * RESULT_CANCELED. The items, the value to pre-check and the mode arrive through arguments filled
 * by the nested Builder. In persistent-choice mode it shows a single-choice list with OK and
 * Cancel, and OK stays disabled until something is checked. Otherwise an adapter-backed list
 * returns the tapped item at once.
 */
package se.sj.android.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.melsanor.apputils.appcompat.ui.TextViewsCompat;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.ArrayList;
import java.util.List;

import se.sj.android.R;
import se.sj.android.util.PresentationUtils;

public class ListDialogFragment extends BaseDialogFragment {

	private static final String ARG_ITEMS = "items";
	private static final String ARG_CHECKED_VALUE = "checked_value";
	private static final String ARG_PERSISTENT_CHOICE = "persistent_choice";

	private List<ListItem> mItems;
	private CharSequence[] mTitles;
	/**
	 * -1 means that no item is checked. It controls whether OK is enabled and whether OK sends a
	 * result.
	 */
	private int mCheckedIndex = -1;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mItems = getArguments().getParcelableArrayList(ARG_ITEMS);
		CharSequence checkedValue = getArguments().getCharSequence(ARG_CHECKED_VALUE);
		mTitles = new CharSequence[mItems.size()];
		int i = 0;
		for (ListItem item : mItems) {
			// When several items share the checked value, the last match wins. A null checked
			// value matches only items whose value is also null.
			if (TextUtils.equals(checkedValue, item.value)) {
				mCheckedIndex = i;
			}
			// These prebuilt titles feed only the single-choice list; the adapter path formats its
			// own rows.
			mTitles[i] = PresentationUtils.appendPrice(getContext(), item.title, item.price);
			i++;
		}
	}

	@Override
	protected Dialog onCreateDialog(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		final MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(getContext(), getTheme())
				.setTitle(titleText);
		if (getArguments().getBoolean(ARG_PERSISTENT_CHOICE)) {
			// In this mode a tap only records the index and refreshes OK. The result is sent later
			// from onClick.
			builder.setSingleChoiceItems(
							mTitles,
							mCheckedIndex,
							(dialog, which) -> {
								mCheckedIndex = which;
								updateButton();
							}
					)
					.setNegativeButton(negativeButtonText, this)
					.setPositiveButton(positiveButtonText, this);
		} else {
			// Here a tap sends the result straight away with no buttons. The adapter also shows
			// each item's icon.
			builder.setAdapter(new ListDialogAdapter(getContext(), mItems), (dialog, which) -> ListDialogFragment.this.notifyWithResult(mItems.get(which)));
		}
		final AlertDialog dialog = builder.create();
		// A transparent selector suppresses the list's pressed and selected highlight.
		dialog.getListView().setSelector(new ColorDrawable(Color.TRANSPARENT));
		return dialog;
	}

	@Override
	public void onResume() {
		super.onResume();
		// This is done here rather than in onCreateDialog because the dialog's buttons exist only
		// once it is shown. It sets OK's initial state from any pre-checked value.
		updateButton();
	}

	private void updateButton() {
		((AlertDialog) getDialog())
				.getButton(DialogInterface.BUTTON_POSITIVE)
				.setEnabled(mCheckedIndex != -1);
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		super.onCancel(dialog);
		notifyTargetFragment(Activity.RESULT_CANCELED);
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		super.onClick(dialog, which);
		switch (which) {
			case DialogInterface.BUTTON_NEGATIVE:
				notifyTargetFragment(Activity.RESULT_CANCELED);
				break;
			case DialogInterface.BUTTON_POSITIVE:
				// Pressing OK with nothing checked is reported as a cancel.
				if (mCheckedIndex == -1) {
					notifyTargetFragment(Activity.RESULT_CANCELED);
				} else {
					notifyWithResult(mItems.get(mCheckedIndex));
				}
				break;
		}
	}

	private void notifyWithResult(ListItem listItem) {
		// The target fragment reads the ListItem back from the Intent under this extra key.
		notifyTargetFragment(Activity.RESULT_OK, new Intent().putExtra("se.sj.android.intent.extra.LIST_ITEM", listItem));
	}

	public static class Builder extends AlertBuilder<Builder, ListDialogFragment> {

		private final ArrayList<ListItem> mItems = new ArrayList<>();

		public Builder(Context context) {
			super(context);
		}

		public Builder setCheckedValue(CharSequence checkedValue) {
			arguments.putCharSequence(ARG_CHECKED_VALUE, checkedValue);
			return this;
		}

		public Builder setItems(List<ListItem> items) {
			// The items replace any earlier ones and are copied, so later changes to the caller's
			// list do not reach the builder.
			mItems.clear();
			mItems.addAll(items);
			return this;
		}

		public Builder setPersistentChoice(boolean persistentChoice) {
			arguments.putBoolean(ARG_PERSISTENT_CHOICE, persistentChoice);
			return this;
		}

		@Override
		protected ListDialogFragment createFragment() {
			return new ListDialogFragment();
		}

		@Override
		protected void setup(ListDialogFragment dialog) {
			super.setup(dialog);
			// Items are written into the arguments only here, so the last setItems call before
			// building is what the dialog receives.
			arguments.putParcelableArrayList(ARG_ITEMS, mItems);
		}

		@Override
		protected void verify() {
			super.verify();
			// Building with no items fails with IllegalStateException.
			if (mItems.isEmpty()) throw new IllegalStateException("No list items");
		}
	}

	private class ListDialogAdapter extends BaseAdapter {

		private final LayoutInflater mLayoutInflater;
		private final List<ListItem> mItems;

		public ListDialogAdapter(Context context, List<ListItem> items) {
			mLayoutInflater = LayoutInflater.from(context);
			mItems = items;
		}

		@Override
		public int getCount() {
			return mItems.size();
		}

		@Override
		public ListItem getItem(int position) {
			return mItems.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			if (convertView == null) {
				convertView = mLayoutInflater.inflate(R.layout.item_1_line, parent, false);
				viewHolder = new ViewHolder(convertView);
				// The holder is stored under a tag id so that converted rows skip the view lookup.
				convertView.setTag(R.id.tag_view_holder, viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag(R.id.tag_view_holder);
			}
			ListItem item = getItem(position);
			// Titles use the same price formatting as mTitles in onCreate, and the item's icon is
			// added on the left.
			viewHolder.title.setText(PresentationUtils.appendPrice(viewHolder.title.getContext(), item.title, item.price));
			TextViewsCompat.setCompoundDrawableLeft(viewHolder.title, item.getIcon(viewHolder.title.getContext()));
			return convertView;
		}
	}

	private static class ViewHolder {

		public final TextView title;

		public ViewHolder(View root) {
			title = root.findViewById(R.id.title);
		}
	}
}
