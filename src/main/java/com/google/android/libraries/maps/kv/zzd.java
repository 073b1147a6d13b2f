/*
 * Keeps a public int and a public zzac field next to a private flag byte zzd_3. Instances are only
 * made by the private constructor: zzc at class load and fresh ones in case 3, while case 4 builds
 * the nested zza around zzc. dynamicMethod dispatches on the ordinal of its zzau.zzf argument and
 * throws UnsupportedOperationException for any ordinal above 6.
 */
package com.google.android.libraries.maps.kv;

import com.google.android.libraries.maps.li.zzac;
import com.google.android.libraries.maps.lv.zzau;
import com.google.android.libraries.maps.lv.zzcf;
import com.google.android.libraries.maps.lv.zzcn;

public final class zzd extends zzau<zzd, zzd.zza> implements zzcf {
    private static volatile zzcn<zzd> zze;
    public static final zzd zzc = new zzd();
    public int zza;
    public zzac zzb;
    /**
     * Case 1 never writes 2, since it stores only 0 or 1.
     */
    private byte zzd_3 = 2;

    public static final class zza extends zzau.zza<zzd, zzd.zza> implements zzcf {
        zza() {
            super(zzd.zzc);
        }
    }

    static {
        zzau.zza(zzd.class, zzc);
    }

    private zzd() {
    }

    @Override // com.google.android.libraries.maps.lv.zzau
    protected final Object dynamicMethod(zzau.zzf method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0:
                return Byte.valueOf(this.zzd_3);
            case 1:
                this.zzd_3 = arg0 == null ? (byte) 0 : (byte) 1;
                return null;
            case 2:
                return zza(zzc, "", new Object[]{"", ""});
            case 3:
                return new zzd();
            case 4:
                return new zzd.zza();
            case 5:
                return zzc;
            case 6:
                // Double-checked lazy creation of the shared parser.
                zzcn zze = zzd.zze;
                if (zze == null) {
                    // Re-reading zze under the lock keeps two racing threads from each making a
                    // parser.
                    synchronized (zzd.class) {
                        zze = zzd.zze;
                        if (zze == null) {
                            zze = new zzau.zzc<>(zzc);
                            zzd.zze = zze;
                        }
                    }
                }
                return zze;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
