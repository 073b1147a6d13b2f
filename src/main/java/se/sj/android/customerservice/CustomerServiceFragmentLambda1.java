/*
 * Adapts a CustomerServiceFragment to IRecyclerViewItemClickListener: each item click is forwarded
 * to the fragment's _lambda$onViewCreated$0 with the adapter state and view holder cast to the
 * fragment's own State and ViewHolder types.
 */
package se.sj.android.customerservice;

import android.support.v7.widget.RecyclerView;

import com.melsanor.apputils.ui.recyclerview.AdapterState;
import com.melsanor.apputils.ui.recyclerview.IRecyclerViewItemClickListener;

final class CustomerServiceFragmentLambda1 implements IRecyclerViewItemClickListener {

	private final CustomerServiceFragment fragment;

	private CustomerServiceFragmentLambda1( CustomerServiceFragment fragment ) {
		this.fragment = fragment;
	}

	private static IRecyclerViewItemClickListener getInstance( CustomerServiceFragment fragment ) {
		return new CustomerServiceFragmentLambda1( fragment );
	}

	/**
	 * Each call returns a new listener bound to the given fragment.
	 */
	public static IRecyclerViewItemClickListener lambdaFactory$( CustomerServiceFragment fragment ) {
		return new CustomerServiceFragmentLambda1( fragment );
	}

	@Override public void onItemClicked( AdapterState adapterState, RecyclerView.ViewHolder holder ) {
		// These casts throw ClassCastException if the listener is attached to an adapter with
		// other state or holder types.
		fragment._lambda$onViewCreated$0( (CustomerServiceFragment.State) adapterState, (CustomerServiceFragment.ViewHolder) holder );
	}
}
