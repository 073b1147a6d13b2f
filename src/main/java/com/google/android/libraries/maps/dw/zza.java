/*
 * Builds and hands out the objects the map component runs on: executors and thread-pool handles,
 * clocks, event objects, startup coordination, configuration loading, tile and style caches,
 * network fetchers and a client description message. Getters take one of three shapes. Some are
 * marker-guarded singletons built under a per-field lock on the first call. Some are volatile
 * fields filled on the first call without a lock. The rest return a fresh object on every call.
 * Factories call one another, so asking for one object, such as the fetcher bundle from zzay(),
 * first creates and caches everything it depends on. The constructor only stores the caller's
 * module, context, flags, environment, app info and parameters; every other object is built later
 * from them on demand.
 */
package com.google.android.libraries.maps.dw;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;

import com.google.android.apps.gmm.map.api.model.zzak;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.pseudonymous.PseudonymousIdToken;
import com.google.android.libraries.maps.ap.zzg;
import com.google.android.libraries.maps.eu.zzah;
import com.google.android.libraries.maps.eu.zzu;
import com.google.android.libraries.maps.fg.zzr;
import com.google.android.libraries.maps.fg.zzt;
import com.google.android.libraries.maps.fi.zzf;
import com.google.android.libraries.maps.fi.zzv;
import com.google.android.libraries.maps.fi.zzw;
import com.google.android.libraries.maps.fi.zzx;
import com.google.android.libraries.maps.fj.zzl;
import com.google.android.libraries.maps.fm.zzs;
import com.google.android.libraries.maps.fu.zzo;
import com.google.android.libraries.maps.fv.zzai;
import com.google.android.libraries.maps.fv.zzal;
import com.google.android.libraries.maps.ij.zzaa;
import com.google.android.libraries.maps.ij.zzar;
import com.google.android.libraries.maps.il.zzcv;
import com.google.android.libraries.maps.il.zzdd;
import com.google.android.libraries.maps.il.zzdr;
import com.google.android.libraries.maps.il.zzdx;
import com.google.android.libraries.maps.jj.zzaj;
import com.google.android.libraries.maps.kr.zzdj;
import com.google.android.libraries.maps.kr.zzey;
import com.google.android.libraries.maps.ml.zzau;
import com.google.android.libraries.maps.ml.zzbs;
import com.google.android.libraries.maps.ml.zzbw;
import com.google.android.libraries.maps.ml.zzci;
import com.google.android.libraries.maps.ml.zzcr;
import com.google.android.libraries.maps.ml.zzdc;
import com.google.android.libraries.maps.ml.zzdz;
import com.google.android.libraries.maps.ml.zzeo;
import com.google.android.libraries.maps.ml.zzet;
import com.google.android.libraries.maps.ml.zzew;
import com.google.android.libraries.maps.ml.zzfh;
import com.google.android.libraries.maps.ml.zzfj;
import com.google.android.libraries.maps.ml.zzfw;
import com.google.android.libraries.maps.ml.zzhg;
import com.google.android.libraries.maps.ml.zzy;
import com.google.android.libraries.maps.mq.zzd;

import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Creates and caches the dependencies of the map component. Scoped instances start out as an
 * uninitialized marker and are replaced under a lock on first use.
 */
public final class zza implements zzh {
  /**
   * Static, so every instance of this class shares it: a provider over ij.zzb.zza that the
   * constructor assigns to zzA, giving all components the same provider object.
   */
  private static final com.google.android.libraries.maps.nf.zza zzC = zzd.zza(com.google.android.libraries.maps.ij.zzb.zza);
  /**
   * Private provider fields like this one start null and are set only by the getter that first
   * needs them, to a zzb built with this component and an integer key. This class only ever writes
   * them when they are still null.
   */
  private volatile com.google.android.libraries.maps.nf.zza<zzl> zzK;
  /**
   * Filled inside zzaB() under zzM's lock and written nowhere else in this class, so the settings
   * object is created at most once.
   */
  private volatile com.google.android.libraries.maps.ew.zza zzL;
  private volatile com.google.android.libraries.maps.nf.zza<com.google.android.libraries.maps.eq.zzm> zzO;
  private volatile com.google.android.libraries.maps.nf.zza<zzbs> zzQ;
  private volatile com.google.android.libraries.maps.nf.zza<com.google.android.libraries.maps.bc.zza> zzR;
  private volatile com.google.android.libraries.maps.nf.zza<com.google.android.libraries.maps.fs.zzd> zzS;
  private volatile com.google.android.libraries.maps.nf.zza<com.google.android.libraries.maps.ml.zza> zzY;
  private volatile com.google.android.libraries.maps.nf.zza<zzau> zzZ;
  /**
   * The plain volatile fields from here to zzbs are filled by their getter on first use without
   * any lock. Two threads that race on a first call can each construct a value, and the field
   * keeps whichever write lands last.
   */
  private volatile com.google.android.libraries.maps.fy.zzb zzaC;
  private volatile com.google.android.libraries.maps.fz.zzc zzaD;
  private volatile zzdz zzaE;
  private volatile com.google.android.libraries.maps.nf.zza<zzey> zzaG;
  private volatile com.google.android.libraries.maps.nf.zza<zzai> zzaM;
  private volatile com.google.android.libraries.maps.nf.zza<zzw> zzaN;
  private volatile com.google.android.libraries.maps.nf.zza<zzr> zzaP;
  private volatile zzaj zzaR;
  private volatile com.google.android.libraries.maps.nf.zza zzaT;
  private volatile com.google.android.libraries.maps.nf.zza<com.google.android.libraries.maps.eu.zzai> zzaU;
  private volatile com.google.android.libraries.maps.nf.zza<PseudonymousIdToken> zzaW;
  private volatile com.google.android.libraries.maps.nf.zza zzaY;
  private volatile com.google.android.libraries.maps.nf.zza<com.google.android.libraries.maps.gj.zzc> zzaZ;
  private volatile com.google.android.libraries.maps.nf.zza<com.google.android.libraries.maps.iz.zza.zza_2> zzac;
  private volatile com.google.android.libraries.maps.nf.zza<com.google.android.libraries.maps.ey.zzb> zzad;
  private volatile com.google.android.libraries.maps.nf.zza<com.google.android.libraries.maps.gj.zzh> zzak_2;
  /**
   * Written only by zzaU(), which stores false. zzaY() reads it through zzaU() to choose between
   * its two request sources.
   */
  private volatile Boolean zzan;
  private volatile com.google.android.libraries.maps.nf.zza<zzdj> zzao;
  private volatile com.google.android.libraries.maps.nf.zza<com.google.android.libraries.maps.nh.zzd> zzar;
  private volatile com.google.android.libraries.maps.nf.zza<com.google.android.libraries.maps.es.zzk> zzas;
  private volatile com.google.android.libraries.maps.nf.zza<zzet> zzau_2;
  private volatile com.google.android.libraries.maps.nf.zza<com.google.android.libraries.maps.eu.zzl> zzav;
  private volatile com.google.android.libraries.maps.nf.zza<com.google.android.libraries.maps.le.zzq> zzaw;
  private volatile com.google.android.libraries.maps.eq.zzp zzbC;
  private volatile com.google.android.libraries.maps.nf.zza<com.google.android.libraries.maps.eq.zzc> zzbD;
  private volatile com.google.android.libraries.maps.nf.zza<com.google.android.libraries.maps.fj.zzm> zzbF;
  private volatile com.google.android.libraries.maps.nf.zza<com.google.android.libraries.maps.fc.zzc> zzbG;
  private volatile com.google.android.libraries.maps.nf.zza<com.google.android.libraries.maps.fb.zzd> zzbI;
  private volatile com.google.android.libraries.maps.nf.zza<zzcr> zzbK;
  private volatile com.google.android.libraries.maps.nf.zza<zzah> zzba;
  private volatile com.google.android.libraries.maps.nf.zza<com.google.android.libraries.maps.ax.zzc> zzbb;
  private volatile com.google.android.libraries.maps.cu.zzb zzbe;
  private volatile zzg zzbf;
  private volatile com.google.android.libraries.maps.fm.zzm zzbg;
  private volatile com.google.android.libraries.maps.hj.zza zzbh;
  private volatile com.google.android.libraries.maps.fu.zze zzbi;
  private volatile com.google.android.libraries.maps.hm.zzb zzbk;
  private volatile com.google.android.libraries.maps.hm.zzb zzbl;
  private volatile com.google.android.libraries.maps.hm.zzb zzbm;
  private volatile com.google.android.libraries.maps.hm.zzb zzbn;
  private volatile com.google.android.libraries.maps.hm.zzb zzbo;
  private volatile com.google.android.libraries.maps.hm.zzb zzbp;
  private volatile zzaj zzbq;
  private volatile zzaj zzbr;
  private volatile zzaj zzbs;
  private volatile com.google.android.libraries.maps.nf.zza<zzhg> zzbv;
  private volatile com.google.android.libraries.maps.nf.zza<zzci> zzbw;
  /**
   * Cached by zzI() on first call without a lock. It holds a single entry built from the module's
   * zzd.zza value.
   */
  private volatile Map<zzak, com.google.android.libraries.maps.mo.zza<com.google.android.libraries.maps.bg.zzd>> zzby;
  private volatile com.google.android.libraries.maps.nf.zza<com.google.android.libraries.maps.et.zza> zzbz;
  public volatile com.google.android.libraries.maps.nf.zza<com.google.android.libraries.maps.fi.zzj> zze_2;
  public volatile com.google.android.libraries.maps.nf.zza<com.google.android.libraries.maps.fi.zzl> zzf;
  public volatile com.google.android.libraries.maps.nf.zza<com.google.android.libraries.maps.fi.zza> zzg_2;
  public volatile com.google.android.libraries.maps.nf.zza<com.google.android.libraries.maps.ek.zze> zzh;
  public volatile com.google.android.libraries.maps.nf.zza<com.google.android.libraries.maps.fi.zze> zzi_2;
  public volatile com.google.android.libraries.maps.nf.zza<com.google.android.libraries.maps.fi.zzh> zzj;
  public volatile com.google.android.libraries.maps.nf.zza<zzx> zzk;
  public volatile com.google.android.libraries.maps.nf.zza<zzv> zzl_3;
  public volatile com.google.android.libraries.maps.nf.zza<com.google.android.libraries.maps.fi.zzn> zzm;
  public volatile com.google.android.libraries.maps.nf.zza<com.google.android.libraries.maps.fi.zzg> zzn_2;
  public volatile com.google.android.libraries.maps.nf.zza<zzf> zzo_2;
  public volatile com.google.android.libraries.maps.nf.zza<com.google.android.libraries.maps.hj.zza> zzp_2;
  public volatile Executor zzq_2;
  public volatile com.google.android.libraries.maps.nf.zza<Executor> zzr;
  public volatile com.google.android.libraries.maps.nf.zza<com.google.android.libraries.maps.fy.zzb> zzs_2;
  public volatile com.google.android.libraries.maps.nf.zza<com.google.android.libraries.maps.fz.zzc> zzt;
  public volatile com.google.android.libraries.maps.nf.zza zzu;
  public volatile com.google.android.libraries.maps.nf.zza zzv;
  public volatile com.google.android.libraries.maps.nf.zza<com.google.android.libraries.maps.es.zzg> zzw;
  public volatile com.google.android.libraries.maps.nf.zza<com.google.android.libraries.maps.kt.zzf> zzx;
  /**
   * Each Object field from here to zzbL starts as its own new mq.zzc marker. Its getter
   * synchronizes on that marker, so every singleton has a private lock, and unrelated singletons
   * can be built at the same time on different threads.
   */
  private volatile Object zzG = new com.google.android.libraries.maps.mq.zzc();
  private volatile Object zzH = new com.google.android.libraries.maps.mq.zzc();
  private volatile Object zzI = new com.google.android.libraries.maps.mq.zzc();
  private volatile Object zzJ = new com.google.android.libraries.maps.mq.zzc();
  private volatile Object zzM = new com.google.android.libraries.maps.mq.zzc();
  private volatile Object zzN = new com.google.android.libraries.maps.mq.zzc();
  private volatile Object zzP = new com.google.android.libraries.maps.mq.zzc();
  private volatile Object zzT = new com.google.android.libraries.maps.mq.zzc();
  private volatile Object zzU = new com.google.android.libraries.maps.mq.zzc();
  private volatile Object zzV = new com.google.android.libraries.maps.mq.zzc();
  private volatile Object zzW = new com.google.android.libraries.maps.mq.zzc();
  private volatile Object zzX = new com.google.android.libraries.maps.mq.zzc();
  private volatile Object zzaa = new com.google.android.libraries.maps.mq.zzc();
  private volatile Object zzab = new com.google.android.libraries.maps.mq.zzc();
  private volatile Object zzae = new com.google.android.libraries.maps.mq.zzc();
  private volatile Object zzaf = new com.google.android.libraries.maps.mq.zzc();
  private volatile Object zzag = new com.google.android.libraries.maps.mq.zzc();
  private volatile Object zzah = new com.google.android.libraries.maps.mq.zzc();
  private volatile Object zzai_2 = new com.google.android.libraries.maps.mq.zzc();
  private volatile Object zzaj = new com.google.android.libraries.maps.mq.zzc();
  private volatile Object zzal_2 = new com.google.android.libraries.maps.mq.zzc();
  private volatile Object zzam = new com.google.android.libraries.maps.mq.zzc();
  private volatile Object zzap = new com.google.android.libraries.maps.mq.zzc();
  private volatile Object zzaq = new com.google.android.libraries.maps.mq.zzc();
  private volatile Object zzat = new com.google.android.libraries.maps.mq.zzc();
  private volatile Object zzax = new com.google.android.libraries.maps.mq.zzc();
  private volatile Object zzay = new com.google.android.libraries.maps.mq.zzc();
  private volatile Object zzaz = new com.google.android.libraries.maps.mq.zzc();
  private volatile Object zzaA = new com.google.android.libraries.maps.mq.zzc();
  private volatile Object zzaB = new com.google.android.libraries.maps.mq.zzc();
  private volatile Object zzaF = new com.google.android.libraries.maps.mq.zzc();
  private volatile Object zzaH = new com.google.android.libraries.maps.mq.zzc();
  private volatile Object zzaI = new com.google.android.libraries.maps.mq.zzc();
  private volatile Object zzaJ = new com.google.android.libraries.maps.mq.zzc();
  private volatile Object zzaK = new com.google.android.libraries.maps.mq.zzc();
  private volatile Object zzaL = new com.google.android.libraries.maps.mq.zzc();
  private volatile Object zzaO = new com.google.android.libraries.maps.mq.zzc();
  private volatile Object zzaQ = new com.google.android.libraries.maps.mq.zzc();
  private volatile Object zzaS = new com.google.android.libraries.maps.mq.zzc();
  private volatile Object zzaV = new com.google.android.libraries.maps.mq.zzc();
  private volatile Object zzaX = new com.google.android.libraries.maps.mq.zzc();
  private volatile Object zzbc = new com.google.android.libraries.maps.mq.zzc();
  private volatile Object zzbd = new com.google.android.libraries.maps.mq.zzc();
  private volatile Object zzbj = new com.google.android.libraries.maps.mq.zzc();
  private volatile Object zzbt = new com.google.android.libraries.maps.mq.zzc();
  private volatile Object zzbu = new com.google.android.libraries.maps.mq.zzc();
  private volatile Object zzbx = new com.google.android.libraries.maps.mq.zzc();
  private volatile Object zzbA = new com.google.android.libraries.maps.mq.zzc();
  private volatile Object zzbB = new com.google.android.libraries.maps.mq.zzc();
  private volatile Object zzbE = new com.google.android.libraries.maps.mq.zzc();
  private volatile Object zzbH = new com.google.android.libraries.maps.mq.zzc();
  private volatile Object zzbJ = new com.google.android.libraries.maps.mq.zzc();
  private volatile Object zzbL = new com.google.android.libraries.maps.mq.zzc();
  /**
   * Module values read by several getters. zza supplies resources to zza(). zzb supplies an
   * alternative context to zzaW(). zzc is an optional object that zzf() and zzC() check for null
   * before use and that zzax() returns as is. zzd feeds zzH() and zzI().
   */
  public final zzm zza_5;
  public final Context zzb_4;
  /**
   * Name given at construction. zzaj() calls getClass() on it before writing it into the message,
   * so a null name makes the first zzaj() call throw NullPointerException.
   */
  private final String zzD;
  public final com.google.android.libraries.maps.gn.zza zzc_3;
  public final com.google.android.libraries.maps.fo.zze zzd_3;
  private final com.google.android.libraries.maps.eq.zzb zzE;
  private final com.google.android.libraries.maps.eo.zza zzF;
  /**
   * Providers over the constructor arguments, made once in the constructor with mq.zzd.zza.
   * Factories pass them on directly or wrap them with mq.zzb.zza before handing them to
   * constructors.
   */
  public com.google.android.libraries.maps.nf.zza<com.google.android.libraries.maps.gn.zza> zzy_2;
  public com.google.android.libraries.maps.nf.zza<com.google.android.libraries.maps.fo.zze> zzz;
  public com.google.android.libraries.maps.nf.zza<zzaa<com.google.android.libraries.maps.gn.zzd>> zzA;
  public com.google.android.libraries.maps.nf.zza<com.google.android.libraries.maps.eo.zza> zzB;
  /**
   * Provider over the context; read only by zzay(), which gives it to fn.zzf together with the
   * environment provider.
   */
  private com.google.android.libraries.maps.nf.zza<Context> zzbM;

  /**
   * Does no other work: every other dependency is built later, when a getter first asks for it.
   */
  zza(zzm module, String name, Context context, com.google.android.libraries.maps.eq.zzb parameters,
      com.google.android.libraries.maps.gn.zza environment, com.google.android.libraries.maps.fo.zze flags,
      com.google.android.libraries.maps.eo.zza appInfo) {
    this.zza_5 = module;
    this.zzb_4 = context;
    this.zzD = name;
    this.zzc_3 = environment;
    this.zzd_3 = flags;
    this.zzE = parameters;
    this.zzF = appInfo;
    zzy_2 = zzd.zza(environment);
    zzz = zzd.zza(flags);
    zzA = zzC;
    zzB = zzd.zza(appInfo);
    zzbM = zzd.zza(context);
  }

  /**
   * Static, and unrelated to any instance: every call returns a new zzc.
   */
  public static zzj zzS() {
    return new zzc();
  }

  /**
   * Not cached. Each call builds a new bc.zza around the background executor from zzt() and queues
   * one bc.zzb task for it. zzaO(), zzaP(), zzaQ(), zzap() and zzc() all call this, so each of
   * them gets its own initializer and each call queues one more task.
   */
  final com.google.android.libraries.maps.bc.zza zzT() {
    zzaj backgroundExecutor = zzt();
    com.google.android.libraries.maps.bc.zza initializer = new com.google.android.libraries.maps.bc.zza(backgroundExecutor);
    // The task goes to the executor held in the initializer's zza field. It is queued before the
    // method returns, so it may run before the caller has stored the initializer anywhere.
    initializer.zza.execute(new com.google.android.libraries.maps.bc.zzb(initializer));
    return initializer;
  }

  /**
   * Thread-pool object shared by zzV(), zzi(), zzj(), zzJ() and zzaO(). It is built from the
   * context and the clock from zzk().
   */
  final zzai zzU() {
    // Fast path: once the field no longer holds a marker, the built instance is returned with no
    // locking at all.
    Object instance = zzG;
    if (instance instanceof com.google.android.libraries.maps.mq.zzc) {
      // The lock is the marker object itself, and the field is read again inside it. A thread that
      // waited here while another thread built the instance now sees the result and skips
      // construction. The lock is re-entrant, so a factory that called its own getter while
      // building would see the marker again and build a second time; no factory here may do that.
      synchronized (instance) {
        instance = zzG;
        if (instance instanceof com.google.android.libraries.maps.mq.zzc) {
          instance = new zzai(zzb_4, zzk());
          // The new value is passed through mq.zzb.zza together with the old field value, and that
          // result is stored. The method still returns the instance it just built.
          zzG = com.google.android.libraries.maps.mq.zzb.zza(zzG, instance);
        }
      }
    }
    return (zzai) instance;
  }

  /**
   * Creates the replay object once. Construction sits between ft.zza.zzc() and ft.zza.zzd(), the
   * same pair that brackets the heavier work in zzaj(), zzap() and zzat(). mq.zze.zza takes the
   * value and a message, and its result is what gets cached.
   */
  private final com.google.android.apps.gmm.util.replay.zza zzaA() {
    Object instance = zzH;
    if (instance instanceof com.google.android.libraries.maps.mq.zzc) {
      synchronized (instance) {
        instance = zzH;
        if (instance instanceof com.google.android.libraries.maps.mq.zzc) {
          com.google.android.libraries.maps.ft.zza.zzc();
          com.google.android.apps.gmm.util.replay.zzb replay = new com.google.android.apps.gmm.util.replay.zzb();
          com.google.android.libraries.maps.ft.zza.zzd();
          instance = com.google.android.libraries.maps.mq.zze.zza(replay,
              "Cannot return null from a non-@Nullable @Provides method");
          zzH = com.google.android.libraries.maps.mq.zzb.zza(zzH, instance);
        }
      }
    }
    return (com.google.android.apps.gmm.util.replay.zza) instance;
  }

  /**
   * Event object used by most factories here; zzd() exposes it through the interface as ek.zzf.
   * Its arguments come from zzU() and zzaA(), so both of them take and release their own locks
   * while this lock is held.
   */
  final com.google.android.libraries.maps.ek.zze zzV() {
    Object instance = zzI;
    if (instance instanceof com.google.android.libraries.maps.mq.zzc) {
      synchronized (instance) {
        instance = zzI;
        if (instance instanceof com.google.android.libraries.maps.mq.zzc) {
          instance = new com.google.android.libraries.maps.ek.zze(zzU(), zzaA());
          zzI = com.google.android.libraries.maps.mq.zzb.zza(zzI, instance);
        }
      }
    }
    return (com.google.android.libraries.maps.ek.zze) instance;
  }

  /**
   * Device object reused by zzaT(), zzaj(), zzan() and zzap(). Its settings come from zzL, which
   * is filled here on first need.
   */
  private final com.google.android.libraries.maps.ej.zzc zzaB() {
    Object instance = zzM;
    if (instance instanceof com.google.android.libraries.maps.mq.zzc) {
      synchronized (instance) {
        instance = zzM;
        if (instance instanceof com.google.android.libraries.maps.mq.zzc) {
          com.google.android.libraries.maps.ew.zza settings = zzL;
          if (settings == null) {
            settings = com.google.android.libraries.maps.mq.zze.zza(new zzm.zza(),
                "Cannot return null from a non-@Nullable @Provides method");
            zzL = settings;
          }
          com.google.android.libraries.maps.ej.zzc device = new com.google.android.libraries.maps.ej.zzc(zzb_4,
              settings);
          // device.zza() runs before the object is stored in zzM. Other threads see the marker
          // until that store and then wait on its lock, so no caller receives the device before
          // this call has returned.
          device.zza();
          zzM = com.google.android.libraries.maps.mq.zzb.zza(zzM, device);
          instance = device;
        }
      }
    }
    return (com.google.android.libraries.maps.ej.zzc) instance;
  }

  /**
   * Singleton eq.zzf, returned under its eq.zzm type. Other code reaches it only through the
   * provider from zzaC().
   */
  final com.google.android.libraries.maps.eq.zzm zzW() {
    Object instance = zzN;
    if (instance instanceof com.google.android.libraries.maps.mq.zzc) {
      synchronized (instance) {
        instance = zzN;
        if (instance instanceof com.google.android.libraries.maps.mq.zzc) {
          instance = new com.google.android.libraries.maps.eq.zzf();
          zzN = com.google.android.libraries.maps.mq.zzb.zza(zzN, instance);
        }
      }
    }
    return (com.google.android.libraries.maps.eq.zzm) instance;
  }

  /**
   * Lock-free provider cache: concurrent first calls can each create a zzb, and each of them
   * refers to this same component. zzaT(), zzaW() and zzay() all wrap the result with mq.zzb.zza.
   */
  private final com.google.android.libraries.maps.nf.zza<com.google.android.libraries.maps.eq.zzm> zzaC() {
    com.google.android.libraries.maps.nf.zza<com.google.android.libraries.maps.eq.zzm> provider = zzO;
    if (provider == null) {
      provider = new zzb<>(this, 6);
      zzO = provider;
    }
    return provider;
  }

  /**
   * fv.zzx is a ThreadFactory, since zzu() and zzv() pass it to Executors. Here it is given the
   * memory-monitor thread kind and wrapped in hu.zzc. zzaT() and zzG() call this only so that the
   * object exists before they continue.
   */
  private final com.google.android.libraries.maps.hu.zzc zzaD() {
    Object instance = zzP;
    if (instance instanceof com.google.android.libraries.maps.mq.zzc) {
      synchronized (instance) {
        instance = zzP;
        if (instance instanceof com.google.android.libraries.maps.mq.zzc) {
          instance = com.google.android.libraries.maps.mq.zze.zza(new com.google.android.libraries.maps.hu.zzc(new com.google.android.libraries.maps.fv.zzx(zzb_4,
              zzal.MEMORY_MONITOR_THREAD)), "Cannot return null from a non-@Nullable @Provides method");
          zzP = com.google.android.libraries.maps.mq.zzb.zza(zzP, instance);
        }
      }
    }
    return (com.google.android.libraries.maps.hu.zzc) instance;
  }

  /**
   * Configuration provider used by many factories; the key-7 zzb is created once per race, and
   * every caller passes the provider on rather than its value.
   */
  private final com.google.android.libraries.maps.nf.zza<zzbs> zzaE() {
    com.google.android.libraries.maps.nf.zza<zzbs> provider = zzQ;
    if (provider == null) {
      provider = new zzb<>(this, 7);
      zzQ = provider;
    }
    return provider;
  }

  private final com.google.android.libraries.maps.nf.zza<com.google.android.libraries.maps.bc.zza> zzaF() {
    com.google.android.libraries.maps.nf.zza<com.google.android.libraries.maps.bc.zza> provider = zzR;
    if (provider == null) {
      provider = new zzb<>(this, 8);
      zzR = provider;
    }
    return provider;
  }

  private final com.google.android.libraries.maps.nf.zza<com.google.android.libraries.maps.fs.zzd> zzaG() {
    com.google.android.libraries.maps.nf.zza<com.google.android.libraries.maps.fs.zzd> provider = zzS;
    if (provider == null) {
      provider = new zzb<>(this, 9);
      zzS = provider;
    }
    return provider;
  }

  /**
   * Plain singleton. zzaS() wraps it in at.zze before passing it to gj.zzm.
   */
  private final com.google.android.libraries.maps.ar.zza zzaH() {
    Object instance = zzT;
    if (instance instanceof com.google.android.libraries.maps.mq.zzc) {
      synchronized (instance) {
        instance = zzT;
        if (instance instanceof com.google.android.libraries.maps.mq.zzc) {
          instance = new com.google.android.libraries.maps.ar.zza();
          zzT = com.google.android.libraries.maps.mq.zzb.zza(zzT, instance);
        }
      }
    }
    return (com.google.android.libraries.maps.ar.zza) instance;
  }

  /**
   * Not cached itself: every call goes through zzat(). The first call anywhere therefore creates
   * the loader and queues its background task, and each call returns whatever loader.zza() yields
   * at that moment. zzK() through zzR(), zzC(), zzaT(), zzaW() and zzbf() all depend on this.
   */
  final com.google.android.libraries.maps.et.zza zzX() {
    return com.google.android.libraries.maps.mq.zze.zza(zzat().zza(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  private final com.google.android.libraries.maps.ez.zza zzaI() {
    Object instance = zzU;
    if (instance instanceof com.google.android.libraries.maps.mq.zzc) {
      synchronized (instance) {
        instance = zzU;
        if (instance instanceof com.google.android.libraries.maps.mq.zzc) {
          instance = new com.google.android.libraries.maps.ez.zza();
          zzU = com.google.android.libraries.maps.mq.zzb.zza(zzU, instance);
        }
      }
    }
    return (com.google.android.libraries.maps.ez.zza) instance;
  }

  /**
   * zzX() and zzaI() run only so that the loader and the registry are created and cached before
   * ar.zzb exists. ar.zzb itself takes no arguments.
   */
  private final com.google.android.libraries.maps.ar.zzb zzaJ() {
    Object instance = zzV;
    if (instance instanceof com.google.android.libraries.maps.mq.zzc) {
      synchronized (instance) {
        instance = zzV;
        if (instance instanceof com.google.android.libraries.maps.mq.zzc) {
          zzX();
          zzaI();
          instance = new com.google.android.libraries.maps.ar.zzb();
          zzV = com.google.android.libraries.maps.mq.zzb.zza(zzV, instance);
        }
      }
    }
    return (com.google.android.libraries.maps.ar.zzb) instance;
  }

  private final com.google.android.libraries.maps.as.zza zzaK() {
    Object instance = zzW;
    if (instance instanceof com.google.android.libraries.maps.mq.zzc) {
      synchronized (instance) {
        instance = zzW;
        if (instance instanceof com.google.android.libraries.maps.mq.zzc) {
          instance = new com.google.android.libraries.maps.as.zza();
          zzW = com.google.android.libraries.maps.mq.zzb.zza(zzW, instance);
        }
      }
    }
    return (com.google.android.libraries.maps.as.zza) instance;
  }

  /**
   * Its value comes from zzaK().zza(), so the as.zza singleton is created first. The result is
   * cast to ho.zzg on return, which throws ClassCastException if zzaK().zza() ever yields another
   * type.
   */
  private final com.google.android.libraries.maps.ho.zzg<Boolean> zzaL() {
    Object instance = zzX;
    if (instance instanceof com.google.android.libraries.maps.mq.zzc) {
      synchronized (instance) {
        instance = zzX;
        if (instance instanceof com.google.android.libraries.maps.mq.zzc) {
          instance = com.google.android.libraries.maps.mq.zze.zza(zzaK().zza(),
              "Cannot return null from a non-@Nullable @Provides method");
          zzX = com.google.android.libraries.maps.mq.zzb.zza(zzX, instance);
        }
      }
    }
    return (com.google.android.libraries.maps.ho.zzg) instance;
  }

  /**
   * Returns the static gc.zzc.zza value. First it calls zzx(), zzt() and zzJ() to create the UI
   * and background executors and the startup object, including the event wiring that zzJ() sets
   * up.
   */
  private final com.google.android.libraries.maps.gf.zza zzaM() {
    Object instance = zzaa;
    if (instance instanceof com.google.android.libraries.maps.mq.zzc) {
      synchronized (instance) {
        instance = zzaa;
        if (instance instanceof com.google.android.libraries.maps.mq.zzc) {
          zzx();
          zzt();
          zzJ();
          instance = com.google.android.libraries.maps.mq.zze.zza(com.google.android.libraries.maps.gc.zzc.zza,
              "Cannot return null from a non-@Nullable @Provides method");
          zzaa = com.google.android.libraries.maps.mq.zzb.zza(zzaa, instance);
        }
      }
    }
    return (com.google.android.libraries.maps.gf.zza) instance;
  }

  /**
   * Cached result of gj.zzn.zza applied to the component context. The key-12 provider that zzaS()
   * builds makes this reachable lazily.
   */
  final com.google.android.libraries.maps.iz.zza.zza_2 zzY() {
    Object instance = zzab;
    if (instance instanceof com.google.android.libraries.maps.mq.zzc) {
      synchronized (instance) {
        instance = zzab;
        if (instance instanceof com.google.android.libraries.maps.mq.zzc) {
          instance = com.google.android.libraries.maps.mq.zze.zza(com.google.android.libraries.maps.gj.zzn.zza(zzb_4),
              "Cannot return null from a non-@Nullable @Provides method");
          zzab = com.google.android.libraries.maps.mq.zzb.zza(zzab, instance);
        }
      }
    }
    return (com.google.android.libraries.maps.iz.zza.zza_2) instance;
  }

  final com.google.android.libraries.maps.nf.zza<com.google.android.libraries.maps.ey.zzb> zzZ() {
    com.google.android.libraries.maps.nf.zza<com.google.android.libraries.maps.ey.zzb> provider = zzad;
    if (provider == null) {
      provider = new zzb<>(this, 1);
      zzad = provider;
    }
    return provider;
  }

  /**
   * Not cached: each call wraps the flags in a new ax.zza. zzaO(), zzat() and zzF() each get their
   * own reader over the same flags.
   */
  private final com.google.android.libraries.maps.ax.zza zzaN() {
    return new com.google.android.libraries.maps.ax.zza(zzd_3);
  }

  /**
   * Builds gl.zzi from a fresh initializer, a request handler, the background executor, a config
   * store and the clock. It also schedules a task that works on that store. The method returns
   * Object, and zzaQ() casts the result to gl.zzk.
   */
  private final Object zzaO() {
    Object instance = zzae;
    if (instance instanceof com.google.android.libraries.maps.mq.zzc) {
      synchronized (instance) {
        instance = zzae;
        if (instance instanceof com.google.android.libraries.maps.mq.zzc) {
          com.google.android.libraries.maps.bc.zza initializer = zzT();
          com.google.android.libraries.maps.mo.zza lazyDispatcher = com.google.android.libraries.maps.mq.zzb.zza(zzZ());
          zzai threadPools = zzU();
          // zzs is built from the lazily wrapped zzZ() provider and the thread pools, then cast to
          // fm.zzq. The cast throws ClassCastException at runtime if zzs no longer implements that
          // type.
          com.google.android.libraries.maps.fm.zzq handler = (com.google.android.libraries.maps.fm.zzq) new zzs(lazyDispatcher,
              threadPools);
          // executor and scheduleExecutor are both the same cached background executor from zzt().
          zzaj executor = zzt();
          com.google.android.libraries.maps.hj.zza clock = zzk();
          zzaj scheduleExecutor = zzt();
          com.google.android.libraries.maps.fs.zzd startup = zzJ();
          com.google.android.libraries.maps.nf.zza<zzbs> configProvider = zzaE();
          com.google.android.libraries.maps.hj.zza loaderClock = zzk();
          com.google.android.libraries.maps.ax.zza flagReader = zzaN();
          // Chain of three objects: gl.zzc reads with its own clock and flag reader, gl.zzl is the
          // store over that loader, and gl.zzr is the startup task that holds the store.
          com.google.android.libraries.maps.gl.zzc loader = new com.google.android.libraries.maps.gl.zzc(zzb_4,
              loaderClock, flagReader);
          com.google.android.libraries.maps.gl.zzl store = new com.google.android.libraries.maps.gl.zzl(clock,
              configProvider, loader);
          com.google.android.libraries.maps.gl.zzr task = new com.google.android.libraries.maps.gl.zzr(store);
          // The schedule type is a fixed constant, so exactly one branch of the switch below runs
          // on every creation.
          com.google.android.libraries.maps.fs.zzi scheduleType = com.google.android.libraries.maps.fs.zzi.ON_STARTUP_FULLY_COMPLETE;
          int length = String.valueOf(String.valueOf(task)).length() + 30;
          new StringBuilder(length);
          com.google.android.libraries.maps.ft.zza.zza();
          com.google.android.libraries.maps.fs.zzj startupTask = new com.google.android.libraries.maps.fs.zzj(task,
              scheduleExecutor, scheduleType);
          // The branch is chosen by the constant's ordinal, its position in the fs.zzi enum, not
          // by its name. Reordering the enum's constants would change which executor and wrapper
          // receive the task without any compile error. Ordinals 0 and 1 and 2 go through
          // startup.zze (1 and 2 wrapped in fs.zzf or fs.zze), 3 goes to startup.zzh, and any
          // other value is only logged.
          int ordinal = scheduleType.ordinal();
          switch (ordinal) {
            case 0:
              startup.zze.execute(startupTask);
              break;
            case 1:
              startup.zze.execute(new com.google.android.libraries.maps.fs.zzf(startup, startupTask));
              break;
            case 2:
              startup.zze.execute(new com.google.android.libraries.maps.fs.zze(startup, startupTask));
              break;
            case 3:
              startup.zzh.execute(startupTask);
              break;
            default:
              zzo.zzb("Unsupported StartupTaskScheduleType: %s", scheduleType);
              break;
          }
          // The same store object the scheduled task holds is the one handed to gl.zzi, so both
          // see the same state.
          com.google.android.libraries.maps.gl.zzl checkedStore = com.google.android.libraries.maps.mq.zze.zza(store,
              "Cannot return null from a non-@Nullable @Provides method");
          com.google.android.libraries.maps.hj.zza resultClock = zzk();
          com.google.android.libraries.maps.nf.zza<zzbs> resultConfigProvider = zzaE();
          instance = new com.google.android.libraries.maps.gl.zzi(initializer, handler, executor, checkedStore,
              resultClock, resultConfigProvider);
          zzae = com.google.android.libraries.maps.mq.zzb.zza(zzae, instance);
        }
      }
    }
    return instance;
  }

  /**
   * Second config source: a gl.zzd over its own fresh initializer, the environment, the config
   * provider and the flags. zzaQ() pairs it with the zzaO() result.
   */
  private final Object zzaP() {
    Object instance = zzaf;
    if (instance instanceof com.google.android.libraries.maps.mq.zzc) {
      synchronized (instance) {
        instance = zzaf;
        if (instance instanceof com.google.android.libraries.maps.mq.zzc) {
          com.google.android.libraries.maps.bc.zza initializer = zzT();
          com.google.android.libraries.maps.mo.zza lazyEnvironment = com.google.android.libraries.maps.mq.zzb.zza(zzy_2);
          com.google.android.libraries.maps.nf.zza<zzbs> configProvider = zzaE();
          com.google.android.libraries.maps.mo.zza lazyFlags = com.google.android.libraries.maps.mq.zzb.zza(zzz);
          com.google.android.libraries.maps.gl.zzd result = new com.google.android.libraries.maps.gl.zzd(initializer,
              lazyEnvironment, configProvider, lazyFlags);
          zzaf = com.google.android.libraries.maps.mq.zzb.zza(zzaf, result);
          instance = result;
        }
      }
    }
    return instance;
  }

  /**
   * Combines the gl.zzk objects from zzaO() and zzaP() into gl.zzq, building both first under
   * their own locks. zzaS() casts this result to gl.zzs.
   */
  private final Object zzaQ() {
    Object instance = zzag;
    if (instance instanceof com.google.android.libraries.maps.mq.zzc) {
      synchronized (instance) {
        instance = zzag;
        if (instance instanceof com.google.android.libraries.maps.mq.zzc) {
          Object first = zzaO();
          Object second = zzaP();
          // These calls only create or touch other objects. zzT() here does build one more
          // initializer and queue one more bc.zzb task.
          zzt();
          zzaE();
          com.google.android.libraries.maps.mq.zzb.zza(zzz);
          zzT();
          com.google.android.libraries.maps.gl.zzq result = new com.google.android.libraries.maps.gl.zzq((com.google.android.libraries.maps.gl.zzk) first,
              (com.google.android.libraries.maps.gl.zzk) second);
          zzag = com.google.android.libraries.maps.mq.zzb.zza(zzag, result);
          instance = result;
        }
      }
    }
    return instance;
  }

  /**
   * Tile cache singleton, also exposed by zzA() as et.zzg. zzt() runs first so the background
   * executor exists before the cache is built.
   */
  final com.google.android.libraries.maps.gj.zzc zzaa() {
    Object instance = zzah;
    if (instance instanceof com.google.android.libraries.maps.mq.zzc) {
      synchronized (instance) {
        instance = zzah;
        if (instance instanceof com.google.android.libraries.maps.mq.zzc) {
          zzt();
          instance = new com.google.android.libraries.maps.gj.zzc();
          zzah = com.google.android.libraries.maps.mq.zzb.zza(zzah, instance);
        }
      }
    }
    return (com.google.android.libraries.maps.gj.zzc) instance;
  }

  private final com.google.android.libraries.maps.gj.zzd zzaR() {
    Object instance = zzai_2;
    if (instance instanceof com.google.android.libraries.maps.mq.zzc) {
      synchronized (instance) {
        instance = zzai_2;
        if (instance instanceof com.google.android.libraries.maps.mq.zzc) {
          instance = new com.google.android.libraries.maps.gj.zzd(zzt(), zzaE());
          zzai_2 = com.google.android.libraries.maps.mq.zzb.zza(zzai_2, instance);
        }
      }
    }
    return (com.google.android.libraries.maps.gj.zzd) instance;
  }

  /**
   * Exposed by zzz() as gd.zzg. Java evaluates constructor arguments left to right, so zzk(),
   * zzaR(), zzaE(), zzaa() and then zzaS() run in that order, and zzaS() brings in most of the
   * tile stack before this object is made.
   */
  final com.google.android.libraries.maps.gj.zzh zzab() {
    Object instance = zzaj;
    if (instance instanceof com.google.android.libraries.maps.mq.zzc) {
      synchronized (instance) {
        instance = zzaj;
        if (instance instanceof com.google.android.libraries.maps.mq.zzc) {
          instance = new com.google.android.libraries.maps.gj.zzh(zzk(), zzaR(), zzaE(), zzaa(), zzaS());
          zzaj = com.google.android.libraries.maps.mq.zzb.zza(zzaj, instance);
        }
      }
    }
    return (com.google.android.libraries.maps.gj.zzh) instance;
  }

  /**
   * Assembles gj.zzm from sixteen constructor arguments; zzy() exposes it as gd.zzf. Many calls
   * here only create singletons ahead of time, for example zzV() twice, zzaJ(), zzaL() and zzt().
   * Providers with keys 10, 12 and 13 are created inline and cached in their fields, and the
   * key-11 provider is only cached. Every nested factory takes its own lock while this one is
   * held.
   */
  private final com.google.android.libraries.maps.gj.zzm zzaS() {
    Object instance = zzal_2;
    if (instance instanceof com.google.android.libraries.maps.mq.zzc) {
      synchronized (instance) {
        instance = zzal_2;
        if (instance instanceof com.google.android.libraries.maps.mq.zzc) {
          com.google.android.libraries.maps.ei.zzf events = zzG();
          com.google.android.libraries.maps.hj.zza clock = zzk();
          zzV();
          com.google.android.libraries.maps.nf.zza<zzbs> configProvider = zzaE();
          com.google.android.libraries.maps.mo.zza lazyInitializer = com.google.android.libraries.maps.mq.zzb.zza(zzaF());
          com.google.android.libraries.maps.gk.zzc tracker = zze();
          com.google.android.libraries.maps.mq.zzb.zza(zzaG());
          com.google.android.libraries.maps.mo.zza lazyEnvironment = com.google.android.libraries.maps.mq.zzb.zza(zzy_2);
          zzV();
          com.google.android.libraries.maps.ar.zza recorder = zzaH();
          zzaJ();
          zzaL();
          zzt();
          com.google.android.libraries.maps.at.zzb recorderWrapper = (com.google.android.libraries.maps.at.zzb) new com.google.android.libraries.maps.at.zze(recorder);
          zzt();
          com.google.android.libraries.maps.ij.zzb absent = com.google.android.libraries.maps.ij.zzb.zza;
          new com.google.android.libraries.maps.fu.zzs();
          com.google.android.libraries.maps.gc.zza renderer = zzbk();
          // Provider fields are filled inline here, with the same null check the dedicated
          // provider getters use.
          com.google.android.libraries.maps.nf.zza<com.google.android.libraries.maps.ml.zza> protoProvider = zzY;
          if (protoProvider == null) {
            protoProvider = new zzb<>(this, 10);
            zzY = protoProvider;
          }
          if (zzZ == null) {
            zzZ = new zzb<>(this, 11);
          }
          com.google.android.libraries.maps.gf.zza styles = zzaM();
          com.google.android.libraries.maps.nf.zza<com.google.android.libraries.maps.iz.zza.zza_2> resourceProvider = zzac;
          if (resourceProvider == null) {
            resourceProvider = new zzb<>(this, 12);
            zzac = resourceProvider;
          }
          // zzaQ() returns Object, and the gl.zzq it builds must also be a gl.zzs or this cast
          // throws ClassCastException.
          com.google.android.libraries.maps.gl.zzs loaders = (com.google.android.libraries.maps.gl.zzs) zzaQ();
          com.google.android.libraries.maps.gj.zzc cache = zzaa();
          com.google.android.libraries.maps.fq.zza flagSource = zzF();
          com.google.android.libraries.maps.nf.zza handlerProvider = zzak_2;
          if (handlerProvider == null) {
            handlerProvider = new zzb<>(this, 13);
            zzak_2 = handlerProvider;
          }
          com.google.android.libraries.maps.mo.zza lazyHandler = com.google.android.libraries.maps.mq.zzb.zza(handlerProvider);
          instance = new com.google.android.libraries.maps.gj.zzm(events, clock, configProvider, lazyInitializer,
              tracker, lazyEnvironment, recorderWrapper, absent, renderer, protoProvider, styles, resourceProvider,
              loaders, cache, flagSource, lazyHandler);
          zzal_2 = com.google.android.libraries.maps.mq.zzb.zza(zzal_2, instance);
        }
      }
    }
    return (com.google.android.libraries.maps.gj.zzm) instance;
  }

  /**
   * av.zzb gets the context, clock, device, a lazily wrapped zzaC() provider, the tile object from
   * zzaS() and the environment. zzaD(), zzaG() and zzX().zzk() are called first so those objects
   * exist.
   */
  private final com.google.android.libraries.maps.av.zzb zzaT() {
    Object instance = zzam;
    if (instance instanceof com.google.android.libraries.maps.mq.zzc) {
      synchronized (instance) {
        instance = zzam;
        if (instance instanceof com.google.android.libraries.maps.mq.zzc) {
          com.google.android.libraries.maps.hj.zza clock = zzk();
          com.google.android.libraries.maps.ej.zzc device = zzaB();
          com.google.android.libraries.maps.mo.zza lazyProvider = com.google.android.libraries.maps.mq.zzb.zza(zzaC());
          zzaD();
          com.google.android.libraries.maps.gj.zzm tiles = zzaS();
          com.google.android.libraries.maps.mq.zzb.zza(zzaG());
          com.google.android.libraries.maps.mq.zze.zza(zzX().zzk(),
              "Cannot return null from a non-@Nullable @Provides method");
          new com.google.android.libraries.maps.ev.zza();
          instance = new com.google.android.libraries.maps.av.zzb(zzb_4, clock, device, lazyProvider, tiles, zzc_3);
          zzam = com.google.android.libraries.maps.mq.zzb.zza(zzam, instance);
        }
      }
    }
    return (com.google.android.libraries.maps.av.zzb) instance;
  }

  /**
   * Always yields false in this class, and the value is cached in zzan without a lock.
   */
  private final Boolean zzaU() {
    Boolean value = zzan;
    if (value == null) {
      value = com.google.android.libraries.maps.mq.zze.zza(Boolean.valueOf(false),
          "Cannot return null from a non-@Nullable @Provides method");
      zzan = value;
    }
    return value;
  }

  private final com.google.android.libraries.maps.nf.zza<zzdj> zzaV() {
    com.google.android.libraries.maps.nf.zza<zzdj> provider = zzao;
    if (provider == null) {
      provider = new zzb<>(this, 14);
      zzao = provider;
    }
    return provider;
  }

  /**
   * Builds fg.zzd from a single context. The calls before it create zzaT(), zzt(), zzaV() and the
   * loader behind zzX(), so those exist before fg.zzd. zzac() turns this object into the store
   * used by zzaY() and zzay().
   */
  private final com.google.android.libraries.maps.fg.zzd zzaW() {
    Object instance = zzap;
    if (instance instanceof com.google.android.libraries.maps.mq.zzc) {
      synchronized (instance) {
        instance = zzap;
        if (instance instanceof com.google.android.libraries.maps.mq.zzc) {
          // Uses the module's context when zza_5.zzb is set and falls back to the component
          // context otherwise.
          Context context = com.google.android.libraries.maps.mq.zze.zza(zza_5.zzb != null ? zza_5.zzb : zzb_4,
              "Cannot return null from a non-@Nullable @Provides method");
          new com.google.android.libraries.maps.eq.zzl();
          new com.google.android.libraries.maps.fc.zza();
          zzaT();
          zzt();
          zzaU().booleanValue();
          com.google.android.libraries.maps.mq.zzb.zza(zzaC());
          zzaV();
          com.google.android.libraries.maps.mq.zze.zza(zzX().zzk(),
              "Cannot return null from a non-@Nullable @Provides method");
          new com.google.android.libraries.maps.hr.zza();
          new com.google.android.libraries.maps.ev.zzb();
          com.google.android.libraries.maps.mq.zzb.zza(zzz);
          instance = com.google.android.libraries.maps.mq.zze.zza(new com.google.android.libraries.maps.fg.zzd(context),
              "Cannot return null from a non-@Nullable @Provides method");
          zzap = com.google.android.libraries.maps.mq.zzb.zza(zzap, instance);
        }
      }
    }
    return (com.google.android.libraries.maps.fg.zzd) instance;
  }

  /**
   * Store singleton derived from zzaW(). zzay() calls this four times and receives the same
   * instance each time.
   */
  final com.google.android.libraries.maps.nh.zzd zzac() {
    Object instance = zzaq;
    if (instance instanceof com.google.android.libraries.maps.mq.zzc) {
      synchronized (instance) {
        instance = zzaq;
        if (instance instanceof com.google.android.libraries.maps.mq.zzc) {
          instance = com.google.android.libraries.maps.mq.zze.zza(com.google.android.libraries.maps.fg.zzp.zza(zzaW()),
              "Cannot return null from a non-@Nullable @Provides method");
          zzaq = com.google.android.libraries.maps.mq.zzb.zza(zzaq, instance);
        }
      }
    }
    return (com.google.android.libraries.maps.nh.zzd) instance;
  }

  private final com.google.android.libraries.maps.nf.zza<com.google.android.libraries.maps.es.zzk> zzaX() {
    com.google.android.libraries.maps.nf.zza<com.google.android.libraries.maps.es.zzk> provider = zzas;
    if (provider == null) {
      provider = new zzb<>(this, 15);
      zzas = provider;
    }
    return provider;
  }

  /**
   * Request source shared by zzaZ(), zzbc() and zzav().
   */
  private final com.google.android.libraries.maps.es.zzh zzaY() {
    Object instance = zzat;
    if (instance instanceof com.google.android.libraries.maps.mq.zzc) {
      synchronized (instance) {
        instance = zzat;
        if (instance instanceof com.google.android.libraries.maps.mq.zzc) {
          com.google.android.libraries.maps.nf.zza<com.google.android.libraries.maps.nh.zzd> storeProvider = zzar;
          if (storeProvider == null) {
            storeProvider = new zzb<>(this, 5);
            zzar = storeProvider;
          }
          com.google.android.libraries.maps.nf.zza<com.google.android.libraries.maps.es.zzk> requests = zzaX();
          Object withStore = new com.google.android.libraries.maps.es.zza(storeProvider, requests);
          com.google.android.libraries.maps.nf.zza<com.google.android.libraries.maps.es.zzk> directRequests = zzaX();
          com.google.android.libraries.maps.es.zzc direct = new com.google.android.libraries.maps.es.zzc(directRequests);
          // zzaU() is false, so the ternary picks direct, the es.zzc built over the key-15 request
          // provider. withStore, which also takes the key-5 store provider, would be chosen only
          // if zzaU() returned true.
          instance = com.google.android.libraries.maps.mq.zze.zza(!zzaU().booleanValue() ? direct : withStore,
              "Cannot return null from a non-@Nullable @Provides method");
          zzat = com.google.android.libraries.maps.mq.zzb.zza(zzat, instance);
        }
      }
    }
    return (com.google.android.libraries.maps.es.zzh) instance;
  }

  /**
   * Not cached: each call builds a new es.zzg. Its URL comes from the static eq.zzl.zza(), and its
   * callback zzp wraps the key-16 provider. zzf() is called for its effect of creating the loader
   * through zzat(); the Runnable it returns is not kept. zzad() and zzay() each call this once
   * inside their own locks, so each gets a different es.zzg.
   */
  private final com.google.android.libraries.maps.es.zzg zzaZ() {
    new com.google.android.libraries.maps.eq.zzl();
    com.google.android.libraries.maps.es.zzh source = zzaY();
    com.google.android.libraries.maps.ek.zze events = zzV();
    zzf();
    com.google.android.libraries.maps.nf.zza<zzet> provider = zzau_2;
    if (provider == null) {
      provider = new zzb<>(this, 16);
      zzau_2 = provider;
    }
    zzp callback = new zzp(provider);
    return com.google.android.libraries.maps.mq.zze.zza(new com.google.android.libraries.maps.es.zzg(com.google.android.libraries.maps.eq.zzl.zza(),
        source, events, callback), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Not cached: every call wraps the key-17 provider with mq.zzb.zza and returns a new eu.zzv.
   */
  private final Runnable zzba() {
    com.google.android.libraries.maps.nf.zza provider = zzav;
    if (provider == null) {
      provider = new zzb<>(this, 17);
      zzav = provider;
    }
    com.google.android.libraries.maps.mo.zza lazyLoader = com.google.android.libraries.maps.mq.zzb.zza(provider);
    return com.google.android.libraries.maps.mq.zze.zza(new com.google.android.libraries.maps.eu.zzv(lazyLoader),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  private final com.google.android.libraries.maps.nf.zza<com.google.android.libraries.maps.le.zzq> zzbb() {
    com.google.android.libraries.maps.nf.zza<com.google.android.libraries.maps.le.zzq> provider = zzaw;
    if (provider == null) {
      provider = new zzb<>(this, 18);
      zzaw = provider;
    }
    return provider;
  }

  /**
   * Singleton es.zzg whose URL comes from fl.zzq.zza() and whose callback fl.zzc wraps the key-18
   * provider. zzad() and zzay() both use this same instance as their secondary client.
   */
  private final com.google.android.libraries.maps.es.zzg zzbc() {
    Object instance = zzax;
    if (instance instanceof com.google.android.libraries.maps.mq.zzc) {
      synchronized (instance) {
        instance = zzax;
        if (instance instanceof com.google.android.libraries.maps.mq.zzc) {
          new com.google.android.libraries.maps.fl.zzq();
          com.google.android.libraries.maps.es.zzh source = zzaY();
          com.google.android.libraries.maps.ek.zze events = zzV();
          zzba();
          com.google.android.libraries.maps.nf.zza<com.google.android.libraries.maps.le.zzq> provider = zzbb();
          URL url = com.google.android.libraries.maps.fl.zzq.zza();
          com.google.android.libraries.maps.fl.zzc callback = new com.google.android.libraries.maps.fl.zzc(provider);
          instance = com.google.android.libraries.maps.mq.zze.zza(new com.google.android.libraries.maps.es.zzg(url,
              source, events, callback), "Cannot return null from a non-@Nullable @Provides method");
          zzax = com.google.android.libraries.maps.mq.zzb.zza(zzax, instance);
        }
      }
    }
    return (com.google.android.libraries.maps.es.zzg) instance;
  }

  /**
   * fi.zzj combines the per-call primary from zzaZ(), the absent ij.zzb.zza value, and the shared
   * secondary from zzbc(). Because the result is cached, the primary built here is made only once.
   */
  final com.google.android.libraries.maps.fi.zzj zzad() {
    Object instance = zzay;
    if (instance instanceof com.google.android.libraries.maps.mq.zzc) {
      synchronized (instance) {
        instance = zzay;
        if (instance instanceof com.google.android.libraries.maps.mq.zzc) {
          com.google.android.libraries.maps.es.zzg primary = zzaZ();
          zzaa absent = com.google.android.libraries.maps.mq.zze.zza(com.google.android.libraries.maps.ij.zzb.zza,
              "Cannot return null from a non-@Nullable @Provides method");
          com.google.android.libraries.maps.es.zzg secondary = zzbc();
          com.google.android.libraries.maps.fi.zzj result = new com.google.android.libraries.maps.fi.zzj(primary,
              absent, secondary);
          zzay = com.google.android.libraries.maps.mq.zzb.zza(zzay, result);
          instance = result;
        }
      }
    }
    return (com.google.android.libraries.maps.fi.zzj) instance;
  }

  /**
   * Wraps the event object from zzV() once.
   */
  final com.google.android.libraries.maps.fi.zzl zzae() {
    Object instance = zzaz;
    if (instance instanceof com.google.android.libraries.maps.mq.zzc) {
      synchronized (instance) {
        instance = zzaz;
        if (instance instanceof com.google.android.libraries.maps.mq.zzc) {
          instance = new com.google.android.libraries.maps.fi.zzl(zzV());
          zzaz = com.google.android.libraries.maps.mq.zzb.zza(zzaz, instance);
        }
      }
    }
    return (com.google.android.libraries.maps.fi.zzl) instance;
  }

  /**
   * Holds the parameters passed to the constructor; nothing else is built here.
   */
  final com.google.android.libraries.maps.fi.zza zzaf() {
    Object instance = zzaA;
    if (instance instanceof com.google.android.libraries.maps.mq.zzc) {
      synchronized (instance) {
        instance = zzaA;
        if (instance instanceof com.google.android.libraries.maps.mq.zzc) {
          instance = new com.google.android.libraries.maps.fi.zza(zzE);
          zzaA = com.google.android.libraries.maps.mq.zzb.zza(zzaA, instance);
        }
      }
    }
    return (com.google.android.libraries.maps.fi.zza) instance;
  }

  /**
   * Built from the clock and the event object.
   */
  final com.google.android.libraries.maps.fi.zzh zzag() {
    Object instance = zzaB;
    if (instance instanceof com.google.android.libraries.maps.mq.zzc) {
      synchronized (instance) {
        instance = zzaB;
        if (instance instanceof com.google.android.libraries.maps.mq.zzc) {
          instance = new com.google.android.libraries.maps.fi.zzh(zzk(), zzV());
          zzaB = com.google.android.libraries.maps.mq.zzb.zza(zzaB, instance);
        }
      }
    }
    return (com.google.android.libraries.maps.fi.zzh) instance;
  }

  /**
   * The account object. zzaj() and zzay() store it in a fz.zzd variable, so fy.zzb must be that
   * type. zzai() and zzbi() also depend on it.
   */
  final com.google.android.libraries.maps.fy.zzb zzah() {
    com.google.android.libraries.maps.fy.zzb value = zzaC;
    if (value == null) {
      value = new com.google.android.libraries.maps.fy.zzb();
      zzaC = value;
    }
    return value;
  }

  /**
   * Consent object. zzah() runs first so the account exists, but the value itself comes from the
   * static fy.zza.zzc(), not from that account instance.
   */
  final com.google.android.libraries.maps.fz.zzc zzai() {
    com.google.android.libraries.maps.fz.zzc value = zzaD;
    if (value == null) {
      zzah();
      value = com.google.android.libraries.maps.mq.zze.zza(com.google.android.libraries.maps.fy.zza.zzc(),
          "Cannot return null from a non-@Nullable @Provides method");
      zzaD = value;
    }
    return value;
  }

  private final com.google.android.libraries.maps.ai.zza zzbd() {
    Object instance = zzaF;
    if (instance instanceof com.google.android.libraries.maps.mq.zzc) {
      synchronized (instance) {
        instance = zzaF;
        if (instance instanceof com.google.android.libraries.maps.mq.zzc) {
          zzt();
          instance = new com.google.android.libraries.maps.ai.zza();
          zzaF = com.google.android.libraries.maps.mq.zzb.zza(zzaF, instance);
        }
      }
    }
    return (com.google.android.libraries.maps.ai.zza) instance;
  }

  /**
   * Builds eq.zzc, which receives a zzy builder filled with facts about the app, device, display,
   * consent and account. The builder is passed on rather than a built message. The work is
   * bracketed by ft.zza.zzc() and ft.zza.zzd() and runs once, under zzaH's lock. zzak() is the
   * only other caller in this class.
   */
  final com.google.android.libraries.maps.eq.zzc zzaj() {
    Object instance = zzaH;
    if (instance instanceof com.google.android.libraries.maps.mq.zzc) {
      synchronized (instance) {
        instance = zzaH;
        if (instance instanceof com.google.android.libraries.maps.mq.zzc) {
          com.google.android.libraries.maps.fz.zzd account = zzah();
          com.google.android.libraries.maps.fz.zzc consent = zzai();
          // zzaE is filled here with the RELEASE value only if it is still null. Nothing else in
          // this class reads it.
          if (zzaE == null) {
            zzaE = com.google.android.libraries.maps.mq.zze.zza(zzdz.RELEASE,
                "Cannot return null from a non-@Nullable @Provides method");
          }
          com.google.android.libraries.maps.ej.zzc device = zzaB();
          com.google.android.libraries.maps.ai.zza extras = zzbd();
          com.google.android.libraries.maps.nf.zza<zzey> scopeConfigProvider = zzaG;
          if (scopeConfigProvider == null) {
            scopeConfigProvider = new zzb<>(this, 25);
            zzaG = scopeConfigProvider;
          }
          com.google.android.libraries.maps.ez.zza registry = zzaI();
          com.google.android.libraries.maps.nf.zza<zzdj> scopeFactoryProvider = zzaV();
          // Values read before filling the message. accountValue and contextValue can be null, and
          // the account, context and logging-id fields below are written only when both are set.
          String accountValue = account.zza();
          String contextValue = com.google.android.libraries.maps.eq.zzd.zza(zzb_4);
          com.google.android.libraries.maps.ft.zza.zzc();
          long startTime = account.zzb();
          Resources resources = zzb_4.getResources();
          // Builds the client description message field by field.
          zzy.zza builder = (zzy.zza) zzy.zzO.zzf();
          // Every write below repeats one pattern. If the builder's zzc_3 flag is set, zzb() is
          // called and the flag cleared. Then zzb_4 is cast to zzy, a bit is OR-ed into zza_6 or
          // zzb_5, and the matching field is set. A new write must keep the flag check and pair
          // its field with its own bit.
          zzy message;
          // Flag override read with a null default. The zzc field and bit 1 are written only when
          // a value is present.
          String override = zzd_3.zza(com.google.android.libraries.maps.fo.zzg.zzq, null);
          if (override != null) {
            if (builder.zzc_3) {
              builder.zzb();
              builder.zzc_3 = false;
            }
            message = (zzy) builder.zzb_4;
            // getClass() here and before later string writes throws NullPointerException on a null
            // value, so a missing required string fails at this point.
            override.getClass();
            message.zza_6 |= 1;
            message.zzc = override;
          }
          // zzF.zza() must not return null, because appValue.getClass() on the next write would
          // throw.
          String appValue = zzF.zza();
          if (builder.zzc_3) {
            builder.zzb();
            builder.zzc_3 = false;
          }
          message = (zzy) builder.zzb_4;
          appValue.getClass();
          message.zza_6 |= 4;
          message.zze = appValue;
          if (builder.zzc_3) {
            builder.zzb();
            builder.zzc_3 = false;
          }
          message = (zzy) builder.zzb_4;
          message.zza_6 |= 0x80;
          message.zzh = true;
          if (builder.zzc_3) {
            builder.zzb();
            builder.zzc_3 = false;
          }
          message = (zzy) builder.zzb_4;
          message.zza_6 |= 0x1000;
          message.zzl = true;
          // device.zza is a Context, since getPackageManager() is called on it below. The flag
          // comes from ej.zze.zza on that context.
          boolean contextFlag = com.google.android.libraries.maps.ej.zze.zza(device.zza);
          if (builder.zzc_3) {
            builder.zzb();
            builder.zzc_3 = false;
          }
          message = (zzy) builder.zzb_4;
          message.zza_6 |= 0x2000000;
          message.zzu = contextFlag;
          // True only when the package manager reports the telephony feature.
          boolean hasTelephony = device.zza.getPackageManager()
              .hasSystemFeature("android.hardware.telephony");
          if (builder.zzc_3) {
            builder.zzb();
            builder.zzc_3 = false;
          }
          message = (zzy) builder.zzb_4;
          message.zza_6 |= 0x10000000;
          message.zzv = hasTelephony;
          // Stores the negation of the static ej.zzc.zzd() result.
          boolean systemFlag = !com.google.android.libraries.maps.ej.zzc.zzd();
          if (builder.zzc_3) {
            builder.zzb();
            builder.zzc_3 = false;
          }
          message = (zzy) builder.zzb_4;
          message.zza_6 |= 0x20000000;
          message.zzw = systemFlag;
          // The display submessage gets its own builder. Its raw densityDpi goes into zzb with bit
          // 1, and it is built with zzg() and attached at zzq with bit 0x100000.
          com.google.android.libraries.maps.ml.zzp.zze.zza displayBuilder = (com.google.android.libraries.maps.ml.zzp.zze.zza) com.google.android.libraries.maps.ml.zzp.zze.zzc.zzf();
          int densityDpi = resources.getDisplayMetrics().densityDpi;
          if (displayBuilder.zzc_3) {
            displayBuilder.zzb();
            displayBuilder.zzc_3 = false;
          }
          com.google.android.libraries.maps.ml.zzp.zze displayMessage = (com.google.android.libraries.maps.ml.zzp.zze) displayBuilder.zzb_4;
          displayMessage.zza |= 1;
          displayMessage.zzb = densityDpi;
          if (builder.zzc_3) {
            builder.zzb();
            builder.zzc_3 = false;
          }
          message = (zzy) builder.zzb_4;
          com.google.android.libraries.maps.ml.zzp.zze display = (com.google.android.libraries.maps.ml.zzp.zze) displayBuilder.zzg();
          display.getClass();
          message.zzq = display;
          message.zza_6 |= 0x100000;
          int bucketDpi = resources.getDisplayMetrics().densityDpi;
          // Density bucket from densityDpi: above 300 is VERY_HIGH, above 200 is HIGH, else LOW.
          // Worked examples: 320 gives VERY_HIGH, 300 gives HIGH because the test is strict, 240
          // gives HIGH and 160 gives LOW. The enum's number, not the raw dpi, is stored in zzp_2.
          zzy.zzb density = bucketDpi > 300 ? zzy.zzb.VERY_HIGH
              : bucketDpi > 200 ? zzy.zzb.HIGH : zzy.zzb.LOW;
          if (builder.zzc_3) {
            builder.zzb();
            builder.zzc_3 = false;
          }
          message = (zzy) builder.zzb_4;
          message.zzp_2 = density.getNumber();
          message.zza_6 |= 0x80000;
          if (builder.zzc_3) {
            builder.zzb();
            builder.zzc_3 = false;
          }
          message = (zzy) builder.zzb_4;
          // zzD must be non-null here, or the first zzaj() call throws.
          zzD.getClass();
          message.zza_6 |= 0x200;
          message.zzi = zzD;
          if (builder.zzc_3) {
            builder.zzb();
            builder.zzc_3 = false;
          }
          message = (zzy) builder.zzb_4;
          message.zza_6 |= 0x4000;
          // Fixed string written into zzm with bit 0x4000.
          message.zzm = "SYSTEM";
          // The platform API level as decimal text, so for example level 30 is stored as "30".
          String sdkVersion = String.valueOf(Build.VERSION.SDK_INT);
          if (builder.zzc_3) {
            builder.zzb();
            builder.zzc_3 = false;
          }
          message = (zzy) builder.zzb_4;
          sdkVersion.getClass();
          message.zza_6 |= 0x800000;
          message.zzt = sdkVersion;
          // Version of the Google Play services APK as reported by GoogleApiAvailability for the
          // application context, stored in zzF under zzb_5.
          int apkVersion = GoogleApiAvailability.getInstance().getApkVersion(zzb_4.getApplicationContext());
          if (builder.zzc_3) {
            builder.zzb();
            builder.zzc_3 = false;
          }
          message = (zzy) builder.zzb_4;
          message.zzb_5 |= 0x200;
          message.zzF = apkVersion;
          if (builder.zzc_3) {
            builder.zzb();
            builder.zzc_3 = false;
          }
          message = (zzy) builder.zzb_4;
          message.zzb_5 |= 0x40;
          // Value taken from account.zzb() before the builder was created, stored in zzC.
          message.zzC = startTime;
          // zzF.zza() is called again and its result is written over zze, so zze holds this second
          // result.
          String appValueAgain = zzF.zza();
          if (builder.zzc_3) {
            builder.zzb();
            builder.zzc_3 = false;
          }
          message = (zzy) builder.zzb_4;
          appValueAgain.getClass();
          message.zza_6 |= 4;
          message.zze = appValueAgain;
          // Only when consent.zzb().zza() is true is the value from consent.zzb().zzb() turned to
          // text and stored in zzB. Otherwise zzB and its bit stay unset.
          if (consent.zzb().zza()) {
            String consentValue = ((com.google.android.libraries.maps.fz.zzb) consent.zzb().zzb()).toString();
            if (builder.zzc_3) {
              builder.zzb();
              builder.zzc_3 = false;
            }
            message = (zzy) builder.zzb_4;
            consentValue.getClass();
            message.zzb_5 |= 0x20;
            message.zzB = consentValue;
          }
          // The consent state number is always written, whether or not the optional value above
          // was present.
          com.google.android.libraries.maps.ml.zzp.zza consentState = consent.zza();
          if (builder.zzc_3) {
            builder.zzb();
            builder.zzc_3 = false;
          }
          message = (zzy) builder.zzb_4;
          message.zzL = consentState.getNumber();
          message.zzb_5 |= 0x200000;
          // Both values must be non-null. If the account value is null, for example, none of
          // zzz_2, zzA or zzn is set, and the content resolver is not queried.
          if (contextValue != null && accountValue != null) {
            if (builder.zzc_3) {
              builder.zzb();
              builder.zzc_3 = false;
            }
            message = (zzy) builder.zzb_4;
            contextValue.getClass();
            message.zzb_5 |= 8;
            message.zzz_2 = contextValue;
            if (builder.zzc_3) {
              builder.zzb();
              builder.zzc_3 = false;
            }
            message = (zzy) builder.zzb_4;
            accountValue.getClass();
            message.zzb_5 |= 0x10;
            message.zzA = accountValue;
            // Reads the setting named here with an empty-string default. The result is written
            // into zzn even when it is that default.
            String loggingId = com.google.android.libraries.maps.hi.zza.zza(zzb_4.getContentResolver(),
                "logging_id2", "");
            if (builder.zzc_3) {
              builder.zzb();
              builder.zzc_3 = false;
            }
            message = (zzy) builder.zzb_4;
            loggingId.getClass();
            message.zza_6 |= 0x8000;
            message.zzn = loggingId;
          }
          com.google.android.libraries.maps.ft.zza.zzd();
          instance = com.google.android.libraries.maps.mq.zze.zza(new com.google.android.libraries.maps.eq.zzc(zzd_3,
              zzF, builder, extras, scopeConfigProvider, registry, scopeFactoryProvider),
              "Cannot return null from a non-@Nullable @Provides method");
          zzaH = com.google.android.libraries.maps.mq.zzb.zza(zzaH, instance);
        }
      }
    }
    return (com.google.android.libraries.maps.eq.zzc) instance;
  }

  /**
   * Wraps the eq.zzc from zzaj(), so the first call here builds the full description message.
   */
  final zzv zzak() {
    Object instance = zzaI;
    if (instance instanceof com.google.android.libraries.maps.mq.zzc) {
      synchronized (instance) {
        instance = zzaI;
        if (instance instanceof com.google.android.libraries.maps.mq.zzc) {
          instance = new zzv(zzaj());
          zzaI = com.google.android.libraries.maps.mq.zzb.zza(zzaI, instance);
        }
      }
    }
    return (zzv) instance;
  }

  /**
   * zzk() is called only so the clock exists. fi.zzn takes just the event object.
   */
  final com.google.android.libraries.maps.fi.zzn zzal() {
    Object instance = zzaJ;
    if (instance instanceof com.google.android.libraries.maps.mq.zzc) {
      synchronized (instance) {
        instance = zzaJ;
        if (instance instanceof com.google.android.libraries.maps.mq.zzc) {
          zzk();
          com.google.android.libraries.maps.ek.zze events = zzV();
          instance = new com.google.android.libraries.maps.fi.zzn(events);
          zzaJ = com.google.android.libraries.maps.mq.zzb.zza(zzaJ, instance);
        }
      }
    }
    return (com.google.android.libraries.maps.fi.zzn) instance;
  }

  /**
   * Built from the clock and the flags.
   */
  final com.google.android.libraries.maps.fi.zzg zzam() {
    Object instance = zzaK;
    if (instance instanceof com.google.android.libraries.maps.mq.zzc) {
      synchronized (instance) {
        instance = zzaK;
        if (instance instanceof com.google.android.libraries.maps.mq.zzc) {
          instance = new com.google.android.libraries.maps.fi.zzg(zzk(), zzd_3);
          zzaK = com.google.android.libraries.maps.mq.zzb.zza(zzaK, instance);
        }
      }
    }
    return (com.google.android.libraries.maps.fi.zzg) instance;
  }

  /**
   * zzf built from the context and the device object from zzaB().
   */
  final zzf zzan() {
    Object instance = zzaL;
    if (instance instanceof com.google.android.libraries.maps.mq.zzc) {
      synchronized (instance) {
        instance = zzaL;
        if (instance instanceof com.google.android.libraries.maps.mq.zzc) {
          instance = new zzf(zzb_4, zzaB());
          zzaL = com.google.android.libraries.maps.mq.zzb.zza(zzaL, instance);
        }
      }
    }
    return (zzf) instance;
  }

  /**
   * Key-32 provider of thread pools. zzt(), zzw(), zzx() and zzbg() wrap it with mq.zzb.zza and
   * pass it to fv.zzo.zza.
   */
  final com.google.android.libraries.maps.nf.zza<zzai> zzao() {
    com.google.android.libraries.maps.nf.zza<zzai> provider = zzaM;
    if (provider == null) {
      provider = new zzb<>(this, 32);
      zzaM = provider;
    }
    return provider;
  }

  /**
   * Plain singleton request factory, passed into fg.zzc by zzap().
   */
  private final com.google.android.libraries.maps.eq.zzq zzbe() {
    Object instance = zzaO;
    if (instance instanceof com.google.android.libraries.maps.mq.zzc) {
      synchronized (instance) {
        instance = zzaO;
        if (instance instanceof com.google.android.libraries.maps.mq.zzc) {
          instance = new com.google.android.libraries.maps.eq.zzq();
          zzaO = com.google.android.libraries.maps.mq.zzb.zza(zzaO, instance);
        }
      }
    }
    return (com.google.android.libraries.maps.eq.zzq) instance;
  }

  /**
   * Builds fg.zzs from the context, the wrapped key-33 provider, the loader config from zzX() and
   * the background executor. It is returned under the zzt interface type.
   */
  private final zzt zzbf() {
    Object instance = zzaQ;
    if (instance instanceof com.google.android.libraries.maps.mq.zzc) {
      synchronized (instance) {
        instance = zzaQ;
        if (instance instanceof com.google.android.libraries.maps.mq.zzc) {
          com.google.android.libraries.maps.nf.zza provider = zzaP;
          if (provider == null) {
            provider = new zzb<>(this, 33);
            zzaP = provider;
          }
          com.google.android.libraries.maps.mo.zza lazyProvider = com.google.android.libraries.maps.mq.zzb.zza(provider);
          com.google.android.libraries.maps.et.zza config = zzX();
          zzaj executor = zzt();
          instance = com.google.android.libraries.maps.mq.zze.zza(new com.google.android.libraries.maps.fg.zzs(zzb_4,
              lazyProvider, config, executor), "Cannot return null from a non-@Nullable @Provides method");
          zzaQ = com.google.android.libraries.maps.mq.zzb.zza(zzaQ, instance);
        }
      }
    }
    return (zzt) instance;
  }

  /**
   * Network executor: fv.zzo.zza picks the network pool from the wrapped pool provider, and
   * jj.zzai.zza adapts the result to zzaj. It is cached without a lock. zzap() and zzay() use it,
   * and all four zzay() uses receive the same executor.
   */
  private final zzaj zzbg() {
    zzaj executor = zzaR;
    if (executor == null) {
      com.google.android.libraries.maps.mo.zza lazyPools = com.google.android.libraries.maps.mq.zzb.zza(zzao());
      com.google.android.libraries.maps.hj.zza clock = zzk();
      executor = com.google.android.libraries.maps.mq.zze.zza(com.google.android.libraries.maps.jj.zzai.zza(com.google.android.libraries.maps.fv.zzo.zza(lazyPools,
          zzal.NETWORK_THREADPOOL, clock)), "Cannot return null from a non-@Nullable @Provides method");
      zzaR = executor;
    }
    return executor;
  }

  /**
   * Builds fetcher fg.zzc from twelve arguments and caches it. The providers with keys 2 and 3 are
   * created inline, and zzT() contributes a fresh initializer, which queues another task.
   */
  final com.google.android.libraries.maps.ey.zzb zzap() {
    Object instance = zzaS;
    if (instance instanceof com.google.android.libraries.maps.mq.zzc) {
      synchronized (instance) {
        instance = zzaS;
        if (instance instanceof com.google.android.libraries.maps.mq.zzc) {
          com.google.android.libraries.maps.nf.zza coordinatorProvider = zzK;
          if (coordinatorProvider == null) {
            coordinatorProvider = new zzb<>(this, 2);
            zzK = coordinatorProvider;
          }
          com.google.android.libraries.maps.mo.zza lazyCoordinator = com.google.android.libraries.maps.mq.zzb.zza(coordinatorProvider);
          com.google.android.libraries.maps.nf.zza reporterProvider = zzaN;
          if (reporterProvider == null) {
            reporterProvider = new zzb<>(this, 3);
            zzaN = reporterProvider;
          }
          com.google.android.libraries.maps.mo.zza lazyReporter = com.google.android.libraries.maps.mq.zzb.zza(reporterProvider);
          com.google.android.libraries.maps.eq.zzq requestFactory = zzbe();
          com.google.android.libraries.maps.hj.zza clock = zzk();
          zzt loader = zzbf();
          com.google.android.libraries.maps.fs.zzd startup = zzJ();
          zzaj networkExecutor = zzbg();
          com.google.android.libraries.maps.ej.zzc device = zzaB();
          // The list is a fixed string followed by the simple class names of four nested message
          // types. Renaming any of those classes changes the list contents without a compile
          // error.
          List typeNames = com.google.android.libraries.maps.mq.zze.zza(zzcv.zza("zzu",
              zzdc.zza.class.getSimpleName(), zzfj.zzd.class.getSimpleName(),
              zzfw.zza.class.getSimpleName(), zzfh.zza.class.getSimpleName()),
              "Cannot return null from a non-@Nullable @Provides method");
          com.google.android.libraries.maps.bc.zza initializer = zzT();
          com.google.android.libraries.maps.nf.zza<zzdj> scopeFactoryProvider = zzaV();
          // The same begin and end pair as in zzaj() and zzat() brackets the fetcher's
          // construction.
          com.google.android.libraries.maps.ft.zza.zzc();
          com.google.android.libraries.maps.fg.zzc fetcher = new com.google.android.libraries.maps.fg.zzc(lazyCoordinator,
              lazyReporter, requestFactory, zzc_3, clock, loader, startup, networkExecutor, device, typeNames,
              initializer, scopeFactoryProvider);
          com.google.android.libraries.maps.ft.zza.zzd();
          instance = com.google.android.libraries.maps.mq.zze.zza(fetcher,
              "Cannot return null from a non-@Nullable @Provides method");
          zzaS = com.google.android.libraries.maps.mq.zzb.zza(zzaS, instance);
        }
      }
    }
    return (com.google.android.libraries.maps.ey.zzb) instance;
  }

  /**
   * Raw provider with key 0. zzat() wraps it as one of the requester's inputs.
   */
  final com.google.android.libraries.maps.nf.zza zzaq() {
    com.google.android.libraries.maps.nf.zza provider = zzaT;
    if (provider == null) {
      provider = new zzb<>(this, 0);
      zzaT = provider;
    }
    return provider;
  }

  final com.google.android.libraries.maps.nf.zza<com.google.android.libraries.maps.eu.zzai> zzar() {
    com.google.android.libraries.maps.nf.zza<com.google.android.libraries.maps.eu.zzai> provider = zzaU;
    if (provider == null) {
      provider = new zzb<>(this, 34);
      zzaU = provider;
    }
    return provider;
  }

  final PseudonymousIdToken zzas() {
    Object instance = zzaV;
    if (instance instanceof com.google.android.libraries.maps.mq.zzc) {
      synchronized (instance) {
        instance = zzaV;
        if (instance instanceof com.google.android.libraries.maps.mq.zzc) {
          com.google.android.libraries.maps.ft.zza.zzc();
          com.google.android.libraries.maps.ft.zza.zzd();
          zzaV = com.google.android.libraries.maps.mq.zzb.zza(zzaV, null);
          instance = null;
        }
      }
    }
    return (PseudonymousIdToken) instance;
  }

  /**
   * zzu singleton shared by zzat(), which passes it to eu.zzf, and by zzJ(), which passes it to
   * fs.zzd.
   */
  private final zzu zzbh() {
    Object instance = zzaX;
    if (instance instanceof com.google.android.libraries.maps.mq.zzc) {
      synchronized (instance) {
        instance = zzaX;
        if (instance instanceof com.google.android.libraries.maps.mq.zzc) {
          instance = new zzu();
          zzaX = com.google.android.libraries.maps.mq.zzb.zza(zzaX, instance);
        }
      }
    }
    return (zzu) instance;
  }

  /**
   * Builds the loader eu.zzk from a scheduler, a file source, an updater around a requester, and a
   * cache, plus the background executor, clock, environment and several wrapped providers.
   * Providers with keys 37 to 41 are created inline. zzX(), and through it most of the
   * configuration getters, read from the loader built here.
   */
  final com.google.android.libraries.maps.eu.zzl zzat() {
    Object instance = zzbc;
    if (instance instanceof com.google.android.libraries.maps.mq.zzc) {
      synchronized (instance) {
        instance = zzbc;
        if (instance instanceof com.google.android.libraries.maps.mq.zzc) {
          zzaj executor = zzt();
          com.google.android.libraries.maps.hj.zza clock = zzk();
          com.google.android.libraries.maps.mo.zza lazyFirst = com.google.android.libraries.maps.mq.zzb.zza(zzaq());
          com.google.android.libraries.maps.mo.zza lazyEnvironment = com.google.android.libraries.maps.mq.zzb.zza(zzy_2);
          com.google.android.libraries.maps.mo.zza lazySecond = com.google.android.libraries.maps.mq.zzb.zza(zzar());
          com.google.android.libraries.maps.nf.zza tokenProvider = zzaW;
          if (tokenProvider == null) {
            tokenProvider = new zzb<>(this, 37);
            zzaW = tokenProvider;
          }
          com.google.android.libraries.maps.mo.zza lazyToken = com.google.android.libraries.maps.mq.zzb.zza(tokenProvider);
          com.google.android.libraries.maps.mo.zza lazyInitializer = com.google.android.libraries.maps.mq.zzb.zza(zzaF());
          com.google.android.libraries.maps.ek.zze events = zzV();
          zzu sessionSource = zzbh();
          // The cache is eu.zzf over the event object and the zzu source from zzbh(), passed
          // through mq.zze.zza under the eu.zzc type.
          com.google.android.libraries.maps.eu.zzc cache = com.google.android.libraries.maps.mq.zze.zza(new com.google.android.libraries.maps.eu.zzf(events,
              sessionSource), "Cannot return null from a non-@Nullable @Provides method");
          com.google.android.libraries.maps.nf.zza provider38 = zzaY;
          if (provider38 == null) {
            provider38 = new zzb<>(this, 38);
            zzaY = provider38;
          }
          com.google.android.libraries.maps.mq.zzb.zza(provider38);
          com.google.android.libraries.maps.nf.zza cacheProvider = zzaZ;
          if (cacheProvider == null) {
            cacheProvider = new zzb<>(this, 39);
            zzaZ = cacheProvider;
          }
          com.google.android.libraries.maps.mq.zzb.zza(cacheProvider);
          com.google.android.libraries.maps.nf.zza sessionProvider = zzba;
          if (sessionProvider == null) {
            sessionProvider = new zzb<>(this, 40);
            zzba = sessionProvider;
          }
          com.google.android.libraries.maps.mo.zza lazySession = com.google.android.libraries.maps.mq.zzb.zza(sessionProvider);
          com.google.android.libraries.maps.nf.zza tileProvider = zzbb;
          if (tileProvider == null) {
            tileProvider = new zzb<>(this, 41);
            zzbb = tileProvider;
          }
          com.google.android.libraries.maps.mo.zza lazyTile = com.google.android.libraries.maps.mq.zzb.zza(tileProvider);
          com.google.android.libraries.maps.ax.zza flagReader = zzaN();
          com.google.android.libraries.maps.ft.zza.zzc();
          // The scheduler is shared: requester, updater and loader all receive this same eu.zza
          // instance.
          com.google.android.libraries.maps.eu.zza scheduler = new com.google.android.libraries.maps.eu.zza(clock,
              executor, lazyEnvironment);
          com.google.android.libraries.maps.eu.zze fileSource = new com.google.android.libraries.maps.eu.zze(zzb_4,
              clock, lazyEnvironment, executor);
          com.google.android.libraries.maps.eu.zzg requester = new com.google.android.libraries.maps.eu.zzg(zzb_4,
              lazyFirst, lazyEnvironment, lazySecond, lazyToken, scheduler);
          com.google.android.libraries.maps.eu.zzw updater = new com.google.android.libraries.maps.eu.zzw(requester,
              zzb_4, executor, clock, lazyEnvironment, lazyInitializer, scheduler);
          com.google.android.libraries.maps.eu.zzk loader = new com.google.android.libraries.maps.eu.zzk(lazyInitializer,
              fileSource, updater, cache, scheduler, executor, lazyTile, lazySession, flagReader, zzd_3,
              lazyEnvironment, clock);
          // The eu.zzn task is queued while this lock is still held and before the loader is
          // stored in zzbc. Depending on the executor, it can start before the store.
          executor.execute(new com.google.android.libraries.maps.eu.zzn(loader));
          com.google.android.libraries.maps.ft.zza.zzd();
          instance = com.google.android.libraries.maps.mq.zze.zza(loader,
              "Cannot return null from a non-@Nullable @Provides method");
          zzbc = com.google.android.libraries.maps.mq.zzb.zza(zzbc, instance);
        }
      }
    }
    return (com.google.android.libraries.maps.eu.zzl) instance;
  }

  /**
   * String from eq.zzo.zza over the context and the account, computed once. Both user-agent
   * arguments in zzay() receive this same string.
   */
  private final String zzbi() {
    Object instance = zzbE;
    if (instance instanceof com.google.android.libraries.maps.mq.zzc) {
      synchronized (instance) {
        instance = zzbE;
        if (instance instanceof com.google.android.libraries.maps.mq.zzc) {
          instance = com.google.android.libraries.maps.eq.zzo.zza(zzb_4, zzah());
          zzbE = com.google.android.libraries.maps.mq.zzb.zza(zzbE, instance);
        }
      }
    }
    return (String) instance;
  }

  /**
   * Static and unrelated to any instance: each call returns a new fb.zza over a new fb.zzc.
   */
  static Object zzau() {
    com.google.android.libraries.maps.fb.zzc source = new com.google.android.libraries.maps.fb.zzc();
    return new com.google.android.libraries.maps.fb.zza(source);
  }

  /**
   * Singleton es.zzg whose URL comes from fb.zze.zza applied to the PRODUCTION value, with an
   * es.zzj callback. zzba() is called, but its returned Runnable is not kept.
   */
  final com.google.android.libraries.maps.es.zzg zzav() {
    Object instance = zzbH;
    if (instance instanceof com.google.android.libraries.maps.mq.zzc) {
      synchronized (instance) {
        instance = zzbH;
        if (instance instanceof com.google.android.libraries.maps.mq.zzc) {
          com.google.android.libraries.maps.es.zzh source = zzaY();
          com.google.android.libraries.maps.ek.zze events = zzV();
          URL url = com.google.android.libraries.maps.mq.zze.zza(com.google.android.libraries.maps.fb.zze.zza(com.google.android.libraries.maps.mq.zze.zza(com.google.android.libraries.maps.ia.zza.PRODUCTION,
              "Cannot return null from a non-@Nullable @Provides method")),
              "Cannot return null from a non-@Nullable @Provides method");
          zzba();
          com.google.android.libraries.maps.es.zzj callback = new com.google.android.libraries.maps.es.zzj((byte) 0);
          instance = com.google.android.libraries.maps.mq.zze.zza(new com.google.android.libraries.maps.es.zzg(url,
              source, events, callback), "Cannot return null from a non-@Nullable @Provides method");
          zzbH = com.google.android.libraries.maps.mq.zzb.zza(zzbH, instance);
        }
      }
    }
    return (com.google.android.libraries.maps.es.zzg) instance;
  }

  private final com.google.android.libraries.maps.fk.zzb zzbj() {
    Object instance = zzbJ;
    if (instance instanceof com.google.android.libraries.maps.mq.zzc) {
      synchronized (instance) {
        instance = zzbJ;
        if (instance instanceof com.google.android.libraries.maps.mq.zzc) {
          instance = com.google.android.libraries.maps.mq.zze.zza(new com.google.android.libraries.maps.fk.zza(),
              "Cannot return null from a non-@Nullable @Provides method");
          zzbJ = com.google.android.libraries.maps.mq.zzb.zza(zzbJ, instance);
        }
      }
    }
    return (com.google.android.libraries.maps.fk.zzb) instance;
  }

  /**
   * Resources supplied by the module in zza_5.zza, passed through mq.zze.zza.
   */
  @Override
  public final Resources zza() {
    return com.google.android.libraries.maps.mq.zze.zza(zza_5.zza,
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public final Context zzb() {
    return zzb_4;
  }

  /**
   * Delegates to zzT(), so every call creates a new initializer and queues one more task.
   */
  @Override
  public final com.google.android.libraries.maps.bd.zza zzc() {
    return zzT();
  }

  @Override
  public final com.google.android.libraries.maps.ek.zzf zzd() {
    return zzV();
  }

  /**
   * gk.zzc built from the clock and environment. zzaS() also takes this instance as its tracker.
   */
  @Override
  public final com.google.android.libraries.maps.gk.zzc zze() {
    Object instance = zzJ;
    if (instance instanceof com.google.android.libraries.maps.mq.zzc) {
      synchronized (instance) {
        instance = zzJ;
        if (instance instanceof com.google.android.libraries.maps.mq.zzc) {
          instance = new com.google.android.libraries.maps.gk.zzc(zzk(), zzc_3);
          zzJ = com.google.android.libraries.maps.mq.zzb.zza(zzJ, instance);
        }
      }
    }
    return (com.google.android.libraries.maps.gk.zzc) instance;
  }

  /**
   * zzat() runs first on every call, so the loader exists and its task is queued even when the
   * module's zzc is used. With zzc set, the Runnable calls zzc.zza(). Otherwise it calls the
   * loader's zzc().
   */
  @Override
  public final Runnable zzf() {
    com.google.android.libraries.maps.eu.zzl loader = zzat();
    return com.google.android.libraries.maps.mq.zze.zza(zza_5.zzc != null ? (Runnable) zza_5.zzc::zza
        : (Runnable) loader::zzc, "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Cached without a lock; the cu.zzb is returned under its cu.zza type.
   */
  @Override
  public final com.google.android.libraries.maps.cu.zza zzg() {
    com.google.android.libraries.maps.cu.zzb value = zzbe;
    if (value == null) {
      value = new com.google.android.libraries.maps.cu.zzb();
      zzbe = value;
    }
    return value;
  }

  /**
   * zzg built around the event object from zzV(), cached without a lock.
   */
  @Override
  public final com.google.android.libraries.maps.bg.zzn zzh() {
    zzg value = zzbf;
    if (value == null) {
      value = new zzg(zzV());
      zzbf = value;
    }
    return value;
  }

  /**
   * Not cached: each call builds a new fm.zzn over the wrapped zzZ() provider and the thread
   * pools.
   */
  @Override
  public final com.google.android.libraries.maps.ey.zzg<com.google.android.libraries.maps.le.zzr, com.google.android.libraries.maps.le.zzy> zzi() {
    com.google.android.libraries.maps.mo.zza lazyDispatcher = com.google.android.libraries.maps.mq.zzb.zza(zzZ());
    zzai threadPools = zzU();
    return (com.google.android.libraries.maps.fm.zzl) new com.google.android.libraries.maps.fm.zzn(lazyDispatcher, threadPools);
  }

  /**
   * Cached without a lock: an fm.zzp wrapping an fm.zzo that is built from the same inputs zzi()
   * uses.
   */
  @Override
  public final com.google.android.libraries.maps.ey.zzd<com.google.android.libraries.maps.mm.zzl.zza, com.google.android.libraries.maps.mm.zzl.zzb> zzj() {
    com.google.android.libraries.maps.fm.zzm value = zzbg;
    if (value == null) {
      com.google.android.libraries.maps.mo.zza lazyDispatcher = com.google.android.libraries.maps.mq.zzb.zza(zzZ());
      zzai threadPools = zzU();
      com.google.android.libraries.maps.fm.zzo inner = new com.google.android.libraries.maps.fm.zzo(lazyDispatcher,
          threadPools);
      value = (com.google.android.libraries.maps.fm.zzm) new com.google.android.libraries.maps.fm.zzp(inner);
      zzbg = value;
    }
    return value;
  }

  /**
   * Clock used by most factories. zzl() caches its own separate fu.zzc, so zzk() and zzl() never
   * return the same object.
   */
  @Override
  public final com.google.android.libraries.maps.hj.zza zzk() {
    com.google.android.libraries.maps.hj.zza value = zzbh;
    if (value == null) {
      value = com.google.android.libraries.maps.mq.zze.zza(new com.google.android.libraries.maps.fu.zzc(),
          "Cannot return null from a non-@Nullable @Provides method");
      zzbh = value;
    }
    return value;
  }

  @Override
  public final com.google.android.libraries.maps.fu.zze zzl() {
    com.google.android.libraries.maps.fu.zze value = zzbi;
    if (value == null) {
      value = com.google.android.libraries.maps.mq.zze.zza(new com.google.android.libraries.maps.fu.zzc(),
          "Cannot return null from a non-@Nullable @Provides method");
      zzbi = value;
    }
    return value;
  }

  /**
   * The lifecycle object registers its zzf callbacks on its zzc_3 before it is stored. Because
   * this is a locked singleton, the registration happens once per component; building another
   * dj.zzd would register a second set.
   */
  @Override
  public final com.google.android.libraries.maps.dj.zzd zzm() {
    Object instance = zzbj;
    if (instance instanceof com.google.android.libraries.maps.mq.zzc) {
      synchronized (instance) {
        instance = zzbj;
        if (instance instanceof com.google.android.libraries.maps.mq.zzc) {
          com.google.android.libraries.maps.hj.zza clock = zzk();
          com.google.android.libraries.maps.dj.zzd lifecycle = new com.google.android.libraries.maps.dj.zzd(clock,
              zzc_3, zzb_4);
          lifecycle.zzc_3.registerActivityLifecycleCallbacks(lifecycle.zzf);
          zzbj = com.google.android.libraries.maps.mq.zzb.zza(zzbj, lifecycle);
          instance = lifecycle;
        }
      }
    }
    return (com.google.android.libraries.maps.dj.zzd) instance;
  }

  /**
   * zzn() through zzs() each cache a separate fv.zzp for one thread kind, here the UI thread. Each
   * is filled without a lock.
   */
  @Override
  public final com.google.android.libraries.maps.hm.zzb zzn() {
    com.google.android.libraries.maps.hm.zzb value = zzbk;
    if (value == null) {
      value = com.google.android.libraries.maps.mq.zze.zza(new com.google.android.libraries.maps.fv.zzp(zzal.UI_THREAD),
          "Cannot return null from a non-@Nullable @Provides method");
      zzbk = value;
    }
    return value;
  }

  @Override
  public final com.google.android.libraries.maps.hm.zzb zzo() {
    com.google.android.libraries.maps.hm.zzb value = zzbl;
    if (value == null) {
      value = com.google.android.libraries.maps.mq.zze.zza(new com.google.android.libraries.maps.fv.zzp(zzal.BACKGROUND_THREADPOOL),
          "Cannot return null from a non-@Nullable @Provides method");
      zzbl = value;
    }
    return value;
  }

  @Override
  public final com.google.android.libraries.maps.hm.zzb zzp() {
    com.google.android.libraries.maps.hm.zzb value = zzbm;
    if (value == null) {
      value = com.google.android.libraries.maps.mq.zze.zza(new com.google.android.libraries.maps.fv.zzp(zzal.TILE_PREP_THREADPOOL),
          "Cannot return null from a non-@Nullable @Provides method");
      zzbm = value;
    }
    return value;
  }

  @Override
  public final com.google.android.libraries.maps.hm.zzb zzq() {
    com.google.android.libraries.maps.hm.zzb value = zzbn;
    if (value == null) {
      value = com.google.android.libraries.maps.mq.zze.zza(new com.google.android.libraries.maps.fv.zzp(zzal.LABELING_THREAD),
          "Cannot return null from a non-@Nullable @Provides method");
      zzbn = value;
    }
    return value;
  }

  @Override
  public final com.google.android.libraries.maps.hm.zzb zzr() {
    com.google.android.libraries.maps.hm.zzb value = zzbo;
    if (value == null) {
      value = com.google.android.libraries.maps.mq.zze.zza(new com.google.android.libraries.maps.fv.zzp(zzal.GMM_PICKER),
          "Cannot return null from a non-@Nullable @Provides method");
      zzbo = value;
    }
    return value;
  }

  @Override
  public final com.google.android.libraries.maps.hm.zzb zzs() {
    com.google.android.libraries.maps.hm.zzb value = zzbp;
    if (value == null) {
      value = com.google.android.libraries.maps.mq.zze.zza(new com.google.android.libraries.maps.fv.zzp(zzal.LOCATION_SENSORS),
          "Cannot return null from a non-@Nullable @Provides method");
      zzbp = value;
    }
    return value;
  }

  /**
   * Background executor used throughout this class: fv.zzo.zza picks the background pool from the
   * wrapped zzao() provider, and jj.zzai.zza adapts it. zzw(), zzx() and zzbg() do the same for
   * other pools.
   */
  @Override
  public final zzaj zzt() {
    zzaj executor = zzbq;
    if (executor == null) {
      com.google.android.libraries.maps.mo.zza lazyPools = com.google.android.libraries.maps.mq.zzb.zza(zzao());
      com.google.android.libraries.maps.hj.zza clock = zzk();
      executor = com.google.android.libraries.maps.mq.zze.zza(com.google.android.libraries.maps.jj.zzai.zza(com.google.android.libraries.maps.fv.zzo.zza(lazyPools,
          zzal.BACKGROUND_THREADPOOL, clock)), "Cannot return null from a non-@Nullable @Provides method");
      zzbq = executor;
    }
    return executor;
  }

  /**
   * Not cached: each call starts a new single-thread executor whose threads come from the fv.zzx
   * factory. Nothing in this class shuts these executors down, so that is left to the caller.
   */
  @Override
  public final Executor zzu() {
    return com.google.android.libraries.maps.mq.zze.zza(Executors.newSingleThreadExecutor(new com.google.android.libraries.maps.fv.zzx(zzb_4,
        zzal.GMM_PICKER)), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Not cached: each call creates a new single-thread scheduled executor, adapted by jj.zzai.zza.
   * As with zzu(), the caller owns the executor's lifetime.
   */
  @Override
  public final zzaj zzv() {
    return com.google.android.libraries.maps.mq.zze.zza(com.google.android.libraries.maps.jj.zzai.zza(Executors.newSingleThreadScheduledExecutor(new com.google.android.libraries.maps.fv.zzx(zzb_4,
        zzal.LABELING_THREAD))), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public final zzaj zzw() {
    zzaj executor = zzbr;
    if (executor == null) {
      com.google.android.libraries.maps.mo.zza lazyPools = com.google.android.libraries.maps.mq.zzb.zza(zzao());
      com.google.android.libraries.maps.hj.zza clock = zzk();
      executor = com.google.android.libraries.maps.mq.zze.zza(com.google.android.libraries.maps.jj.zzai.zza(com.google.android.libraries.maps.fv.zzo.zza(lazyPools,
          zzal.TILE_PREP_THREADPOOL, clock)), "Cannot return null from a non-@Nullable @Provides method");
      zzbr = executor;
    }
    return executor;
  }

  @Override
  public final zzaj zzx() {
    zzaj executor = zzbs;
    if (executor == null) {
      com.google.android.libraries.maps.mo.zza lazyPools = com.google.android.libraries.maps.mq.zzb.zza(zzao());
      com.google.android.libraries.maps.hj.zza clock = zzk();
      executor = com.google.android.libraries.maps.mq.zze.zza(com.google.android.libraries.maps.jj.zzai.zza(com.google.android.libraries.maps.fv.zzo.zza(lazyPools,
          zzal.UI_THREAD, clock)), "Cannot return null from a non-@Nullable @Provides method");
      zzbs = executor;
    }
    return executor;
  }

  /**
   * zzy(), zzz() and zzA() expose the zzaS(), zzab() and zzaa() singletons through the interface
   * types.
   */
  @Override
  public final com.google.android.libraries.maps.gd.zzf zzy() {
    return zzaS();
  }

  @Override
  public final com.google.android.libraries.maps.gd.zzg zzz() {
    return zzab();
  }

  @Override
  public final com.google.android.libraries.maps.et.zzg zzA() {
    return zzaa();
  }

  /**
   * Plain singleton. zzaS() passes it into gj.zzm.
   */
  private final com.google.android.libraries.maps.gc.zza zzbk() {
    Object instance = zzbt;
    if (instance instanceof com.google.android.libraries.maps.mq.zzc) {
      synchronized (instance) {
        instance = zzbt;
        if (instance instanceof com.google.android.libraries.maps.mq.zzc) {
          instance = new com.google.android.libraries.maps.gc.zza();
          zzbt = com.google.android.libraries.maps.mq.zzb.zza(zzbt, instance);
        }
      }
    }
    return (com.google.android.libraries.maps.gc.zza) instance;
  }

  @Override
  public final com.google.android.libraries.maps.gn.zza zzB() {
    return zzc_3;
  }

  /**
   * zzX() runs first whatever the module holds. When the module's zzc is set, its zzb() result is
   * returned. Otherwise a new ao.zza over the loader config is built on each call.
   */
  @Override
  public final com.google.android.libraries.maps.bk.zzp zzC() {
    com.google.android.libraries.maps.et.zza config = zzX();
    return com.google.android.libraries.maps.mq.zze.zza(zza_5.zzc != null ? zza_5.zzc.zzb()
        : new com.google.android.libraries.maps.ao.zza(config),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public final com.google.android.libraries.maps.fo.zze zzD() {
    return zzd_3;
  }

  @Override
  public final com.google.android.libraries.maps.eo.zza zzE() {
    return zzF;
  }

  /**
   * Flag source fp.zzb built from a new flag reader and the context, cast to fq.zza. zzaS() uses
   * this instance.
   */
  @Override
  public final com.google.android.libraries.maps.fq.zza zzF() {
    Object instance = zzbu;
    if (instance instanceof com.google.android.libraries.maps.mq.zzc) {
      synchronized (instance) {
        instance = zzbu;
        if (instance instanceof com.google.android.libraries.maps.mq.zzc) {
          com.google.android.libraries.maps.ax.zza flagReader = zzaN();
          instance = (com.google.android.libraries.maps.fq.zza) new com.google.android.libraries.maps.fp.zzb(flagReader,
              zzb_4);
          zzbu = com.google.android.libraries.maps.mq.zzb.zza(zzbu, instance);
        }
      }
    }
    return (com.google.android.libraries.maps.fq.zza) instance;
  }

  /**
   * Event source ei.zzf built from the context, environment, providers with keys 43 and 44, and
   * the background executor. zzaD() is called first so that object exists.
   */
  @Override
  public final com.google.android.libraries.maps.ei.zzf zzG() {
    Object instance = zzbx;
    if (instance instanceof com.google.android.libraries.maps.mq.zzc) {
      synchronized (instance) {
        instance = zzbx;
        if (instance instanceof com.google.android.libraries.maps.mq.zzc) {
          zzaD();
          com.google.android.libraries.maps.nf.zza<zzhg> firstProvider = zzbv;
          if (firstProvider == null) {
            firstProvider = new zzb<>(this, 43);
            zzbv = firstProvider;
          }
          com.google.android.libraries.maps.nf.zza<zzci> secondProvider = zzbw;
          if (secondProvider == null) {
            secondProvider = new zzb<>(this, 44);
            zzbw = secondProvider;
          }
          zzaj executor = zzt();
          com.google.android.libraries.maps.ei.zzf events = new com.google.android.libraries.maps.ei.zzf(zzb_4,
              zzc_3, firstProvider, secondProvider, executor);
          instance = events;
          // Also published through the static field ei.zzs.zza before the instance is cached. The
          // static holds whichever component ran this first-call path most recently.
          com.google.android.libraries.maps.ei.zzs.zza = events;
          zzbx = com.google.android.libraries.maps.mq.zzb.zza(zzbx, instance);
        }
      }
    }
    return (com.google.android.libraries.maps.ei.zzf) instance;
  }

  /**
   * Returns the module's zzd.zzb value through the non-null check, uncached.
   */
  @Override
  public final com.google.android.libraries.maps.cr.zzd zzH() {
    return com.google.android.libraries.maps.mq.zze.zza(zza_5.zzd.zzb,
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * A map with one key, zzak.zza. Its value is the module's zzd.zza overlay passed through
   * ij.zzau.zza and en.zza.zza. The map is built once and cached without a lock.
   */
  @Override
  public final Map<zzak, com.google.android.libraries.maps.mo.zza<com.google.android.libraries.maps.bg.zzd>> zzI() {
    Map value = zzby;
    if (value == null) {
      com.google.android.libraries.maps.bg.zzd overlay = com.google.android.libraries.maps.mq.zze.zza(zza_5.zzd.zza,
          "Cannot return null from a non-@Nullable @Provides method");
      value = com.google.android.libraries.maps.mq.zze.zza(zzdd.zza(zzak.zza,
          com.google.android.libraries.maps.en.zza.zza(com.google.android.libraries.maps.ij.zzau.zza(overlay))),
          "Cannot return null from a non-@Nullable @Provides method");
      zzby = value;
    }
    return value;
  }

  /**
   * Startup coordinator fs.zzd. The object is built, its latches and queues are reset, and it is
   * subscribed for events before it is stored. zzaM(), zzaO() and zzap() take this instance.
   */
  @Override
  public final com.google.android.libraries.maps.fs.zzd zzJ() {
    Object instance = zzbA;
    if (instance instanceof com.google.android.libraries.maps.mq.zzc) {
      synchronized (instance) {
        instance = zzbA;
        if (instance instanceof com.google.android.libraries.maps.mq.zzc) {
          zzU();
          com.google.android.libraries.maps.ek.zze events = zzV();
          zzu sessionSource = zzbh();
          com.google.android.libraries.maps.nf.zza configProvider = zzbz;
          if (configProvider == null) {
            configProvider = new zzb<>(this, 45);
            zzbz = configProvider;
          }
          com.google.android.libraries.maps.mq.zzb.zza(configProvider);
          zzk();
          com.google.android.libraries.maps.ay.zzc processInfo = new com.google.android.libraries.maps.ay.zzc(zzb_4);
          com.google.android.libraries.maps.fs.zzd startup = new com.google.android.libraries.maps.fs.zzd(events,
              sessionSource, processInfo);
          // A latch whose count is already zero is swapped for a new one-count latch after
          // zze.zzb() runs. For example, if zzj reads 0, zze is reset and zzj starts again at 1.
          if (startup.zzj.getCount() == 0L) {
            startup.zze.zzb();
            startup.zzj = new CountDownLatch(1);
          }
          startup.zzh.zzb();
          // Only when the process name in zzd.zza ends with the suffix shown are the zzk and zzl
          // latches reset the same way, zzi cleared and zzm.zza nulled.
          if (startup.zzd.zza.endsWith(":incognito_restart_process")) {
            if (startup.zzk.getCount() == 0L) {
              startup.zzf.zzb();
              startup.zzk = new CountDownLatch(1);
            }
            if (startup.zzl.getCount() == 0L) {
              startup.zzg.zzb();
              startup.zzl = new CountDownLatch(1);
            }
            startup.zzi.zza();
            startup.zzm.zza = null;
          }
          com.google.android.libraries.maps.ek.zzf eventBus = startup.zzb;
          // One handler, for fs.zzb events and delivered on the UI thread, is registered with the
          // event object for this startup instance.
          zzdr.zzb handlers = new zzdx.zzb<>();
          Class<com.google.android.libraries.maps.fs.zzb> eventClass = com.google.android.libraries.maps.fs.zzb.class;
          Class rawEventClass = com.google.android.libraries.maps.fs.zzb.class;
          zzal thread = zzal.UI_THREAD;
          handlers.zza(eventClass, new com.google.android.libraries.maps.fs.zzk(rawEventClass, startup, thread));
          eventBus.zza(startup, (zzdx) handlers.zza());
          // Attaches an fs.zzc callback to startup.zzc_3.zza().zzb() with the jj.zzo INSTANCE
          // executor.
          startup.zzc_3.zza().zzb()
              .zza(new com.google.android.libraries.maps.fs.zzc(startup),
              com.google.android.libraries.maps.jj.zzo.INSTANCE);
          zzbA = com.google.android.libraries.maps.mq.zzb.zza(zzbA, startup);
          instance = startup;
        }
      }
    }
    return (com.google.android.libraries.maps.fs.zzd) instance;
  }

  /**
   * zzK() through zzR() are uncached views into the loader config. Each call runs zzX(), and so
   * zzat(), and returns one accessor's current result through the non-null check.
   */
  @Override
  public final com.google.android.libraries.maps.et.zzh zzK() {
    return com.google.android.libraries.maps.mq.zze.zza(zzX().zze(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public final com.google.android.libraries.maps.kt.zzf zzL() {
    return com.google.android.libraries.maps.mq.zze.zza(zzX().zzf(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public final zzbs zzM() {
    return com.google.android.libraries.maps.mq.zze.zza(zzX().zzk(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public final zzeo zzN() {
    return com.google.android.libraries.maps.mq.zze.zza(zzX().zzp(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public final zzew zzO() {
    return com.google.android.libraries.maps.mq.zze.zza(zzX().zzt(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public final zzhg zzP() {
    return com.google.android.libraries.maps.mq.zze.zza(zzX().zzh(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public final zzci zzQ() {
    return com.google.android.libraries.maps.mq.zze.zza(zzX().zzl(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public final zzbw zzR() {
    return com.google.android.libraries.maps.mq.zze.zza(zzX().zzx(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Singleton cb.zza that receives this component itself, so it can reach every getter here.
   */
  @Override
  public final com.google.android.libraries.maps.bi.zza zzaw() {
    Object instance = zzbB;
    if (instance instanceof com.google.android.libraries.maps.mq.zzc) {
      synchronized (instance) {
        instance = zzbB;
        if (instance instanceof com.google.android.libraries.maps.mq.zzc) {
          instance = com.google.android.libraries.maps.mq.zze.zza(new com.google.android.libraries.maps.cb.zza(this),
              "Cannot return null from a non-@Nullable @Provides method");
          zzbB = com.google.android.libraries.maps.mq.zzb.zza(zzbB, instance);
        }
      }
    }
    return (com.google.android.libraries.maps.bi.zza) instance;
  }

  /**
   * Returns the module's zzc as is. It may be null, and zzf() and zzC() check for that.
   */
  @Override
  public final com.google.android.libraries.maps.bk.zzr zzax() {
    return zza_5.zzc;
  }

  /**
   * Builds the zzl bundle: a primary fetcher over a per-call es.zzg from zzaZ(), a lazy key-48
   * cache, a secondary fetcher over the shared zzbc() client, a lazy key-49 data provider and a
   * store cleaner. Every part shares the store from zzac(), the clock and the network executor. It
   * runs once, under zzbL's lock.
   */
  public final zzl zzay() {
    Object instance = zzbL;
    if (instance instanceof com.google.android.libraries.maps.mq.zzc) {
      synchronized (instance) {
        instance = zzbL;
        if (instance instanceof com.google.android.libraries.maps.mq.zzc) {
          com.google.android.libraries.maps.es.zzg primary = zzaZ();
          com.google.android.libraries.maps.eq.zzp requestParameters = zzbC;
          // Request parameters are cached in zzbC without a lock of their own. They are built from
          // fu.zzd.zza(), the account value and a supplier over zzn with the context.
          if (requestParameters == null) {
            com.google.android.libraries.maps.fz.zzd account = zzah();
            String version = com.google.android.libraries.maps.fu.zzd.zza();
            String accountValue = account.zza();
            zzar supplier = com.google.android.libraries.maps.ij.zzau.zza(new zzn(zzb_4));
            requestParameters = com.google.android.libraries.maps.mq.zze.zza(new com.google.android.libraries.maps.eq.zzp(version,
                accountValue, supplier), "Cannot return null from a non-@Nullable @Provides method");
            zzbC = requestParameters;
          }
          com.google.android.libraries.maps.nh.zzd store = zzac();
          com.google.android.libraries.maps.nf.zza clientProvider = zzbD;
          if (clientProvider == null) {
            clientProvider = new zzb<>(this, 46);
            zzbD = clientProvider;
          }
          com.google.android.libraries.maps.mo.zza lazyClient = com.google.android.libraries.maps.mq.zzb.zza(clientProvider);
          com.google.android.libraries.maps.mo.zza lazyProvider = com.google.android.libraries.maps.mq.zzb.zza(zzaC());
          com.google.android.libraries.maps.hj.zza clock = zzk();
          zzaj networkExecutor = zzbg();
          String userAgent = zzbi();
          // fn.zzf reads the context and the environment through their providers.
          com.google.android.libraries.maps.fn.zzf contextSource = new com.google.android.libraries.maps.fn.zzf(zzbM,
              zzy_2);
          com.google.android.libraries.maps.fj.zzk primaryFetcher = new com.google.android.libraries.maps.fj.zzk(primary,
              requestParameters, store, lazyClient, lazyProvider, clock, zzc_3, networkExecutor, userAgent,
              contextSource);
          com.google.android.libraries.maps.nf.zza mProvider = zzbF;
          if (mProvider == null) {
            mProvider = new zzb<>(this, 47);
            zzbF = mProvider;
          }
          com.google.android.libraries.maps.mq.zzb.zza(mProvider);
          com.google.android.libraries.maps.nf.zza cacheProvider = zzbG;
          if (cacheProvider == null) {
            cacheProvider = new zzb<>(this, 48);
            zzbG = cacheProvider;
          }
          com.google.android.libraries.maps.mo.zza lazyCache = com.google.android.libraries.maps.mq.zzb.zza(cacheProvider);
          com.google.android.libraries.maps.es.zzg secondary = zzbc();
          com.google.android.libraries.maps.nh.zzd secondaryStore = zzac();
          com.google.android.libraries.maps.mo.zza secondaryLazyProvider = com.google.android.libraries.maps.mq.zzb.zza(zzaC());
          com.google.android.libraries.maps.hj.zza secondaryClock = zzk();
          zzaj secondaryExecutor = zzbg();
          com.google.android.libraries.maps.nf.zza<com.google.android.libraries.maps.le.zzq> tileProvider = zzbb();
          String secondaryUserAgent = zzbi();
          // The secondary fetcher gets the same store, clock and network executor as the primary,
          // plus the key-18 tile provider and the same user-agent string.
          com.google.android.libraries.maps.fl.zzn secondaryFetcher = new com.google.android.libraries.maps.fl.zzn(secondary,
              secondaryStore, secondaryLazyProvider, secondaryClock, zzc_3, secondaryExecutor, tileProvider,
              secondaryUserAgent);
          com.google.android.libraries.maps.nf.zza dataProvider = zzbI;
          if (dataProvider == null) {
            dataProvider = new zzb<>(this, 49);
            zzbI = dataProvider;
          }
          com.google.android.libraries.maps.mo.zza lazyData = com.google.android.libraries.maps.mq.zzb.zza(dataProvider);
          // zzbj() is called so the fk.zza singleton exists; the bundle does not take it.
          zzbj();
          com.google.android.libraries.maps.nh.zzd thirdStore = zzac();
          com.google.android.libraries.maps.hj.zza thirdClock = zzk();
          zzaj thirdExecutor = zzbg();
          com.google.android.libraries.maps.hx.zza connectivity = new com.google.android.libraries.maps.hx.zza(zzb_4);
          com.google.android.libraries.maps.nf.zza<zzcr> responseProvider = zzbK;
          if (responseProvider == null) {
            responseProvider = new zzb<>(this, 53);
            zzbK = responseProvider;
          }
          new com.google.android.libraries.maps.hx.zzj(thirdStore, thirdClock, thirdExecutor, connectivity,
              responseProvider);
          com.google.android.libraries.maps.nh.zzd fourthStore = zzac();
          zzaj fourthExecutor = zzbg();
          // The store cleaner fh.zzc runs on the same network executor and works on the same store
          // as both fetchers.
          com.google.android.libraries.maps.fh.zzc storeCleaner = new com.google.android.libraries.maps.fh.zzc(fourthStore,
              fourthExecutor);
          zzl result = new zzl(primaryFetcher, lazyCache, secondaryFetcher, lazyData, storeCleaner);
          zzbL = com.google.android.libraries.maps.mq.zzb.zza(zzbL, result);
          instance = result;
        }
      }
    }
    return (zzl) instance;
  }

  @Override
  public final com.google.android.libraries.maps.bt.zzl zzaz() {
    return null;
  }
}
