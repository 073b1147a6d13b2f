/*
 * Applies user edits on the purchase screen (stations, travellers, company contract, promotion
 * code, removed journeys) to the shared state in mState, and offers a Snackbar undo when an edit
 * discards journeys the user already had. Each edit method snapshots the current state into an
 * UndoPayload before mutating it, then either clears all journeys through onJourneysInvalidated
 * or, for a single removed journey, shows the undo bar directly. The undo action restores the
 * stations, hands the payload to adapterState.undo and persists the restored travellers. The
 * snapshot must come before the mutation, or undo would restore the edited state.
 */
package se.sj.android.purchase.main;

import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.view.View;

import java.util.Collections;

import se.sj.android.R;
import se.sj.android.api.objects.BasicObject;
import se.sj.android.purchase.JourneyDetails;
import se.sj.android.purchase.Traveller;
import se.sj.android.purchase.travellers.PersistTask;
import se.sj.android.util.CompareUtils;

public class PurchaseAdapterHandler implements View.OnClickListener
{
	private final CoordinatorLayout mCoordinatorLayout;
	/**
	 * The undo bar currently shown, or null once it is dismissed.
	 */
	Snackbar mSnackbar;
	final PurchaseFragmentState mState;

	public PurchaseAdapterHandler(CoordinatorLayout coordinatorLayout, PurchaseFragmentState state)
	{
		this.mCoordinatorLayout = coordinatorLayout;
		this.mState = state;
	}

	@Override
	public void onClick(View v)
	{
		// Clicks from any other view are ignored.
		if (v == mState.locationSelectionHandler.reverseLocationsButton)
		{
			reverseLocations();
		}
	}

	public void reverseLocations()
	{
		UndoPayload undoPayload = createUndoPayload();

		mState.locationSelectionHandler.reverseLocations();

		onLocationsUpdated();

		onJourneysInvalidated(undoPayload);
	}

	/**
	 * Pushes the picked-locations flag to the adapter state and reports each non-null station name
	 * to analytics.
	 */
	protected void onLocationsUpdated()
	{
		mState.adapterState.setHasPickedLocations(mState.locationSelectionHandler.hasPickedLocations());

		if (mState.locationSelectionHandler.startLocation != null)
			mState.analytics.selectFrom(mState.locationSelectionHandler.startLocation.name);

		if (mState.locationSelectionHandler.endLocation != null)
			mState.analytics.selectTo(mState.locationSelectionHandler.endLocation.name);
	}

	public void setStartLocation(BasicObject startLocation)
	{
		// Picking the same station again does nothing, so journeys stay and no undo bar appears.
		if (!CompareUtils.equals(startLocation, mState.locationSelectionHandler.startLocation))
		{
			UndoPayload payload = createUndoPayload();

			mState.locationSelectionHandler.setStartLocation(startLocation);

			onLocationsUpdated();

			onJourneysInvalidated(payload);
		}
	}

	public void setEndLocation(BasicObject endLocation)
	{
		if (!CompareUtils.equals(endLocation, mState.locationSelectionHandler.endLocation))
		{
			UndoPayload payload = createUndoPayload();

			mState.locationSelectionHandler.setEndLocation(endLocation);

			onLocationsUpdated();

			onJourneysInvalidated(payload);
		}
	}

	public void updateTraveller(Traveller traveller)
	{
		Traveller oldTraveller = mState.adapterState.getTraveller(traveller.id);
		// A traveller id not already in the adapter state is ignored.
		if (oldTraveller != null)
		{
			boolean invalidatesJourneys = changeInvalidatesJourney(oldTraveller, traveller);
			// A snapshot is taken only when journeys will be cleared; a change to any other field
			// updates the traveller and keeps the journeys.
			UndoPayload payload = invalidatesJourneys ? createUndoPayload() : null;

			mState.adapterState.updateTraveller(traveller);

			if (invalidatesJourneys)
			{
				onJourneysInvalidated(payload);
			}
		}
	}

	/**
	 * Relies on equals, so the old traveller's inner consumerCategory value must be non-null; the
	 * other fields tolerate nulls.
	 */
	private boolean changeInvalidatesJourney(Traveller oldTraveller, Traveller newTraveller)
	{
		return !oldTraveller.consumerCategory.consumerCategory.equals(newTraveller.consumerCategory.consumerCategory)
			|| !TextUtils.equals(oldTraveller.consumerId, newTraveller.consumerId)
			|| !TextUtils.equals(oldTraveller.discountCodeId, newTraveller.discountCodeId)
			|| !TextUtils.equals(oldTraveller.discountInstance, newTraveller.discountInstance)
			|| !TextUtils.equals(oldTraveller.discountSecurity, newTraveller.discountSecurity)
			|| !CompareUtils.equals(oldTraveller.discount, newTraveller.discount);
	}

	public void appendTraveller(Traveller traveller)
	{
		UndoPayload payload = createUndoPayload();

		// The logged-in user is inserted at index 0; anyone else goes last, e.g. index 3 when
		// three travellers exist.
		int insertIdx = traveller.isLoggedInUser() ? 0 : mState.adapterState.travellers.size();
		mState.adapterState.addTraveller(traveller, insertIdx);

		onJourneysInvalidated(payload);

		mState.analytics.addTraveller(traveller.loyaltyCardNumber != null);
	}

	public void removeTraveller(Traveller traveller)
	{
		UndoPayload payload = createUndoPayload();

		// Invalidation and analytics run only if the traveller was actually removed; otherwise the
		// snapshot is dropped.
		if (mState.adapterState.removeTraveller(traveller))
		{
			onJourneysInvalidated(payload);

			mState.analytics.removeTraveller(mCoordinatorLayout.getContext(), traveller.loyaltyCardNumber != null);
		}
	}

	public void setSelectedCompanyContract(QualifiedCompanyContract qualifiedCompanyContract)
	{
		UndoPayload payload = createUndoPayload();

		// Does nothing when the selection is unchanged; a null contract is reported to analytics
		// as a null company.
		if (mState.adapterState.setSelectedCompanyContract(qualifiedCompanyContract))
		{
			mState.analytics.setCompany(qualifiedCompanyContract == null ? null : qualifiedCompanyContract.companyName);

			onJourneysInvalidated(payload);
		}
	}

	public void setPromotionCode(String promotionCode)
	{
		UndoPayload payload = createUndoPayload();

		if (mState.adapterState.setPromotionCode(promotionCode))
		{
			mState.analytics.setCampaign(promotionCode);

			onJourneysInvalidated(payload);
		}
	}

	public void removeJourney(JourneyDetails journey)
	{
		if (journey != null)
		{
			UndoPayload payload = createUndoPayload();

			mState.adapterState.removeJourney(journey);

			// Only this journey is removed; the other journeys stay, and the message depends on
			// whether it was outbound or return.
			showUndo(journey.isOutbound ? R.string.snackbar_outbound_journey_removed : R.string.snackbar_return_journey_removed, payload);
		}
	}

	protected void onJourneysInvalidated(UndoPayload payload)
	{
		// Discards every journey, because they no longer match the edited stations or travellers.
		mState.adapterState.setJourneys(Collections.<JourneyDetails>emptyList());

		showUndo(R.string.snackbar_journeys_invalidated, payload);
	}

	private void showUndo(int text, final UndoPayload payload)
	{
		// A null payload means there were no journeys to lose, so nothing can be undone and any
		// earlier undo bar is dismissed.
		if (payload == null)
		{
			if (mSnackbar != null)
				mSnackbar.dismiss();
		}
		else
		{
			mSnackbar = Snackbar.make(mCoordinatorLayout, text, Snackbar.LENGTH_LONG);
			mSnackbar.setAction(R.string.action_undo, view ->
			{
				// If the locations were only swapped, swap them back instead of resetting both
				boolean entriesAreSwapped = CompareUtils.equals(mState.locationSelectionHandler.startLocation, payload.endLocation)
					&& CompareUtils.equals(mState.locationSelectionHandler.endLocation, payload.startLocation);

				// Example: the snapshot held start A and end B, and now start is B and end is A,
				// so one reverse restores them.
				if (entriesAreSwapped)
				{
					mState.locationSelectionHandler.reverseLocations();
				}
				else
				{
					mState.locationSelectionHandler.setStartLocation(payload.startLocation);
					mState.locationSelectionHandler.setEndLocation(payload.endLocation);
				}

				mState.adapterState.undo(payload);

				// The restored travellers from the snapshot are persisted again.
				PersistTask.persist(view.getContext(), payload.travellers, null);
			});

			mSnackbar.setCallback(new Snackbar.Callback()
			{
				@Override
				public void onDismissed(Snackbar snackbar, int event)
				{
					super.onDismissed(snackbar, event);
					// Clears the field only if it still points at this bar, so dismissing an older
					// bar does not drop a newer one.
					if (mSnackbar == snackbar)
						mSnackbar = null;
				}
			});
			mSnackbar.show();
		}
	}

	private UndoPayload createUndoPayload()
	{
		// Returns null when there are no journeys, which makes showUndo dismiss rather than show a
		// bar.
		return mState.adapterState.journeys.isEmpty() ? null : new UndoPayload(mState.locationSelectionHandler, mState.adapterState);
	}
}
