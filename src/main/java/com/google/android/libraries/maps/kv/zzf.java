/*
 * Holds a public int and a public zzfg.zzd field, and one shared instance zzc that the nested zza
 * receives in its constructor. dynamicMethod maps each ordinal of its zzau.zzf argument to one
 * action: read or set the flag byte zzd, call the inherited zza, create an instance, return zzc,
 * or return the lazily built parser in zze.
 */
package com.google.android.libraries.maps.kv;

import com.google.android.libraries.maps.lv.zzau;
import com.google.android.libraries.maps.lv.zzcf;
import com.google.android.libraries.maps.lv.zzcn;
import com.google.android.libraries.maps.ml.zzfg;

public final class zzf extends zzau<zzf, zzf.zza> implements zzcf {
    private static volatile zzcn<zzf> zze;
    public static final zzf zzc = new zzf();
    public int zza;
    public zzfg.zzd zzb;
    private byte zzd = 2;

    public static final class zza extends zzau.zza<zzf, zzf.zza> implements zzcf {
        zza() {
            super(zzf.zzc);
        }
    }

    static {
        zzau.zza(zzf.class, zzc);
    }

    /**
     * Private, so instances come only from this class: the zzc field and case 3.
     */
    private zzf() {
    }

    @Override // com.google.android.libraries.maps.lv.zzau
    protected final Object dynamicMethod(zzau.zzf method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0:
                return Byte.valueOf(this.zzd);
            case 1:
                // A non-null arg0 gives 1 and null gives 0; case 0 returns the stored byte.
                this.zzd = arg0 == null ? (byte) 0 : (byte) 1;
                return null;
            case 2:
                return zza(zzc, "", new Object[]{"", ""});
            case 3:
                return new zzf();
            case 4:
                return new zzf.zza();
            case 5:
                return zzc;
            case 6:
                // Double-checked lazy creation of the shared parser.
                zzcn zze = zzf.zze;
                if (zze == null) {
                    synchronized (zzf.class) {
                        zze = zzf.zze;
                        if (zze == null) {
                            zze = new zzau.zzc<>(zzc);
                            zzf.zze = zze;
                        }
                    }
                }
                return zze;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
