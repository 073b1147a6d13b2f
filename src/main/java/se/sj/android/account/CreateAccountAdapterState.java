/*
 * Holds the create-account form's data and describes its adapter rows. DATA fixes the row order,
 * getAdapterCount and getItem map positions to row types, and reloadItem turns a row type back
 * into a position to refresh. isValid requires both the agreement flag and a valid parameter.
 */
package se.sj.android.account;

import android.content.Context;

import com.melsanor.apputils.ui.recyclerview.AdapterState;

import se.sj.android.api.parameters.CreateCustomerParameter;
import se.sj.android.util.CollectionUtils;

public class CreateAccountAdapterState extends AdapterState {

	public CreateCustomerParameter parameter;
	public boolean hasAgreedToTOS = false;

	public CreateAccountAdapterState(Context context) {
		parameter = new CreateCustomerParameter(context);
	}

	/**
	 * Used by the parcel reader, which assigns parameter itself; here parameter stays null.
	 */
	CreateAccountAdapterState(){
	}

	public static final int ITEM_SPACE = 0;
	public static final int ITEM_PNR = 1;
	public static final int ITEM_EMAIL = 2;
	public static final int ITEM_PASSWORD = 3;
	public static final int ITEM_MOBILE = 4;
	public static final int ITEM_SEND_LOYALTY = 5;
	public static final int ITEM_EXPLANATION = 6;
	public static final int ITEM_TERMS = 7;
	public static final int ITEM_BUTTON_CREATE = 8;

	// Adapter rows in display order
	private static final int[] DATA = new int[]{ITEM_SPACE,
			ITEM_PNR,
			ITEM_EMAIL,
			ITEM_PASSWORD,
			ITEM_MOBILE,
			ITEM_SEND_LOYALTY,
			ITEM_EXPLANATION,
			ITEM_TERMS,
			ITEM_BUTTON_CREATE,
			ITEM_SPACE};

	@Override
	public int getAdapterCount(){
		// Ten rows, with ITEM_SPACE at both ends.
		return DATA.length;
	}

	public int getItem(int position){
		// Positions outside 0 to 9 throw ArrayIndexOutOfBoundsException.
		return DATA[position];
	}

	public void reloadItem(int item){
		notifyItemRangeChanged(CollectionUtils.indexOf(DATA, item), 1);
	}

	public boolean isValid(){
		// The && short-circuits, so parameter.isValid runs only once the flag is true.
		return hasAgreedToTOS && parameter.isValid();
	}
}
