/*
 * Wraps a ParcelFileDescriptor in a zzw and delegates zza() to it; zzb() does nothing and zzc()
 * always returns true.
 */
package com.google.android.libraries.maps.g;

import android.os.ParcelFileDescriptor;

public final class zzu
  implements zzg
{
  public final zzw zza;

  public zzu(ParcelFileDescriptor descriptor)
  {
    this.zza = new zzw(descriptor);
  }

  @Override
  public final Object zza()
  {
    return this.zza.zza();
  }

  public static boolean zzc()
  {
    return true;
  }

  @Override
  public final void zzb() {}
}
