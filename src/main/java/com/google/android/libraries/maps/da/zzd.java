/*
 * Records timing and state events for one tile layer under a fixed key, through the host and the
 * shared ft.zza recorder. Two timers looked up by that key in the constructor are started by
 * zzf(). zzg() and zzh() end those timers through zzd() when zzf() has run, and through zza()
 * otherwise. The zze flag is true until zza() clears it, and it decides whether zzb(), zzc(),
 * zzd() and zzi() record their key-specific events. zza(long) tracks a version, and zzi() ends the
 * sequence so that later version changes are ignored. All public methods are synchronized on the
 * instance.
 */
package com.google.android.libraries.maps.da;

import com.google.android.apps.gmm.map.api.model.zzak;
import com.google.android.libraries.maps.go.zzaa;
import com.google.android.libraries.maps.go.zzag;
import com.google.android.libraries.maps.go.zzm;
import com.google.android.libraries.maps.go.zzo;
import com.google.android.libraries.maps.go.zzx;
import com.google.android.libraries.maps.go.zzz;
import com.google.android.libraries.maps.ij.zzae;
import com.google.android.libraries.maps.il.zzdd;

/**
** <p>
** Records timing events for a {@link zzj} tile layer.
** </p>
**/
public final class zzd {
  private final zzz zzk;
  private final zzz zzl;
  /**
   * Set when a zzak.zza-typed event reaches zza(zzak). zzd is set the same way by zzb(zzak).
   */
  private boolean zzc = false;
  /**
   * Set after the first version change is reported; from then on zza(long) returns at once.
   */
  private boolean zzf_2 = false;
  private boolean zzd = false;
  private final com.google.android.libraries.maps.gn.zza zzj;
  /**
   * Starts true. zza() clears it and nothing sets it back, which turns off the key-specific
   * recording in zzb(), zzc(), zzd() and zzi().
   */
  private boolean zze;
  /**
  ** The key the recorded events are looked up with.
  **/
  private final com.google.android.libraries.maps.gq.zza zzi;
  private boolean zza_5;
  private boolean zzb_4;
  /**
  ** Last version passed to {@link #zza(long)}; 0 until the first call.
  **/
  private long zzg;
  /**
   * Set by zzi(). Afterwards both zzi() and zza(long) return at once.
   */
  private boolean zzh;
  /**
   * Set by zzf(). It chooses which call zzg() and zzh() make on their timers.
   */
  private boolean zzm_2;

  public zzd(com.google.android.libraries.maps.gn.zza host,
      com.google.android.libraries.maps.gq.zza key) {
    // The byte argument only selects the private constructor.
    this(host, key, (byte) 0);
  }

  private zzd(com.google.android.libraries.maps.gn.zza host, com.google.android.libraries.maps.gq.zza key, byte ignore) {
    this.zza_5 = false;
    this.zzb_4 = false;
    this.zze = true;
    this.zzg = 0L;
    this.zzh = false;
    this.zzm_2 = false;
    this.zzj = host;
    this.zzi = key;
    // Timers for this key, taken from the zzq.zzf and zzq.zzg maps and used by zzf(), zzg() and
    // zzh().
    this.zzk = (zzz) host.zza(zzae.zza(com.google.android.libraries.maps.go.zzq.zzf.get(key)));
    this.zzl = (zzz) host.zza(zzae.zza(com.google.android.libraries.maps.go.zzq.zzg.get(key)));
    zzz timer = (zzz) host.zza(zzag.zza_5);
  }

  /**
   * Any type sets zza_5, but only zzak.zza also sets zzc.
   */
  public final synchronized void zza(zzak type) {
    if (type == zzak.zza) {
      this.zzc = true;
    }
    this.zza_5 = true;
  }

  public final synchronized void zzb(zzak type) {
    if (type == zzak.zza) {
      this.zzd = true;
    }
    this.zzb_4 = true;
  }

  public final synchronized void zza() {
    this.zze = false;
  }

  public final synchronized void zzb() {
    com.google.android.libraries.maps.ft.zza.zze();
    com.google.android.libraries.maps.ft.zza.zza();
    // The two recorder calls above run even when recording is off. The key event and the zzb.zza_5
    // timer run only while zze is true.
    if (!this.zze) {
      return;
    }
    zzj();
    zza(com.google.android.libraries.maps.go.zzq.zza_5);
    ((zzz) this.zzj.zza(com.google.android.libraries.maps.go.zzb.zza_5)).zzc();
  }

  public final synchronized void zzc() {
    if (this.zze) {
      zzj();
      zza(com.google.android.libraries.maps.go.zzq.zzb);
      com.google.android.libraries.maps.ft.zza.zzb();
      com.google.android.libraries.maps.ft.zza.zza();
    }
    // These two recorder calls run whatever zze holds.
    com.google.android.libraries.maps.ft.zza.zze();
    com.google.android.libraries.maps.ft.zza.zza();
  }

  public final synchronized void zzd() {
    if (zze) {
      zza(com.google.android.libraries.maps.go.zzq.zzc);
      com.google.android.libraries.maps.ft.zza.zzb();
      com.google.android.libraries.maps.ft.zza.zza();
      // One metric pass is made per zzo value, and zza(zzo) picks the metric by ordinal. The
      // zzq.zzh event after the loop is recorded even when recording is off.
      for (zzo value : zzo.values()) {
        zza(value);
        com.google.android.libraries.maps.gm.zzh metric = (com.google.android.libraries.maps.gm.zzh) this.zzj.zza(zzm.zzbk);
        int n = value.zza;
      }
    }
    zza(com.google.android.libraries.maps.go.zzq.zzh);
  }

  public final synchronized void zze() {
    com.google.android.libraries.maps.ft.zza.zza();
    com.google.android.libraries.maps.gm.zzf timer = (com.google.android.libraries.maps.gm.zzf) this.zzj.zza((zzaa) zzae.zza(com.google.android.libraries.maps.go.zzq.zzd.get(this.zzi)));
    zzb(com.google.android.libraries.maps.go.zzq.zzb);
    zzb(com.google.android.libraries.maps.go.zzq.zzc);
  }

  public final synchronized void zzf() {
    // The flag is set first, so later zzg() and zzh() calls take the zzd() path.
    this.zzm_2 = true;
    this.zzk.zzc();
    this.zzl.zzc();
  }

  public final synchronized void zzg() {
    if (zzm_2) {
      zzk.zzd();
    } else {
      zzk.zza();
    }
  }

  public final synchronized void zzh() {
    com.google.android.libraries.maps.ft.zza.zze();
    if (zzm_2) {
      zzl.zzd();
    } else {
      zzl.zza();
    }
  }

  /**
  ** Records the first version seen and the first later change to a different
  ** version; after that, further calls have no effect.
  **/
  public final synchronized void zza(long newValue) {
    if (this.zzh) {
      return;
    }
    if (this.zzf_2) {
      return;
    }
    // Example: calls with 5, 5, 7, 9 store 5, ignore the second 5, report the change at 7 and
    // store it, then ignore 9 because zzf_2 is set. A stored 0 counts as unset, so a first call
    // with 0 leaves it unset.
    if (this.zzg == 0L) {
      this.zzg = newValue;
      return;
    }
    if (this.zzg != newValue) {
      com.google.android.libraries.maps.gn.zza host = this.zzj;
      new zzg();
      host.zza();
      this.zzg = newValue;
      this.zzf_2 = true;
      return;
    }
  }

  public final synchronized void zzi() {
    // Runs at most once, since zzh is set at the end on both branches.
    if (this.zzh) {
      return;
    }
    // With recording on, the zzq.zze event goes through zza(dispatcher) and each zzo value gets a
    // metric pass. With recording off, the event goes through zzb(dispatcher) instead.
    if (this.zze) {
      zza(com.google.android.libraries.maps.go.zzq.zze);
      com.google.android.libraries.maps.ft.zza.zzb();
      com.google.android.libraries.maps.ft.zza.zza();
      for (zzo value : zzo.values()) {
        zza(value);
        com.google.android.libraries.maps.gm.zzh metric = (com.google.android.libraries.maps.gm.zzh) this.zzj.zza(zzm.zzbj);
        int n = value.zza;
      }
    } else {
      zzb(com.google.android.libraries.maps.go.zzq.zze);
    }
    this.zzh = true;
  }

  /**
   * Called only from zzb() and zzc(), and only while zze is true.
   */
  private final void zzj() {
    com.google.android.libraries.maps.gn.zza host = this.zzj;
    new zzf();
    host.zza();
    com.google.android.libraries.maps.gn.zza host2 = this.zzj;
    new zzi();
    host2.zza();
  }

  /**
   * Looks up this key's event in the dispatcher, then calls zzb() on the shared recorder.
   * zzb(zzdd) is the same except that it calls zza().
   */
  private final void zza(zzdd<com.google.android.libraries.maps.gq.zza, zzx> dispatcher) {
    com.google.android.libraries.maps.gn.zzb recorder = com.google.android.libraries.maps.ft.zza.zza;
    zzx event = zzae.zza(dispatcher.get(this.zzi));
    recorder.zzb();
  }

  private final void zzb(zzdd<com.google.android.libraries.maps.gq.zza, zzx> dispatcher) {
    com.google.android.libraries.maps.gn.zzb recorder = com.google.android.libraries.maps.ft.zza.zza;
    zzx event = zzae.zza(dispatcher.get(this.zzi));
    recorder.zza();
  }

  private final long zza(zzo value) {
    zzak.zza.zzD.getNumber();
    // Chooses a metric by ordinal: 0 to 4 map to zzm.zzbg, zzbf, zzbh, zzbe and zzbd, and 5 maps
    // to go.zzf.zzc. Any other ordinal picks none. The method returns 0 in every case.
    switch (value.ordinal()) {
      case 0: {
        com.google.android.libraries.maps.gm.zze metric = (com.google.android.libraries.maps.gm.zze) this.zzj.zza((zzaa) zzm.zzbg);
        break;
      }
      case 1: {
        com.google.android.libraries.maps.gm.zze metric = (com.google.android.libraries.maps.gm.zze) this.zzj.zza((zzaa) zzm.zzbf);
        break;
      }
      case 2: {
        com.google.android.libraries.maps.gm.zze metric = (com.google.android.libraries.maps.gm.zze) this.zzj.zza((zzaa) zzm.zzbh);
        break;
      }
      case 3: {
        com.google.android.libraries.maps.gm.zze metric = (com.google.android.libraries.maps.gm.zze) this.zzj.zza((zzaa) zzm.zzbe);
        break;
      }
      case 4: {
        com.google.android.libraries.maps.gm.zze metric = (com.google.android.libraries.maps.gm.zze) this.zzj.zza((zzaa) zzm.zzbd);
        break;
      }
      case 5: {
        com.google.android.libraries.maps.gm.zze metric = (com.google.android.libraries.maps.gm.zze) this.zzj.zza((zzaa) com.google.android.libraries.maps.go.zzf.zzc);
        break;
      }
      default: {
      }
    }
    return 0L;
  }
}
