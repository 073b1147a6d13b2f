/*
 * Predicate that decides whether a zzas message passes as a feature filter. It returns true only
 * when three things hold: the zzv.zzM extension is present, bl.zzl.zzm does not reject the input,
 * and no id listed in that extension equals the zze_2.zza of an entry in the owning zzc's current
 * zza set. The owner's set is read again on every call, so replacing it changes later results
 * without rebuilding the filter.
 */
package com.google.android.libraries.maps.da;

import com.google.android.libraries.maps.ij.zzab;
import com.google.android.libraries.maps.ij.zzag;
import com.google.android.libraries.maps.lc.zzas;
import com.google.android.libraries.maps.lc.zzv;
import com.google.android.libraries.maps.lv.zzam;
import com.google.android.libraries.maps.lv.zzap;
import com.google.android.libraries.maps.lv.zzau;
import com.google.android.libraries.maps.lv.zzem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
** Accepts features that carry the {@code zzv.zzM} extension, unless one of the
** ids listed in it matches an entry of the owner's current {@code zza} set.
**/
final class zzb implements zzag {
  /**
   * Owning layer. Its public zza field is read fresh on each test and may be null, in which case
   * no id is excluded.
   */
  private final zzc zza;

  // com.google.android.libraries.maps.ij.zzag
  @Override
  public final boolean zza(Object input2) {
    zzc layer = this.zza;
    zzas input = (zzas) input2;
    zzau.zzg extension = zzau.zza(zzv.zzM);
    input.zza(extension);
    zzam extensions = input.zzs_2;
    zzap descriptor = extension.zzd;
    // Presence can only be asked of a singular field, so a repeated descriptor is rejected here.
    if (descriptor.zzd()) {
      throw new IllegalArgumentException("hasField() can only be called on non-repeated fields.");
    }
    // When the extension is absent, control falls to the final return false.
    if (extensions.zza.get(descriptor) != null) {
      if (com.google.android.libraries.maps.bl.zzl.zzm(input)) {
        return false;
      }
      zzau.zzg extension2 = zzau.zza(zzv.zzM);
      input.zza(extension2);
      // A missing value falls back to the extension's default (zzb). A singular value goes through
      // extension.zza, and repeated values are converted only when their element type is ENUM.
      Object object = input.zzs_2.zza(extension2.zzd);
      if (object == null) {
        object = extension2.zzb;
      } else if (extension2.zzd.zzd) {
        // Repeated enum values are converted one by one.
        if (extension2.zzd.zzc.zzi == zzem.ENUM) {
          List list = new ArrayList<>();
          for (Object element : (List) object) {
            list.add(extension2.zza(element));
          }
          object = list;
        }
      } else {
        object = extension2.zza(object);
      }
      // The value is treated as a zze whose zza collection holds zzd entries, and each entry's zzb
      // is turned into a feature id.
      Iterator<com.google.android.libraries.maps.kz.zzd> iterator =
          ((com.google.android.libraries.maps.kz.zze) object).zza.iterator();
      while (iterator.hasNext()) {
        com.google.android.apps.gmm.map.api.model.zze featureId =
            com.google.android.apps.gmm.map.api.model.zze.zza(iterator.next().zzb);
        // For each id, every entry in cache.zzc is resolved through cache.zza, and a resolved
        // match whose zze_2.zza equals the id rejects the feature. A null set or a null id skips
        // this check for that id.
        if (layer.zza != null && featureId != null) {
          com.google.android.libraries.maps.by.zzk cache = layer.zza;
          for (com.google.android.libraries.maps.ca.zza entry : cache.zzc) {
            com.google.android.libraries.maps.ca.zzd match = cache.zza(entry.zza);
            if (match != null && zzab.zza(featureId, match.zze_2.zza)) {
              return false;
            }
          }
        }
      }
      // Reached only when no listed id matched, which includes an empty list.
      return true;
    }
    return false;
  }

  zzb(zzc layer) {
    this.zza = layer;
  }
}
