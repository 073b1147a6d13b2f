/*
 * Carries a public int and a public zzac field, with a single shared instance zzc_3 that the
 * nested zza type passes to its superclass. dynamicMethod answers by the ordinal of its zzau.zzf
 * argument. Cases 3 to 5 hand out a new zzc, a new zza or zzc_3, and case 6 returns the parser in
 * zze, creating it on first use.
 */
package com.google.android.libraries.maps.kv;

import com.google.android.libraries.maps.li.zzac;
import com.google.android.libraries.maps.lv.zzau;
import com.google.android.libraries.maps.lv.zzcf;
import com.google.android.libraries.maps.lv.zzcn;

public final class zzc extends zzau<zzc, zzc.zza> implements zzcf {
    /**
     * volatile so that a thread which skips the lock in case 6 still sees a fully built parser.
     */
    private static volatile zzcn<zzc> zze;
    public static final zzc zzc_3 = new zzc();
    public int zza;
    public zzac zzb;
    private byte zzd = 2;

    public static final class zza extends zzau.zza<zzc, zzc.zza> implements zzcf {
        zza() {
            super(zzc.zzc_3);
        }
    }

    static {
        zzau.zza(zzc.class, zzc_3);
    }

    private zzc() {
    }

    @Override // com.google.android.libraries.maps.lv.zzau
    protected final Object dynamicMethod(zzau.zzf method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0:
                return Byte.valueOf(this.zzd);
            case 1:
                // Case 0 returns this byte, for example 1 after a call with a non-null arg0.
                this.zzd = arg0 == null ? (byte) 0 : (byte) 1;
                return null;
            case 2:
                return zza(zzc_3, "", new Object[]{"", ""});
            case 3:
                return new zzc();
            case 4:
                return new zzc.zza();
            case 5:
                return zzc_3;
            case 6:
                // Double-checked lazy creation of the shared parser.
                zzcn zze = zzc.zze;
                if (zze == null) {
                    synchronized (zzc.class) {
                        zze = zzc.zze;
                        if (zze == null) {
                            zze = new zzau.zzc<>(zzc_3);
                            zzc.zze = zze;
                        }
                    }
                }
                return zze;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
