/*
 * Looks up the barcodes stored locally for the parameter's order id and wraps them as
 * ParsedBarcodes on a background link. The result is null when no row is stored or the stored row
 * yields no TicketBarcodes.
 */
package se.sj.android.api.flows.barcode;

import android.content.Context;

import com.melsanor.apputils.flows.BackgroundLink;

import se.sj.android.model.SJDatabase;
import se.sj.android.model.StoredTicketBarcodes;

public class GetStoredTicketBarcodesLink extends BackgroundLink<TicketBarcodeParameter, ParsedBarcodes> {
	private final Context mContext;

	public GetStoredTicketBarcodesLink(Context context) {
		mContext = context;
	}

	@Override
	protected ParsedBarcodes performWork(TicketBarcodeParameter parameter) throws Exception {
		StoredTicketBarcodes storedBarcodes = SJDatabase.getReadableCupboard(mContext)
				.query(StoredTicketBarcodes.class)
				.withSelection("orderId = ?", parameter.orderId)
				.get();
		return ParsedBarcodes.create(parameter, storedBarcodes);
	}
}
