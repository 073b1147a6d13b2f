/*
 * Pairs a public int with a public zzac field and shares one instance, zzc, set up when the class
 * loads. Requests reach dynamicMethod as a zzau.zzf value whose ordinal picks the case. Case 2
 * passes zzc, a string and a two-element array to the inherited zza, and case 6 returns the parser
 * kept in zze_2.
 */
package com.google.android.libraries.maps.kv;

import com.google.android.libraries.maps.li.zzac;
import com.google.android.libraries.maps.lv.zzau;
import com.google.android.libraries.maps.lv.zzcf;
import com.google.android.libraries.maps.lv.zzcn;

public final class zze extends zzau<zze, zze.zza> implements zzcf {
    private static volatile zzcn<zze> zze_2;
    public static final zze zzc = new zze();
    public int zza;
    public zzac zzb;
    /**
     * Begins at 2; case 1 overwrites it with 0 or 1, so 2 marks an unset flag.
     */
    private byte zzd = 2;

    public static final class zza extends zzau.zza<zze, zze.zza> implements zzcf {
        zza() {
            super(zze.zzc);
        }
    }

    static {
        // zzc is initialized above, so it is already set when this block runs.
        zzau.zza(zze.class, zzc);
    }

    private zze() {
    }

    @Override // com.google.android.libraries.maps.lv.zzau
    protected final Object dynamicMethod(zzau.zzf method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0:
                return Byte.valueOf(this.zzd);
            case 1:
                this.zzd = arg0 == null ? (byte) 0 : (byte) 1;
                return null;
            case 2:
                return zza(zzc, "", new Object[]{"", ""});
            case 3:
                return new zze();
            case 4:
                return new zze.zza();
            case 5:
                return zzc;
            case 6:
                // Double-checked lazy creation of the shared parser.
                zzcn zze_2 = zze.zze_2;
                if (zze_2 == null) {
                    synchronized (zze.class) {
                        zze_2 = zze.zze_2;
                        if (zze_2 == null) {
                            zze_2 = new zzau.zzc<>(zzc);
                            zze.zze_2 = zze_2;
                        }
                    }
                }
                return zze_2;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
