/*
 * Common contract for placement parameters, letting callers read the shared identifiers, change
 * the compartment property and serialize either implementation without knowing its concrete type.
 */
package se.sj.android.api.parameters;

import android.os.Parcelable;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import se.sj.android.api.objects.ServiceGroupElementKey;

public interface PlacementParameter extends Parcelable {
    ServiceGroupElementKey serviceGroupKey();

    PlacementParameter withCompartmentPropertyId(String compartmentPropertyId);

    String characteristicId();

    String compartmentPropertyId();

    JsonAdapter<? extends PlacementParameter> getJsonAdapter(Moshi moshi);
}
