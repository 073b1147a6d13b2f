/*
 * Runnable that rechecks an owning zzj layer's tile version while holding the layer's monitor. It
 * reads a state from the time source and asks the draw host for a version for the owner's tiles,
 * passing a cache value when the host is a zzd and one is available. For zzak.zza layers it
 * reports that version to the owner's zzd recorder. When the version differs and tiles exist, it
 * may confirm through the fetcher before storing the version and setting the owner's zzk flag.
 */
package com.google.android.libraries.maps.da;

import com.google.android.apps.gmm.map.api.model.zzak;
import com.google.android.libraries.maps.ij.zzae;

/**
** <p>
** Checks whether the tiles of a {@link zzj} have a new version and, if so,
** marks the layer for an update.
** </p>
**/
public final class zzl implements Runnable {
  /**
  ** Owner {@link zzj}
  **/
  private final zzj zza_5;
  private final com.google.android.libraries.maps.bm.zzu zzb;
  private final com.google.android.libraries.maps.cd.zzg zzc;

  public zzl(zzj owner, com.google.android.libraries.maps.bm.zzu timeSource,
      com.google.android.libraries.maps.cd.zzg drawHost) {
    this.zza_5 = owner;
    this.zzb = timeSource;
    this.zzc = drawHost;
  }

  @Override // java.lang.Runnable
  public final void run() {
    zzj owner = this.zza_5;
    com.google.android.libraries.maps.bm.zzu timeSource = this.zzb;
    com.google.android.libraries.maps.cd.zzg layer = this.zzc;
    // Locks the owner so that its tile set and stored version cannot change mid-check. The whole
    // check is skipped while owner.zzp is true.
    synchronized (owner) {
      if (!owner.zzp) {
        com.google.android.libraries.maps.ft.zza.zzc();
        com.google.android.libraries.maps.bm.zzu state = timeSource.zza();
        zzae.zza(layer);
        com.google.android.libraries.maps.bk.zzt cache = null;
        if (owner.zzD != null) {
          cache = owner.zzD.zza();
        }
        long deepFreshVersion;
        // The cache-aware overload is used only when the host is a zzd and the owner's zzD yields
        // a non-null value; otherwise the plain overload runs.
        if (layer instanceof com.google.android.libraries.maps.cd.zzd && cache != null) {
          deepFreshVersion = ((com.google.android.libraries.maps.cd.zzd) layer).zza(state, owner.zzs, cache.zza());
        } else {
          deepFreshVersion = layer.zza(state, owner.zzs);
        }
        boolean needsUpdate = false;
        // An empty tile set never triggers an update, even when the version has changed.
        if (owner.zzm_2 != deepFreshVersion) {
          needsUpdate = !owner.zzs.isEmpty();
        }
        if (zzak.zza.equals(owner.zzc)) {
          // Reported on every run for zzak.zza layers, before any update, so zzd.zza(long) sees
          // each version.
          owner.zzu_2.zza(deepFreshVersion);
        }
        if (needsUpdate) {
          boolean success = true;
          // When zzr is set, the fetcher must accept the request. If it returns false the old
          // version is kept, so the next run sees the difference again and retries.
          if (owner.zzr) {
            success = owner.zzg.zza(layer, state.zze(), owner.zzs, null, state.zzm().zzb(), 0, false, true);
          }
          if (success) {
            owner.zzm_2 = deepFreshVersion;
            owner.zzk = true;
          }
        }
        // Paired with the ft.zza.zzc() call at the start of this block.
        com.google.android.libraries.maps.ft.zza.zzd();
      }
    }
  }
}
