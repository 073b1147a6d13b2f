/*
 * An AutoValue Parcelable holding one redirect URL. typeAdapter gives Gson the nested
 * GsonTypeAdapter built on the supplied Gson.
 */
package se.sj.android.api.objects;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class PaymentConfirmation implements Parcelable
{

	public abstract String redirectUrl();

	public static TypeAdapter<PaymentConfirmation> typeAdapter(Gson gson)
	{
		return new $AutoValue_PaymentConfirmation.GsonTypeAdapter(gson);
	}
}
