/*
 * Lets the user pick weekdays for a repeating schedule, kept as a bitmask in one int. newInstance
 * puts the starting mask in the arguments, and createNewState turns it into a State holding a
 * RepeatsAdapterState. The list shows seven rows, one per bit; tapping a row flips its bit and its
 * checkmark. The Save menu item is enabled only while at least one bit is set, and choosing it
 * finishes with the mask in the result intent.
 */
package se.sj.android.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melsanor.apputils.ui.recyclerview.AdapterState;
import com.melsanor.apputils.ui.recyclerview.IRecyclerViewItemClickListener;
import com.melsanor.apputils.ui.recyclerview.RecyclerViewAdapter;

import se.sj.android.R;
import se.sj.android.ui.FragmentState;
import se.sj.android.ui.StatefulBaseFragment;
import com.melsanor.apputils.appcompat.ui.MenusCompat;

public class PickRepeatsFragment
		extends StatefulBaseFragment<PickRepeatsFragment.State>
		implements IRecyclerViewItemClickListener<PickRepeatsFragment.RepeatsAdapterState, PickRepeatsFragment.RepeatsViewHolder>
{
	private static final String ARG_REPEATS = "repeats";

	/**
	 * The arguments carry only the starting mask; for example 5 preselects Monday and Wednesday (1
	 * | 4).
	 */
	public static Fragment newInstance(int repeats)
	{
		Bundle args = new Bundle(1);
		PickRepeatsFragment fragment = new PickRepeatsFragment();
		args.putInt(ARG_REPEATS, repeats);
		fragment.setArguments(args);
		return fragment;
	}

	@BindView(R.id.recycler_view)
	RecyclerView mRecyclerView;
	@BindView(R.id.toolbar)
	Toolbar mToolbar;

	@Override
	public State createNewState()
	{
		// Reads the mask with no null check on the arguments, so the fragment must be created
		// through newInstance; a missing key gives 0, meaning no day checked.
		return new State(getArguments().getInt(ARG_REPEATS));
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Without this, onCreateOptionsMenu and onPrepareOptionsMenu are not called and the Save
		// action never appears.
		setHasOptionsMenu(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		return inflater.inflate(R.layout.fragment_pick_repeat, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		ButterKnife.bind(this, view);

		initToolbarAsFullScreenDialogActionBar(mToolbar);

		Adapter adapter = new Adapter(mRecyclerView.getContext(), state.adapterState);
		adapter.setItemClickListener(this);

		mRecyclerView.setLayoutManager(new LinearLayoutManager(mRecyclerView.getContext()));
		mRecyclerView.addItemDecoration(new DividerItemDecoration(mRecyclerView.getContext(), DividerItemDecoration.VERTICAL));
		mRecyclerView.setAdapter(adapter);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
	{
		super.onCreateOptionsMenu(menu, inflater);

		inflater.inflate(R.menu.pick_repeats, menu);
		MenusCompat.tintItemsWithToolbarItemColor(menu, mToolbar);
	}

	@Override
	public void onPrepareOptionsMenu(Menu menu)
	{
		super.onPrepareOptionsMenu(menu);

		// Save is disabled while the mask is 0, so an empty selection can never be returned.
		menu.findItem(R.id.action_save).setEnabled(state.adapterState.repeats != 0);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
			case R.id.action_save:
				// The result extra is the raw mask; Monday plus Friday returns 1 + 16 = 17.
				finishWithResult(
						Activity.RESULT_OK,
						new Intent().putExtra("se.sj.android.intent.extra.EXTRA_REPEATS", state.adapterState.repeats));
				return true;

			default:
				return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onItemClicked(RepeatsAdapterState state, RepeatsViewHolder holder)
	{
		// Flips the row's bit and its checkmark together, then invalidates the menu so
		// onPrepareOptionsMenu re-checks Save; tapping row 0 with repeats 0 gives repeats 1 and
		// enables Save.
		int position = holder.getAdapterPosition();
		boolean check = !state.isChecked(position);
		holder.checkedTextView.setChecked(check);
		state.setChecked(position, check);
		getActivity().invalidateOptionsMenu();
	}

	/**
	 * The package-private no-argument constructor is used when the state is read back from a
	 * parcel and leaves adapterState null until it is filled.
	 */
	public static class State extends FragmentState
	{
		public RepeatsAdapterState adapterState;

		@SuppressWarnings("unused") // for parcel
		State() {}

		public State(int repeats)
		{
			this.adapterState = new RepeatsAdapterState(repeats);
		}
	}

	/**
	 * repeats holds the selected days as bits, and ITEMS maps each row position to its bit.
	 */
	public static class RepeatsAdapterState extends AdapterState
	{
		public int repeats;

		// One bit flag per weekday, Monday first
		private static int[] ITEMS = new int[] {1, 2, 4, 8, 16, 32, 64};

		@SuppressWarnings("unused") // for parcel
		RepeatsAdapterState() { }

		public RepeatsAdapterState(int repeats)
		{
			this.repeats = repeats;
		}

		@Override
		public int getAdapterCount()
		{
			return ITEMS.length;
		}

		/**
		 * position must be 0 to 6; any other value throws ArrayIndexOutOfBoundsException.
		 */
		public int getFlag(int position)
		{
			return ITEMS[position];
		}

		public boolean isChecked(int position)
		{
			int flag = getFlag(position);

			// With repeats 5 (binary 101), position 2 (flag 4) is checked and position 1 (flag 2)
			// is not.
			return (repeats & flag) != 0;
		}

		/**
		 * Setting an already set bit or clearing an already clear one leaves repeats unchanged;
		 * clearing position 0 from 5 gives 5 & ~1 = 4.
		 */
		public void setChecked(int position, boolean checked)
		{
			int flag = getFlag(position);

			if (checked)
			{
				repeats |= flag;
			}
			else
			{
				repeats &= ~flag;
			}
		}
	}

	public static class RepeatsViewHolder extends RecyclerView.ViewHolder
	{
		public final CheckedTextView checkedTextView;

		public RepeatsViewHolder(View itemView)
		{
			super(itemView);

			this.checkedTextView = ButterKnife.findById(itemView, R.id.checked_text_view);
		}
	}

	public static class Adapter extends RecyclerViewAdapter<RepeatsAdapterState, RepeatsViewHolder>
	{
		protected Adapter(Context context, RepeatsAdapterState state)
		{
			super(context, state);
		}

		@Override
		public RepeatsViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
		{
			return new RepeatsViewHolder(inflater.inflate(R.layout.item_pick_repeat, parent, false));
		}

		@Override
		public void onBindViewHolder(RepeatsViewHolder holder, int position)
		{
			int text;

			// Maps the row's flag to its weekday label; since ITEMS holds only these seven values,
			// the default branch is reached only if ITEMS changes without this switch.
			switch (state.getFlag(position))
			{
				case 1:
					text = R.string.monday;
					break;
				case 2:
					text = R.string.tuesday;
					break;
				case 4:
					text = R.string.wednesday;
					break;
				case 8:
					text = R.string.thursday;
					break;
				case 16:
					text = R.string.friday;
					break;
				case 32:
					text = R.string.saturday;
					break;
				case 64:
					text = R.string.sunday;
					break;
				default:
					throw new IllegalArgumentException("Unknown flag: " + state.getFlag(position));
			}

			holder.checkedTextView.setText(text);
			holder.checkedTextView.setChecked(state.isChecked(position));
			// Skips the check animation on a recycled row so the checkmark shows this row's state
			// at once instead of animating from the previous row's state.
			holder.checkedTextView.jumpDrawablesToCurrentState();
		}
	}
}
