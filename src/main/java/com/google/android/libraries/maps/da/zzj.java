/*
 * Keeps a set of map tiles in step with the camera and hands the loaded ones to the render host.
 * zzc switches the instance on: it creates the provider if needed and adds the runnable zzl to the
 * host's zzc list. Each run of zzl calls zza(camera, drawn), which asks the provider for wanted
 * keys (zzs), decides whether the fetcher should fetch or prefetch, then gathers loaded tiles with
 * child and parent fallback. zzl then hides dropped tiles, restyles or filters the rest, records
 * coverage timing and notifies listeners. zzh (shown tiles), zzI (a locked copy for label
 * callbacks) and zzaj (this run's tiles) are shared state; zzd must set zzah so that the next zzl
 * removes the runnable.
 */
package com.google.android.libraries.maps.da;

import android.os.SystemClock;
import android.view.animation.AnimationUtils;

import com.google.android.apps.gmm.map.api.model.zzai;
import com.google.android.apps.gmm.map.api.model.zzak;
import com.google.android.apps.gmm.map.api.model.zzau;
import com.google.android.apps.gmm.map.api.model.zzv;
import com.google.android.libraries.maps.bg.zzm;
import com.google.android.libraries.maps.bj.zzae;
import com.google.android.libraries.maps.bj.zzbf;
import com.google.android.libraries.maps.bj.zzw;
import com.google.android.libraries.maps.cf.zzad;
import com.google.android.libraries.maps.cf.zzam;
import com.google.android.libraries.maps.cf.zzbl;
import com.google.android.libraries.maps.cf.zzbn;
import com.google.android.libraries.maps.ct.zzav;
import com.google.android.libraries.maps.ct.zzcg;
import com.google.android.libraries.maps.ct.zzcj;
import com.google.android.libraries.maps.ct.zzdg;
import com.google.android.libraries.maps.ed.zzag;
import com.google.android.libraries.maps.ed.zzbd;
import com.google.android.libraries.maps.ed.zzck;
import com.google.android.libraries.maps.ed.zzct;
import com.google.android.libraries.maps.ed.zzdb;
import com.google.android.libraries.maps.ed.zzdr;
import com.google.android.libraries.maps.go.zzaa;
import com.google.android.libraries.maps.go.zzal;
import com.google.android.libraries.maps.go.zzz;
import com.google.android.libraries.maps.lc.zzx;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public class zzj extends zza implements zzae, zzdg, com.google.android.libraries.maps.de.zzk {
    /**
     * Set at the end of zzl to true when that run changed no tile's state.
     */
    public boolean zzB;
    /**
     * Becomes true the first time a tile of type zzak.zza reports a visibility change in zzl, and
     * stays true; it gates the start and end metric reports.
     */
    private boolean zzL;
    /**
     * Guarded by zzR; set once by either zzp or zzl, so only one of zzu_2.zze and zzu_2.zzc is
     * reported.
     */
    private boolean zzM;
    /**
     * Set in zzl once a changed run happens after first visibility with zzo true; zza() acts on
     * it.
     */
    private boolean zzN;
    /**
     * Makes the body of zza() run at most once, including the hand-off of zzQ.
     */
    private boolean zzO;
    /**
     * True when zzM was set by zzp rather than zzl; zza() calls zzu_2.zzd only when this is false.
     */
    private boolean zzP;
    /**
     * Target position of the last target prefetch, so the same target is not requested again while
     * the camera keeps moving.
     */
    private com.google.android.libraries.maps.bo.zzb zzU;
    /**
     * Keys around the camera target from the last target prefetch; zzb(camera, drawn) draws them
     * first when the zoom is close enough, and it is nulled when prefetching stops.
     */
    private List<zzbl> zzaa;
    /**
     * Owner given to zza(zzav); zzk notifies it, and it stays null until attach.
     */
    private volatile zzav zzac;
    /**
     * Set by zzd and consumed by the next zzl, which then removes zzZ from the host list.
     */
    private volatile boolean zzah;
    /**
     * Key provider; zzc creates it from zzq when absent, and most key lookups are skipped while it
     * is null.
     */
    public com.google.android.libraries.maps.cd.zzg zzj;
    /**
     * Dirty flag: when true, the next zza(camera, drawn) fetches the current view even if the key
     * version is unchanged; that method clears it.
     */
    public volatile boolean zzk;
    /**
     * Listener called from zzl whenever a run changes tile state.
     */
    public volatile zzq zzl;
    /**
     * Tiles shown by the last zzl; zzl reads it to hide tiles that dropped out and then rebuilds
     * it.
     */
    public final List<com.google.android.libraries.maps.dh.zza> zzh = new ArrayList<>();
    /**
     * Copy of the shown tiles under its own lock, so label callbacks from zza(zzcj) and
     * zza(labels) never walk zzh while zzl rebuilds it.
     */
    private final List<com.google.android.libraries.maps.dh.zza> zzI = new ArrayList<>();
    private final Object zzR;
    /**
     * Reused buffer that camera.zza fills with the camera point on each pass of zzb(camera,
     * drawn).
     */
    private final zzv zzS;
    /**
     * Three-float buffer that zza(camera, width, height) fills with the camera offset.
     */
    private final float[] zzT;
    /**
     * Provider version of the key list the fetcher was last asked for; it is updated only when the
     * current view is actually fetched.
     */
    public long zzm_2;
    /**
     * True while a target prefetch from zza(camera, target) is active.
     */
    private boolean zzV;
    /**
     * Settled flag: true when every level-0 key had its own loaded tile on the last pass.
     */
    public volatile boolean zzo;
    /**
     * False until the first zza(camera, drawn); before that, arriving tiles are copied into zzI
     * straight away and label callbacks reach every tile.
     */
    public volatile boolean zzp;
    /**
     * Completeness result of the last zzb(camera, drawn); when true for type zzak.zza, zza() calls
     * zzu_2.zzi.
     */
    private volatile boolean zzW;
    /**
     * Set by zzf; picks a nonzero prefetch mode for fetcher requests (4 while moving, 8 otherwise)
     * instead of 0.
     */
    private boolean zzX;
    /**
     * Fetch requests from zza(camera, moving) and zza(camera, target) are issued only while this
     * is true.
     */
    public boolean zzr;
    /**
     * Active flag, set by zzc and cleared by zzd; while false, zzl gathers no tiles and tile
     * arrivals are ignored.
     */
    private volatile boolean zzY;
    /**
     * Wanted tile keys for the current camera, refilled by the provider at the start of each
     * zza(camera, drawn).
     */
    public final List<zzbl> zzs;
    /**
     * Scratch set of extra keys filled by the zza(Set) hook and passed to the fetcher next to zzs.
     */
    private final Set<zzbl> zzab;
    /**
     * Allows an early refetch of the current view while the camera is moving.
     */
    public volatile boolean zzt_2;
    /**
     * Tiles gathered in the current zzl run; zzb adds to it, and it is cleared again at the end of
     * zzl.
     */
    private final Set<com.google.android.libraries.maps.dh.zza> zzaj;
    /**
     * Value given through tile.zzb to tiles that were not shown on the previous run.
     */
    public boolean zzF;
    /**
     * Parent keys queued for the next fallback level; it is swapped with zzal_2 between passes so
     * neither set is reallocated.
     */
    private Set<zzbl> zzak_2;
    private Set<zzbl> zzal_2;
    public final zzak zzc;
    public final zzai zzd_3;
    public final zzbn zze_2;
    public final zzk zzf_2;
    public final com.google.android.libraries.maps.de.zzg zzg;
    public final com.google.android.libraries.maps.cd.zzi zzq;
    private final zzu zzad;
    public final int zzb_4;
    private final int zza_5;
    private final boolean zzG;
    public final boolean zzn;
    public final zzag zzw_2;
    /**
     * Number of parent levels zza(keys, …) may climb when a wanted tile is missing.
     */
    public final int zzi;
    public final zzd zzu_2;
    public final com.google.android.libraries.maps.fs.zzd zzv_2;
    public final com.google.android.libraries.maps.dd.zzb zzz;
    public final com.google.android.libraries.maps.cl.zzi zzA;
    public final Executor zzy;
    private zzm zzQ;
    private final zzam zzaf;
    public final com.google.android.libraries.maps.bg.zzl zzC;
    public final com.google.android.libraries.maps.nf.zza<com.google.android.libraries.maps.bk.zzt> zzD;
    private final com.google.android.libraries.maps.gn.zza zzai_2;
    public final com.google.android.libraries.maps.bm.zzu zzE;
    /**
     * zzl as a Runnable, kept as one instance so the same object can later be removed from the
     * host list.
     */
    private final Runnable zzZ;
    /**
     * Enables removal of drawn tiles whose ancestor is also drawn.
     */
    private final boolean zzJ;
    /**
     * Count of level-0 keys that had their own loaded tile on the last fallback pass.
     */
    private int zzK;
    /**
     * Pending style and version, written by zza(zzad) and zzj; zzl copies it into zzae_2 under its
     * lock.
     */
    public final zzh zzx;
    private final zzh zzae_2;
    /**
     * True only for tile type zzak.zzn; such tiles are restyled in place in zzl instead of being
     * skipped when their style differs.
     */
    private final boolean zzag;
    /**
     * Listener built over the fetcher and registered with the tile observable at the end of the
     * constructor.
     */
    private final com.google.android.libraries.maps.cl.zzh zzH;

    /**
     * Stores the collaborators, seeds both style holders with the fetcher's current style and
     * binds the fetcher to this instance. The fetcher's zzp is checked for null before it is set
     * to this, so one fetcher is bound to a single instance. For every tile type other than
     * zzak.zzn, throttle.zza() is called once here.
     */
    public zzj(zzag renderHost, com.google.android.libraries.maps.bm.zzu camera, zzai tileSpec, zzbn dataSource,
            zzk failureTracker, com.google.android.libraries.maps.de.zzg fetcher,
            com.google.android.libraries.maps.cd.zzi tileFactory, zzu resolutionTracker, int fallbackLevels,
            boolean pruneCovered, int tileSize, int maxTileSize, boolean allowMultiZoom, boolean contributingLabels,
            zzd metrics, com.google.android.libraries.maps.fs.zzd recorder,
            com.google.android.libraries.maps.dd.zzb tileCatalog,
            com.google.android.libraries.maps.cl.zzi tileObservable, Executor executor, zzm pendingCallback,
            zzam labelStyle, com.google.android.libraries.maps.bg.zzl throttle,
            com.google.android.libraries.maps.nf.zza<com.google.android.libraries.maps.bk.zzt> cacheProvider,
            com.google.android.libraries.maps.gn.zza configHolder) {
        new com.google.android.libraries.maps.fu.zzc();
        zzR = new Object();
        zzS = new zzv();
        zzT = new float[3];
        zzm_2 = 0L;
        zzV = false;
        zzo = false;
        zzp = false;
        zzW = false;
        zzX = false;
        zzr = true;
        zzY = false;
        zzs = new ArrayList<>();
        zzab = new HashSet<>();
        zzt_2 = true;
        zzaj = new HashSet<>();
        zzF = false;
        zzak_2 = new HashSet<>();
        zzal_2 = new HashSet<>();
        zzc = tileSpec.zzb;
        zzd_3 = tileSpec;
        zze_2 = dataSource;
        zzf_2 = failureTracker;
        zzg = fetcher;
        zzq = tileFactory;
        zzad = resolutionTracker;
        zzb_4 = tileSize;
        zza_5 = maxTileSize;
        zzG = allowMultiZoom;
        zzn = contributingLabels;
        zzw_2 = com.google.android.libraries.maps.ij.zzae.zza(renderHost);
        zzi = fallbackLevels;
        zzu_2 = metrics;
        zzv_2 = recorder;
        zzz = tileCatalog;
        zzA = tileObservable;
        zzy = executor;
        zzQ = pendingCallback;
        zzaf = labelStyle;
        zzC = throttle;
        zzD = cacheProvider;
        zzai_2 = configHolder;
        zzE = camera;
        zzZ = this::zzl;
        zzJ = pruneCovered;
        zzK = 0;
        new zzp();
        zzad style = fetcher.zzg;
        zzx = new zzh(style);
        zzae_2 = new zzh(style);
        boolean styledInPlace;
        if (zzc != zzak.zzn) {
            throttle.zza();
            styledInPlace = false;
        } else {
            styledInPlace = true;
        }
        zzag = styledInPlace;
        zzH = new zzn(this, fetcher);
        new StringBuilder(String.valueOf(String.valueOf(zzc)).length() + 37);
        com.google.android.libraries.maps.ij.zzae.zzb(fetcher.zzp == null);
        fetcher.zzp = com.google.android.libraries.maps.ij.zzae.zza(this);
        tileObservable.zza(zzH);
    }

    /**
     * Builds a sibling over a new source and observable; the fetcher is derived from the current
     * one, and every other collaborator and setting is shared.
     */
    public zzj zza(zzbn source, com.google.android.libraries.maps.cl.zzi observable) {
        com.google.android.libraries.maps.de.zzg fetcher = zzg.zza(source, observable);
        return new zzj(zzw_2, zzE, zzd_3, source, zzf_2, fetcher, zzq, zzad, zzi, zzJ, zzb_4, zza_5, zzG, zzn,
                zzu_2, zzv_2, zzz, observable, zzy, zzQ, zzaf, zzC, zzD, zzai_2);
    }

    protected void zza(com.google.android.libraries.maps.cd.zzg provider) {
        zzj = com.google.android.libraries.maps.ij.zzae.zza(provider);
    }

    /**
     * zzah is cleared before zzZ is added, so a detach still pending from an earlier zzd does not
     * remove the newly added runnable.
     */
    @Override
    public void zzc() {
        zzY = true;
        if (zzj == null) {
            zza(zzq.zza(zzc, zza_5, zzG));
        }
        zzm();
        zzah = false;
        zzw_2.zzc.add(zzZ);
        zzw_2.zzh();
    }

    /**
     * Switches off: later tile arrivals are ignored, the fetcher is stopped and its current
     * request is handed back through fetcher.zzc.zzb. The zzi call then makes one more zzl run,
     * and because zzY is false that run gathers nothing, so it hides every tile in zzh and removes
     * zzZ.
     */
    @Override
    public void zzd() {
        zzY = false;
        zzg.zza();
        com.google.android.libraries.maps.de.zzg fetcher = zzg;
        com.google.android.libraries.maps.dd.zzf request = fetcher.zze_2;
        if (request != null) {
            fetcher.zzc.zzb(request);
            fetcher.zze();
        }
        zzn();
        zzah = true;
        zzi();
    }

    /**
     * Turns on prefetch modes and forces a fetch of the current view on the next pass.
     */
    public final synchronized void zzf() {
        zzX = true;
        zzk = true;
    }

    @Override
    public final void zze() {
        // The fetcher is stopped, given the host's current zzl state and restarted, in that order.
        com.google.android.libraries.maps.de.zzg fetcher = zzg;
        zzbd renderState = zzw_2.zzl;
        fetcher.zzd();
        fetcher.zzo_2 = renderState;
        fetcher.zzc();
    }

    public final synchronized void zzg() {
        zzg.zzd();
        zzi();
    }

    public final void zzh() {
        if (zzY) {
            zzw_2.zzh();
        }
    }

    /**
     * Forces a refetch, clears the settled flag so metrics see the view as unresolved again, then
     * pokes the host.
     */
    public final void zzi() {
        zzk = true;
        zzo = false;
        zzw_2.zzh();
    }

    public final void zza(boolean enabled) {
        zzg.zzr = enabled;
        if (enabled) {
            zzi();
        }
    }

    /**
     * Forces a refetch only when the fetcher reports that the viewport change matters to it.
     */
    public final synchronized void zza(zzw viewport) {
        if (zzg.zza(viewport)) {
            zzi();
        }
    }

    @Override
    public final zzak zzb() {
        return zzc;
    }

    /**
     * Looks the key up in the fetcher for its current request at the given time.
     */
    protected com.google.android.libraries.maps.dh.zza zza(zzbl key, long time) {
        com.google.android.libraries.maps.de.zzg fetcher = zzg;
        return fetcher.zza(key, fetcher.zze_2, time);
    }

    /**
     * Gathers drawable tiles for the keys into zzaj (the same set callers pass as drawn) and
     * returns whether every key got coverage. Example with levels 2: key K has no tile and not all
     * four children, so parent P is queued; P fails the same way and grandparent G is queued; at
     * level 2 no parent is queued, so G's failure sets complete to false. A null provider also
     * makes a missing key incomplete.
     */
    protected boolean zza(Collection<zzbl> keys, int levels, zzv point, long time,
            Set<com.google.android.libraries.maps.dh.zza> drawn) {
        boolean mixedZooms = false;
        zzK = 0;
        zzak_2.clear();
        zzal_2.clear();
        boolean complete;
        // Every tile lookup of the fallback passes runs while holding the catalog's lock.
        synchronized (zzz) {
            Collection<zzbl> current = keys;
            complete = true;
            // Each pass covers missing tiles with four loaded children or queues the parent for the next pass.
            for (int level = 0; level <= levels; level++) {
                for (zzbl key : current) {
                    com.google.android.libraries.maps.dh.zza tile = zza(key, time);
                    if (tile != null && tile.zzd()) {
                        zzb(tile);
                        if (level == 0) {
                            zzK++;
                        }
                        continue;
                    }
                    com.google.android.libraries.maps.cd.zzg provider = zzj;
                    if (provider != null) {
                        List<zzbl> children = provider.zzb(key, point);
                        // Children are used only when the provider returns exactly four keys and
                        // all four have loaded tiles; a partial set falls through to the parent.
                        boolean useChildren = children.size() == 4;
                        List<com.google.android.libraries.maps.dh.zza> childTiles = new ArrayList<>();
                        if (useChildren) {
                            for (zzbl childKey : children) {
                                com.google.android.libraries.maps.dh.zza childTile = zza(childKey, time);
                                if (childTile != null && childTile.zzd()) {
                                    childTiles.add(childTile);
                                    continue;
                                }
                                useChildren = false;
                                break;
                            }
                        }
                        if (useChildren) {
                            for (com.google.android.libraries.maps.dh.zza childTile : childTiles) {
                                zzb(childTile);
                            }
                            continue;
                        }
                        // At the last level no parent is queued, so a miss there counts against
                        // completeness.
                        if (level != levels) {
                            zzbl parent = zzj.zza(key, point);
                            if (parent != null) {
                                zzak_2.add(parent);
                                continue;
                            }
                        }
                    }
                    complete = false;
                }
                if (level == levels || zzak_2.isEmpty()) {
                    break;
                }
                // The set that was just filled becomes the next pass's input, and the other set is
                // cleared to collect that pass's parents.
                Set<zzbl> next = zzak_2;
                current = next;
                zzak_2 = zzal_2;
                zzal_2 = next;
                zzak_2.clear();
            }
        }
        if (zzJ && zzj != null && levels > 0) {
            // Drops tiles whose ancestor within the fallback levels is drawn as well.
            Set<zzbl> drawnKeys = new TreeSet<>();
            for (com.google.android.libraries.maps.dh.zza tile : drawn) {
                drawnKeys.add(tile.zze());
            }
            Iterator<com.google.android.libraries.maps.dh.zza> iterator = drawn.iterator();
            while (iterator.hasNext()) {
                zzbl key = iterator.next().zze();
                zzbl ancestor = zzj.zza(key, point);
                for (int level = 0; level < levels && ancestor != null; ancestor = zzj.zza(ancestor, point), level++) {
                    if (drawnKeys.contains(ancestor)) {
                        iterator.remove();
                        break;
                    }
                }
            }
        }
        // For tile type zzak.zza only, checks whether the drawn tiles span more than one zoom
        // (zzn) and changes the config flag only on a transition; the returned value is not
        // affected.
        if (zzai_2 != null && zzc.equals(zzak.zza)) {
            zzz mixedZoomFlag = (zzz) zzai_2.zza(com.google.android.libraries.maps.go.zzm.zzaw);
            int zoom = Integer.MAX_VALUE;
            for (com.google.android.libraries.maps.dh.zza tile : drawn) {
                int tileZoom = tile.zzn();
                if (zoom == Integer.MAX_VALUE) {
                    zoom = tileZoom;
                    continue;
                }
                if (zoom != tileZoom) {
                    mixedZooms = true;
                    break;
                }
            }
            if (mixedZooms && !mixedZoomFlag.zzb()) {
                mixedZoomFlag.zza();
                return complete;
            }
            if (!mixedZooms && mixedZoomFlag.zzb()) {
                mixedZoomFlag.zzc();
            }
            return complete;
        }
        return complete;
    }

    /**
     * Records a tile for this run; a tile that was not shown on the last run is first given the
     * zzF value. The cast requires every tile passed here to be a df.zzr.
     */
    private final void zzb(com.google.android.libraries.maps.dh.zza tile) {
        zzaj.add(tile);
        if (!zzh.contains(tile)) {
            tile.zzb(zzF);
        }
        com.google.android.libraries.maps.df.zzr renderable = (com.google.android.libraries.maps.df.zzr) tile;
        zzak type = renderable.zzc;
        if (type == zzak.zza || type == zzak.zzb_4 || type == zzak.zzc || type == zzak.zzd || type == zzak.zzl
                || type == zzak.zzo) {
            boolean flag = renderable.zzg;
        }
    }

    @Override
    public final void zza(com.google.android.libraries.maps.dh.zza tile) {
        if (tile == null) {
            return;
        }
        if (!zzY) {
            return;
        }
        if (!zzp) {
            synchronized (zzI) {
                zzI.add(tile);
            }
            zzk();
        }
        zzw_2.zzh();
    }

    /**
     * Reads bit value 2 of the camera flags under the class lock; zzl treats the same bit as
     * camera motion.
     */
    private static boolean zza(com.google.android.libraries.maps.bm.zzu camera) {
        int flags;
        synchronized (zzj.class) {
            flags = camera.zza & 2;
        }
        return flags != 0;
    }

    /**
     * Refetches the current view: extra keys come from the zza(Set) hook, and the fetcher gets
     * zzs, those extras and the camera bounds. With zzX false the mode is 0; with zzX true it is 4
     * when moving and 8 otherwise. zzp then decides whether to report the start metric.
     */
    private final synchronized void zza(com.google.android.libraries.maps.bm.zzu camera, boolean moving) {
        zzab.clear();
        zza(zzab);
        if (zzr) {
            com.google.android.libraries.maps.cd.zzg provider = zzj;
            if (provider != null) {
                int prefetchMode = zzX ? moving ? 4 : 8 : 0;
                com.google.android.libraries.maps.de.zzg fetcher = zzg;
                zzv target = camera.zze();
                com.google.android.apps.gmm.map.api.model.zzae bounds =
                        (com.google.android.apps.gmm.map.api.model.zzae) camera.zzm().zzb().zzd();
                fetcher.zza(provider, target, zzs, zzab,
                        zzau.zzb(new com.google.android.apps.gmm.map.api.model.zzae(zzv.zza(bounds.zza),
                        zzv.zza(bounds.zzb))), prefetchMode, false, false);
                zzp();
            }
        }
    }

    /**
     * Prefetches around a camera target: a camera is built at the target position with the current
     * camera's zzr, zzs and zzt values, the provider (using the cache when both exist) lists its
     * keys, and the fetcher is asked for them. The keys and target position are kept in zzaa and
     * zzU.
     */
    private final synchronized void zza(com.google.android.libraries.maps.bm.zzu camera,
            com.google.android.libraries.maps.bo.zze target) {
        zzV = true;
        com.google.android.libraries.maps.bm.zzu targetCamera = new com.google.android.libraries.maps.bm.zzu(
                target.zza, camera.zzr(), camera.zzs(), camera.zzt());
        ArrayList<zzbl> keys = new ArrayList<>();
        if (zzj != null) {
            com.google.android.libraries.maps.bk.zzt cache;
            if (zzD != null) {
                cache = zzD.zza();
            } else {
                cache = null;
            }
            com.google.android.libraries.maps.cd.zzg provider = zzj;
            if (provider instanceof com.google.android.libraries.maps.cd.zzd && cache != null) {
                ((com.google.android.libraries.maps.cd.zzd) provider).zza(targetCamera, keys, cache.zza());
            } else if (provider != null) {
                provider.zza(targetCamera, keys);
            }
        }
        if (zzr) {
            com.google.android.libraries.maps.cd.zzg provider = zzj;
            if (provider != null) {
                zzg.zza(provider, targetCamera.zze(), keys, null, targetCamera.zzm().zzb(), zzX ? 8 : 0, true,
                        false);
            }
        }
        zzaa = keys;
        zzU = target.zza;
    }

    /**
     * Expects drawn to be empty. The current request's time is refreshed first. Target keys are
     * drawn first, without fallback, when the current zoom is at least the target zoom minus 2:
     * target 16 with current 14 passes, with current 13 it does not. The settled flag comes from
     * whichever pass ran first, because each pass resets zzK.
     */
    private final synchronized boolean zzb(com.google.android.libraries.maps.bm.zzu camera,
            Set<com.google.android.libraries.maps.dh.zza> drawn) {
        com.google.android.libraries.maps.ij.zzae.zzb(drawn.isEmpty());
        camera.zza(zzS);
        zzv point = zzS;
        long now = SystemClock.elapsedRealtime();
        com.google.android.libraries.maps.de.zzg fetcher = zzg;
        com.google.android.libraries.maps.dd.zzf request = fetcher.zze_2;
        if (request != null) {
            fetcher.zzc.zza(request, now);
        }
        List<zzbl> pending = zzaa;
        boolean usedPending;
        if (pending != null && !pending.isEmpty() && !zzs.isEmpty() && zzs.get(0).zza >= pending.get(0).zza - 2) {
            zza(pending, 0, point, now, drawn);
            zzb(zzK == pending.size());
            usedPending = true;
        } else {
            usedPending = false;
        }
        boolean complete = zza(zzs, zzi, point, now, drawn);
        if (!usedPending) {
            zzb(zzK == zzs.size());
        }
        if (zzo) {
            zzp();
        }
        return complete;
    }

    private final void zzb(boolean settled) {
        this.zzo = settled;
        if (settled) {
            com.google.android.libraries.maps.ft.zza.zza();
            return;
        }
        com.google.android.libraries.maps.ft.zza.zza();
    }

    /**
     * Per-run decision on fetching. The provider refills zzs and returns a version. While the
     * moving bit is set, the code prefetches a new target, refetches the view only when allowed
     * and the camera offset is small, or fetches at once when the fetcher changed or zzk is set
     * and there is no target. When not moving, it fetches on any change and drops the target
     * prefetch. zzm_2 changes only when the view is fetched, so a skipped change is still pending
     * on the next run.
     */
    protected synchronized void zza(com.google.android.libraries.maps.bm.zzu camera,
            Set<com.google.android.libraries.maps.dh.zza> drawn) {
        com.google.android.libraries.maps.ij.zzae.zzb(drawn.isEmpty());
        com.google.android.libraries.maps.ij.zzae.zza(zzj);
        zzp = true;
        com.google.android.libraries.maps.bk.zzt cache;
        if (zzD != null) {
            cache = zzD.zza();
        } else {
            cache = null;
        }
        com.google.android.libraries.maps.cd.zzg provider = zzj;
        long version;
        if (provider instanceof com.google.android.libraries.maps.cd.zzd && cache != null) {
            version = ((com.google.android.libraries.maps.cd.zzd) provider).zza(camera, zzs, cache.zza());
        } else {
            version = provider.zza(camera, zzs);
        }
        // Example: last fetched version 7 and provider version 8 with non-empty keys gives
        // changed; an empty key list never counts as a change.
        boolean changed = zzm_2 != version && !zzs.isEmpty();
        if (zzak.zza.equals(zzc)) {
            zzu_2.zza(version);
        }
        boolean fetcherChanged = zzg.zze();
        if (zza(camera)) {
            com.google.android.libraries.maps.bo.zze target = camera.zze;
            boolean hasTarget = target != null && target.zza != null;
            if (zzV && !hasTarget) {
                zzV = false;
                zzaa = null;
            }
            if (fetcherChanged && hasTarget && target != null) {
                zza(camera, target);
            } else if (hasTarget && target != null && !target.zza.equals(zzU)
                    && target.zzb - AnimationUtils.currentAnimationTimeMillis() >= 1000L) {
                zza(camera, target);
            } else if (!fetcherChanged && !zzk || hasTarget) {
                if (!zzV && zzt_2 && changed && zza(camera, camera.zzr(), camera.zzs())) {
                    zza(camera, true);
                    zzm_2 = version;
                } else if (zzV) {
                    com.google.android.libraries.maps.de.zzg fetcher = zzg;
                    zzct.zzd();
                    fetcher.zzj.zza();
                }
            } else {
                zza(camera, true);
                zzm_2 = version;
            }
        } else {
            if (changed || zzk || fetcherChanged) {
                zza(camera, false);
                zzm_2 = version;
            }
            zzV = false;
            zzaa = null;
        }
        // zzk is cleared only after the fetch decision has read it, so a request raised during
        // this pass lasts one decision.
        zzk = false;
        zzW = zzb(camera, drawn);
    }

    /**
     * Tests the camera offset against an ellipse three widths and three heights across, and also
     * needs the third component below 4 in magnitude. Example: width and height 100 with dx 250
     * and dy 100 gives 6.25 + 1 = 7.25, under 9, so it passes.
     */
    private final synchronized boolean zza(com.google.android.libraries.maps.bm.zzu camera, int width, int height) {
        camera.zza(zzT);
        float[] offset = zzT;
        float dx = offset[0];
        float dy = offset[1];
        return dx * dx / (width * width) + dy * dy / (height * height) < 9.0 && Math.abs(offset[2]) < 4.0;
    }

    @Override
    public void zza(com.google.android.libraries.maps.do_.zze drawMode, boolean force, zzad style) {
        if (zzg.zzf_2 != drawMode || zzg.zzg != style) {
            com.google.android.libraries.maps.de.zzg fetcher = zzg;
            if (fetcher.zzf_2 != drawMode || fetcher.zzg != style) {
                if (!fetcher.zzs) {
                    fetcher.zza();
                }
                synchronized (fetcher) {
                    if (!fetcher.zzs) {
                        fetcher.zzf();
                    }
                    com.google.android.libraries.maps.do_.zze previousMode = fetcher.zzf_2;
                    zzad previousStyle = fetcher.zzg;
                    boolean refetch = fetcher.zzb() && (previousMode != drawMode || previousStyle != style)
                            && (!fetcher.zzs || fetcher.zze_2 == null || !previousMode.zzk.equals(drawMode.zzk));
                    fetcher.zzf_2 = drawMode;
                    fetcher.zzg = style;
                    if (refetch) {
                        fetcher.zzc();
                    }
                }
            }
            if (!zzp) {
                zzg.zze();
            }
            zzw_2.zzh();
        }
    }

    /**
     * For type zzak.zza only, reports zzu_2.zze once: when the first visible tile was seen,
     * nothing was reported yet and the view is not settled. zzP records that this path, rather
     * than zzl, set zzM.
     */
    private final void zzp() {
        if (zzc != zzak.zza) {
            return;
        }
        synchronized (zzR) {
            if (zzL && !zzM && !zzo) {
                zzM = true;
                zzP = true;
                zzu_2.zze();
            }
        }
    }

    @Override
    public final void zza(zzcj event) {
        if (!zzn) {
            return;
        }
        synchronized (zzI) {
            for (com.google.android.libraries.maps.dh.zza tile : zzI) {
                if (tile != null && (tile.zzb() || !zzp) && tile instanceof zzcg) {
                    ((zzcg) tile).zza(event);
                }
            }
        }
    }

    @Override
    public final void zza(Collection<zzbf> labels) {
        if (!zzn) {
            return;
        }
        synchronized (zzI) {
            for (com.google.android.libraries.maps.dh.zza tile : zzI) {
                if (tile != null && (tile.zzb() || !zzp) && tile instanceof zzdg) {
                    ((zzdg) tile).zza(labels);
                }
            }
        }
    }

    @Override
    public final void zza(zzav owner) {
        super.zza(owner);
        this.zzac = owner;
        owner.zza((zzae) this);
    }

    @Override
    public final void zzb(zzav owner) {
        owner.zzb((zzae) this);
        super.zzb(owner);
    }

    @Override
    public final void zza() {
        zzm callback;
        synchronized (zzR) {
            callback = null;
            if (zzN && !zzO) {
                if (zzM && zzc == zzak.zza && !zzP) {
                    zzu_2.zzd();
                }
                zzm pending = zzQ;
                if (pending != null) {
                    zzQ = null;
                    callback = pending;
                }
                zzO = true;
            }
            if (zzW && zzc == zzak.zza) {
                zzu_2.zzi();
            }
        }
        if (callback != null) {
            callback.zza();
        }
    }

    @Override
    public String toString() {
        return com.google.android.libraries.maps.ij.zzw.zza(this).zza("tileType", zzc).zza("drawMode", zzg.zzf_2)
                .zza("fetcher", zzg).zza("allowMultiZoom", zzG).zza("tileSize", zzb_4).zza("isContributingLabels", zzn)
                .zza("maxTileSize", zza_5).toString();
    }

    /**
     * Resets the pending style holder and pokes the host only while active; zzl applies it on its
     * next run.
     */
    public final void zzj() {
        zzx.zza();
        zzh();
    }

    public final void zza(zzad style) {
        zzx.zza(style);
        zzh();
    }

    /**
     * Reads the volatile owner once, so the null check and the call see the same value.
     */
    final void zzk() {
        zzav owner = this.zzac;
        if (owner != null) {
            owner.zzc(this);
        }
    }

    /**
     * Per-run update, also passed to tiles as a callback target. When active it gathers tiles and
     * updates the resolution tracker's timing. It then hides dropped tiles, rebuilds zzh from the
     * gathered set, refreshes zzI, notifies listeners and metrics, and handles a pending detach.
     */
    final synchronized void zzl() {
        zzct.zzd();
        com.google.android.libraries.maps.bm.zzu camera = zzE;
        zzaj.clear();
        if (zzY) {
            zza(camera, zzaj);
            zzu tracker = zzad;
            if (tracker != null) {
                int cameraFlags = camera.zza;
                List<com.google.android.libraries.maps.dh.zza> shown = zzh;
                List<zzbl> wanted = zzs;
                long now = tracker.zze.zze();
                float coverage;
                // Coverage is a weighted share of wanted keys not yet drawn at their own zoom: 0
                // with no wanted keys or with the tracker off, and 1 when keys are wanted but
                // nothing is shown.
                if (tracker.zzh == zzt.OFF && !tracker.zzm) {
                    coverage = 0.0F;
                } else {
                    if (wanted.isEmpty()) {
                        coverage = 0.0F;
                    } else if (shown.isEmpty()) {
                        coverage = 1.0F;
                    } else {
                        tracker.zzd.clear();
                        tracker.zzd.ensureCapacity(shown.size());
                        for (com.google.android.libraries.maps.dh.zza tile : shown) {
                            tracker.zzd.add(tile.zze());
                        }
                        Collections.sort(tracker.zzd);
                        Arrays.fill(tracker.zzc, 0);
                        int covered = 0;
                        // Counts wanted tiles covered by a shown tile of the same or a lower zoom.
                        for (zzbl key : wanted) {
                            // An exact key match counts in bucket 0. An ancestor match at zoom
                            // delta d counts in bucket d only when d is below zzu.zzb; otherwise
                            // the scan stops and the key stays uncovered.
                            for (int index = tracker.zzd.size() - 1; index >= 0; index--) {
                                zzbl shownKey = tracker.zzd.get(index);
                                if (shownKey.zza == key.zza && shownKey.zzb == key.zzb && shownKey.zzc == key.zzc) {
                                    tracker.zzc[0]++;
                                    covered++;
                                    break;
                                }
                                int shownZoom = shownKey.zza;
                                int shownX = shownKey.zzb;
                                int shownY = shownKey.zzc;
                                if (key.zza > shownZoom) {
                                    // Example: wanted key zoom 15, x 100, y 40 against shown zoom
                                    // 13, x 25, y 10 gives scale 4, and 100/4 = 25 and 40/4 = 10,
                                    // so it counts in bucket 2.
                                    int scale = (int) Math.pow(2.0, key.zza - shownZoom);
                                    if (shownX == key.zzb / scale && shownY == key.zzc / scale) {
                                        int zoomDelta = key.zza - shownKey.zza;
                                        if (zoomDelta < zzu.zzb) {
                                            tracker.zzc[zoomDelta]++;
                                            covered++;
                                        }
                                        break;
                                    }
                                }
                            }
                        }
                        int uncovered = wanted.size() - covered;
                        float weighted = 0.0F;
                        for (int delta = 0; delta < tracker.zzc.length; delta++) {
                            weighted = (float) (weighted
                                    + tracker.zzc[delta] * (delta >= zzu.zza.length ? 1.0 : zzu.zza[delta]));
                        }
                        // Example: 4 wanted keys with 2 exact, 1 at delta 1 and 1 uncovered gives
                        // (2·zzu.zza[0] + zzu.zza[1] + 1) / 4; deltas past the weight table use
                        // weight 1.
                        coverage = (weighted + uncovered) / wanted.size();
                    }
                    // Time since the tracker's last run is scaled by coverage and added to zzk,
                    // and also to zzl while in the ANIMATING state.
                    float elapsed = (now - tracker.zzg) * coverage;
                    tracker.zzk += elapsed;
                    if (tracker.zzh == zzt.ANIMATING) {
                        tracker.zzl += elapsed;
                    }
                }
                boolean moving = (cameraFlags & 2) != 0;
                // Enters ANIMATING when motion starts, or whenever zzn is forced. An unfinished
                // RESOLVING_TILES phase is closed with zza(now) first, and the timers and frame
                // statistics are reset.
                if (tracker.zzh != zzt.ANIMATING && moving || tracker.zzn) {
                    if (tracker.zzh == zzt.RESOLVING_TILES) {
                        tracker.zza(now);
                    }
                    tracker.zzi = now;
                    tracker.zzk = 0.0F;
                    tracker.zzl = 0.0F;
                    tracker.zzj = 0L;
                    tracker.zzh = zzt.ANIMATING;
                    com.google.android.libraries.maps.gk.zzb frameStats = tracker.zzf;
                    frameStats.zzn = 0;
                    frameStats.zzo = 0;
                    frameStats.zzp = 0;
                    frameStats.zzq = 0;
                    frameStats.zzh = 0;
                    frameStats.zzc = new int[100];
                    tracker.zzn = false;
                }
                // Leaving motion moves the tracker to RESOLVING_TILES and stores the animation
                // duration in zzj.
                if (tracker.zzh == zzt.ANIMATING && !moving) {
                    tracker.zzh = zzt.RESOLVING_TILES;
                    tracker.zzj = now - tracker.zzi;
                    com.google.android.libraries.maps.gk.zzb frameStats = tracker.zzf;
                    int frameCount = frameStats.zzn;
                    int droppedCount = frameStats.zzo;
                    int lateCount = frameStats.zzp;
                    if (frameCount != 0 && frameStats.zzr == com.google.android.libraries.maps.gk.zzd.MAIN) {
                        com.google.android.libraries.maps.gm.zze frameTimer =
                                (com.google.android.libraries.maps.gm.zze) frameStats.zzl.zza((zzaa) zzal.zza_5);
                        com.google.android.libraries.maps.gm.zze jankTimer =
                                (com.google.android.libraries.maps.gm.zze) frameStats.zzl.zza((zzaa) zzal.zzb);
                    }
                }
                if (coverage == 0.0F && tracker.zzh == zzt.RESOLVING_TILES) {
                    tracker.zza(now);
                }
                // Sets the start point for the next run's elapsed time.
                tracker.zzg = now;
            }
        }
        boolean changed = false;
        // Tiles shown last run but not gathered this run are set HIDDEN, which counts as a change.
        for (com.google.android.libraries.maps.dh.zza tile : zzh) {
            if (!zzaj.contains(tile)) {
                tile.zza(zzdr.HIDDEN);
                changed = true;
            }
        }
        zzh rendered = zzae_2;
        zzh pending = zzx;
        // The style version and value are copied together under the holder's lock, so a concurrent
        // zza(zzad) cannot leave them mismatched.
        synchronized (pending) {
            rendered.zza = pending.zza;
            rendered.zzb = pending.zzb;
        }
        zzh.clear();
        HashMap<zzak, Integer> countsByType = new HashMap<>();
        boolean zOrderChanged = false;
        for (com.google.android.libraries.maps.dh.zza tile : zzaj) {
            // In-place restyle for tiles whose version differs from the snapshot. A Z_ORDER result
            // marks the label layers for refresh. A result with zze false calls tile.zzm, forces a
            // refetch and leaves the tile out of zzh; otherwise the new version is recorded on the
            // tile.
            if (zzag) {
                long tileVersion = tile.zzk();
                if (zzae_2.zza != tileVersion) {
                    com.google.android.libraries.maps.dh.zzb result = tile.zza(zzae_2.zzb, zzaf, zzg.zzg());
                    zzak type = tile.zzf();
                    countsByType.put(type, countsByType.containsKey(type) ? countsByType.get(type) + 1 : 1);
                    if (result == com.google.android.libraries.maps.dh.zzb.Z_ORDER) {
                        zOrderChanged = true;
                    }
                    if (!result.zze) {
                        tile.zzm();
                        zzk = true;
                        changed = true;
                        continue;
                    }
                    tile.zzb(zzae_2.zza);
                    changed = true;
                }
            }
            if (tile instanceof com.google.android.libraries.maps.df.zzr) {
                com.google.android.libraries.maps.df.zzr renderable = (com.google.android.libraries.maps.df.zzr) tile;
                // Outside in-place mode, a tile styled with anything but the fetcher's current
                // style is left out of zzh.
                if (!zzag && renderable.zza_5 != null && renderable.zza_5 != zzg.zzg) {
                    zzad currentStyle = zzg.zzg;
                    zzad tileStyle = renderable.zza_5;
                    zzbl key = renderable.zzb_4;
                    continue;
                }
                int ordinal = renderable.zzd.ordinal();
                if (ordinal != 1) {
                    if (ordinal == 2) {
                        zzu_2.zzb(zzc);
                    }
                } else {
                    zzu_2.zza(zzc);
                }
            }
            tile.zza(zzE, this::zzk);
            // zzak.zzn tiles use DEFAULT visibility, others use the draw mode's zzj value; a true
            // return marks a change, and the first one for type zzak.zza reports zzu_2.zzb.
            if (tile.zza(zzc == zzak.zzn ? zzdr.DEFAULT : zzg.zzf_2.zzj)) {
                if (!zzL && zzc == zzak.zza) {
                    zzL = true;
                    zzu_2.zzb();
                }
                changed = true;
            }
            if (tile instanceof com.google.android.libraries.maps.df.zzr) {
                com.google.android.libraries.maps.df.zzr renderable = (com.google.android.libraries.maps.df.zzr) tile;
                zzx[] rules = renderable.zze;
                if (rules != null) {
                    zzad tileStyle = renderable.zza_5;
                    float zoom = zzE.zzk().zzj;
                    for (zzx rule : rules) {
                        // Flag bit 2 means the rule needs zoom at least zzc, and bit 4 means zoom
                        // below zzd. Example: flags 6, zzc 10, zzd 15 applies from zoom 10 up to,
                        // but not including, 15. An empty id list applies to any tile style.
                        if (((rule.zza & 2) == 0 || !(zoom < rule.zzc)) && ((rule.zza & 4) == 0 || !(zoom >= rule.zzd))) {
                            List styleIds = rule.zze;
                            if (styleIds.isEmpty() || tileStyle != null && styleIds.contains(tileStyle.zzy.getNumber())) {
                                zzk failures = zzf_2;
                                int ruleId = rule.zzb;
                                long currentTime = failures.zzc.zzb();
                                Long last;
                                long age;
                                // A rule id with no earlier report gets the maximum age, so it is
                                // reported at once.
                                if (failures.zza.containsKey(ruleId) && (last = failures.zza.get(ruleId)) != null) {
                                    age = currentTime - last;
                                } else {
                                    age = Long.MAX_VALUE;
                                }
                                // Reports each rule at most once every twelve hours.
                                if (age > TimeUnit.HOURS.toMillis(12L)) {
                                    failures.zzb.zza(new com.google.android.libraries.maps.jh.zze(new int[]{ruleId}));
                                    failures.zza.put(ruleId, currentTime);
                                }
                            }
                        }
                    }
                }
            }
            zzh.add(tile);
        }
        for (zzak type : countsByType.keySet()) {
            int capacity = String.valueOf(String.valueOf(type)).length() + 17;
            new StringBuilder(capacity);
            Integer count = countsByType.get(type);
        }
        // A z-order change refreshes the host's zzd, each label layer when labels.zza is set, and
        // host.zzk when present.
        if (zOrderChanged) {
            zzag host = zzw_2;
            host.zzd.zzb();
            zzck labels = host.zze;
            if (labels.zza != null) {
                zzdb[] layers = labels.zzb;
                for (zzdb layer : layers) {
                    layer.zzb();
                }
            }
            if (host.zzk != null) {
                host.zzk.zza();
            }
        }
        // zzI is replaced with the new shown list under its own lock, so label callbacks see
        // either the old list or the new one.
        synchronized (zzI) {
            zzI.clear();
            zzI.addAll(zzh);
        }
        if (changed) {
            zzq listener = zzl;
            if (listener != null) {
                listener.zza();
            }
            // After first visibility, the first changed run with the view settled reports
            // zzu_2.zzc and starts the recorder, then sets zzN so zza() can hand off the pending
            // callback.
            if (zzL && this.zzo) {
                synchronized (zzR) {
                    if (!zzM) {
                        zzM = true;
                        zzu_2.zzc();
                        com.google.android.libraries.maps.fs.zzd recorder = this.zzv_2;
                        com.google.android.libraries.maps.ft.zza.zza();
                        try {
                            recorder.zzh.zza();
                        } catch (IllegalStateException e) {
                            // The recorder's state error is ignored.
                        }
                    }
                    zzN = true;
                }
            }
            zzk();
        }
        zzB = !changed;
        // The host is poked again while runs keep changing tile state.
        if (changed) {
            zzw_2.zzh();
        }
        zzaj.clear();
        // Finishes a detach from zzd by removing this runnable from the host list.
        if (zzah) {
            zzah = false;
            zzw_2.zzc.remove(zzZ);
            zzw_2.zzh();
        }
    }

    /**
     * Refreshes only when the observable is a ck.zzl whose zze() returns true.
     */
    public final synchronized void zzo() {
        com.google.android.libraries.maps.cl.zzi observable = this.zzA;
        if (observable != null && observable instanceof com.google.android.libraries.maps.ck.zzl
                && ((com.google.android.libraries.maps.ck.zzl) observable).zze()) {
            zzg();
        }
    }

    /**
     * Overridable hook that zza(camera, moving) calls with a cleared set to collect extra keys for
     * the fetcher.
     */
    protected void zza(Set<zzbl> keys) {}

    /**
     * Overridable hook that zzc calls after the provider is in place.
     */
    public void zzm() {}

    /**
     * Overridable hook that zzd calls after the fetcher is stopped.
     */
    public void zzn() {}
}
