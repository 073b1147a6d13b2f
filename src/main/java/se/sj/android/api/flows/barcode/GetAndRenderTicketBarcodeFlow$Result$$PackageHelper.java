/*
 * Gives code outside this package access to Result's package-private no-argument constructor.
 */
package se.sj.android.api.flows.barcode;

public class GetAndRenderTicketBarcodeFlow$Result$$PackageHelper {
  public static GetAndRenderTicketBarcodeFlow.Result accessGetAndRenderTicketBarcodeFlow$Result$INIT() {
    return new GetAndRenderTicketBarcodeFlow.Result();
  }
}
