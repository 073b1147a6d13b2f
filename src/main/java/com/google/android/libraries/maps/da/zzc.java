/*
 * Tile layer built on zzj, with a zze codec wrapper and fixed constructor options, that tracks a
 * replaceable set held in zza. A zzm provider installed through zza(zzg) receives each new set,
 * adds extra tiles on every load pass, and is told the current tile set. Between zzc() and zzd(),
 * a zzb filter is registered with the zzaf registrar. After each load pass, every loaded tile with
 * a region is flagged by whether that region equals the region of the set's current entry. When
 * the base class cannot supply a tile, the fetcher is asked directly with a descriptor derived
 * lazily from its own.
 */
package com.google.android.libraries.maps.da;

import com.google.android.apps.gmm.map.api.model.zzai;
import com.google.android.apps.gmm.map.api.model.zzak;
import com.google.android.apps.gmm.map.api.model.zzv;
import com.google.android.libraries.maps.bj.zzaf;
import com.google.android.libraries.maps.by.zzm;
import com.google.android.libraries.maps.by.zzo;
import com.google.android.libraries.maps.cf.zzad;
import com.google.android.libraries.maps.cf.zzbl;
import com.google.android.libraries.maps.cf.zzbn;
import com.google.android.libraries.maps.cf.zzbx;
import com.google.android.libraries.maps.ij.zzag;
import com.google.android.libraries.maps.lc.zzas;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;
import java.util.concurrent.Executor;

/**
** <p>
** A {@link zzj} that registers a {@link zzb} filter while started and marks
** loaded tiles whose region matches the current entry of {@link #zza}.
** </p>
**/
public final class zzc extends zzj implements zzo {
  /**
   * Lazily built descriptor for fallback fetches. It is volatile so that a reset in zza(zze,
   * boolean, zzad) is seen by loading threads. It is null until first needed and again after a
   * dataset change.
   */
  private volatile com.google.android.libraries.maps.dd.zzf zzI = null;
  /**
   * Lock guarding zza and its hand-off to zzH, so that a load pass reads a set that zzH has
   * already received.
   */
  private final Object zzJ = new Object();
  /**
   * Set only through zza(zzg). While it is null, set changes are dropped and no extra tiles are
   * added.
   */
  private zzm zzH;
  /**
   * Current set, read by zzb on each filter call and by the load pass. It stays null until the
   * first set arrives.
   */
  public com.google.android.libraries.maps.by.zzk zza;
  /**
  ** Reused buffer for the extra tiles that {@link #zzH} adds on each load.
  **/
  private final Collection<zzbl> zzK = new ArrayList<>();
  /**
   * Created once per instance, so the same object that is registered is later unregistered.
   */
  private final zzag<zzas> zzL;
  private final zzaf zzG;

  public zzc(com.google.android.libraries.maps.ed.zzag rendererCallback,
      com.google.android.libraries.maps.bm.zzu camera,
      zzk failureTracker,
      com.google.android.libraries.maps.de.zzg fetcher,
      com.google.android.libraries.maps.cd.zzi sourceCodec,
      int maxZoom,
      int tileSize,
      zzd metrics,
      com.google.android.libraries.maps.fs.zzd recorder,
      com.google.android.libraries.maps.dd.zzb tileCatalog,
      com.google.android.libraries.maps.cl.zzi taskRunner,
      Executor sync,
      zzbx source,
      com.google.android.libraries.maps.bg.zzl async,
      zzbn tiles,
      zzaf registrar) {
    // Passes tileSize for both dimensions and wraps the codec and source in a zze, so that
    // zza(zzbn, zzi) can recover them later.
    super(rendererCallback,
        camera,
        zzai.zza(zzak.zzj),
        tiles,
        failureTracker,
        fetcher,
        new zze(sourceCodec, source),
        null,
        maxZoom,
        true,
        tileSize,
        tileSize,
        false,
        true,
        metrics,
        recorder,
        tileCatalog,
        taskRunner,
        sync,
        null,
        null,
        async,
        null,
        null);
    // Created after super() returns, because the filter keeps a reference to this.
    this.zzL = new zzb(this);
    this.zzG = registrar;
  }

  @Override
  public final void zzc() {
    super.zzc();
    // Registered after super.zzc(). zzd() unregisters this same object, so the two calls must pair
    // up.
    zzG.zza(this.zzL);
  }

  @Override
  public final void zzd() {
    super.zzd();
    zzG.zzb(this.zzL);
  }

  @Override
  public final zzj zza(zzbn tiles, com.google.android.libraries.maps.cl.zzi taskRunner) {
    // Builds a copy for another tile set, using a fetcher derived from this one's and the codec
    // and source unpacked from the constructor's zze.
    com.google.android.libraries.maps.de.zzg fetcher = this.zzg.zza(tiles, taskRunner);
    return new zzc(this.zzw_2, this.zzE, this.zzf_2, fetcher,
        ((zze) zzq).zza, this.zzi, this.zzb_4, this.zzu_2, this.zzv_2, this.zzz, taskRunner, this.zzy, ((zze) zzq).zzb, zzC, tiles, this.zzG);
  }

  /**
  ** <p>
  ** Stores the new set and hands it to {@link #zzH}, then asks for a redraw.
  ** Does nothing while no {@link zzm} has been installed.
  ** </p>
  ** @param cache The new set.
  **/
  @Override
  public final void zza(com.google.android.libraries.maps.by.zzk cache) {
    if (this.zzH == null) {
      return;
    }
    // The field write and the provider update happen under zzJ. The provider's zzb is written
    // under its own zzc lock, and its zza is then set to true.
    synchronized (this.zzJ) {
      this.zza = cache;
      zzm cacheProvider = this.zzH;
      synchronized (cacheProvider.zzc) {
        cacheProvider.zzb = cache;
      }
      cacheProvider.zza = true;
    }
    // The redraw request is made after both locks are released.
    zzw_2.zzh();
  }

  @Override
  protected final void zza(com.google.android.libraries.maps.cd.zzg provider) {
    // The cast assumes every provider given to this layer is a zzm; any other type throws
    // ClassCastException.
    this.zzH = (zzm) provider;
    super.zza(provider);
  }

  @Override
  protected final void zza(Set<zzbl> currentTiles) {
    // Read once into a local, so a concurrent change cannot make it null between the check and the
    // call.
    zzm snapshot = this.zzH;
    if (snapshot == null) {
      return;
    }
    snapshot.zzb(currentTiles);
  }

  @Override
  protected final com.google.android.libraries.maps.dh.zza zza(zzbl coords,
      long elapsedRealtimeMillis) {
    com.google.android.libraries.maps.dh.zza tile =
        super.zza(coords, elapsedRealtimeMillis);
    // Fallback path: when the base lookup gives no tile, or one whose zzd() is false, the fetcher
    // is asked directly with zzI. If the fetcher has no base descriptor yet, zzI stays null and
    // null is passed.
    if (tile == null || !tile.zzd()) {
      if (this.zzI == null) {
        com.google.android.libraries.maps.dd.zzf base = this.zzg.zze_2;
        if (base != null) {
          // Copies the base descriptor's four values and replaces only the first argument with one
          // built from zzak.zza.
          this.zzI = com.google.android.libraries.maps.dd.zzf.zza(zzai.zza(zzak.zza), base.zzb(), base.zzd(), base.zzc(), base.zze());
        }
      }
      tile = zzg.zza(coords, this.zzI, elapsedRealtimeMillis);
    }
    return tile;
  }

  @Override
  protected final boolean zza(Collection<zzbl> collectedTiles, int sourceCount, zzv sourceBounds,
      long elapsedRealtimeMillis, Set<com.google.android.libraries.maps.dh.zza> loadedTiles) {
    // Cleared on each pass so that tiles from the previous call are not added again.
    this.zzK.clear();
    zzm cacheProvider = this.zzH;
    if (cacheProvider != null) {
      cacheProvider.zza(this.zzK);
    }
    collectedTiles.addAll(this.zzK);
    boolean result = super.zza(collectedTiles, sourceCount, sourceBounds, elapsedRealtimeMillis, loadedTiles);
    // With no set, the base result passes through and no tile is flagged.
    synchronized (this.zzJ) {
      if (this.zza == null) {
        return result;
      }
    }
    com.google.android.libraries.maps.ca.zzd cacheTile;
    synchronized (this.zzJ) {
      com.google.android.libraries.maps.by.zzk cache = this.zza;
      // Resolves the set's own current key to an entry. If nothing resolves, every tile with a
      // region is flagged false.
      cacheTile = cache.zza(cache.zza);
    }
    // Only tiles whose zze().zzd region is non-null are touched, and each is cast to zzr. Example:
    // if the entry's region is R, a tile in R gets true and a tile in any other region gets false.
    for (com.google.android.libraries.maps.dh.zza tile : loadedTiles) {
      com.google.android.libraries.maps.ca.zzc region = tile.zze().zzd;
      if (region != null) {
        boolean useNetworkTile;
        if (cacheTile == null) {
          useNetworkTile = false;
        } else {
          useNetworkTile = cacheTile.zze_2.zza.equals(region.zza);
        }
        ((com.google.android.libraries.maps.df.zzr) tile).zza(useNetworkTile);
      }
    }
    return result;
  }

  @Override
  public final void zza(com.google.android.libraries.maps.do_.zze datasetType, boolean useFabric, zzad enableDrmFiltering) {
    // Only a change of dataset type or of DRM filtering triggers a reset; useFabric alone does
    // not. zzI is cleared so the next fallback fetch rebuilds it from the fetcher's base
    // descriptor.
    if (this.zzg.zzf_2 != datasetType || this.zzg.zzg != enableDrmFiltering) {
      super.zza(datasetType, useFabric, enableDrmFiltering);
      this.zzI = null;
    }
  }
}
