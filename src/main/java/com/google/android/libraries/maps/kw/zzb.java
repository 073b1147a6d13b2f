/*
 * Holds a public int and a public field of the kw package's zza type, plus a shared instance zzc
 * tied to the nested zza type. dynamicMethod chooses its work from the ordinal of a zzau.zzf
 * value. The flag byte zzd is read in case 0 and set in case 1, and case 6 builds the parser in
 * zze on first use.
 */
package com.google.android.libraries.maps.kw;

import com.google.android.libraries.maps.lv.zzau;
import com.google.android.libraries.maps.lv.zzcf;
import com.google.android.libraries.maps.lv.zzcn;

public final class zzb extends zzau<zzb, zzb.zza> implements zzcf {
    private static volatile zzcn<zzb> zze;
    public static final zzb zzc = new zzb();
    public int zza;
    /**
     * Written fully qualified, since the simple name zza here would mean the nested type.
     */
    public com.google.android.libraries.maps.kw.zza zzb_5;
    private byte zzd = 2;

    public static final class zza extends zzau.zza<zzb, zzb.zza> implements zzcf {
        zza() {
            super(zzb.zzc);
        }
    }

    static {
        zzau.zza(zzb.class, zzc);
    }

    private zzb() {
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
                return new zzb();
            case 4:
                return new zzb.zza();
            case 5:
                return zzc;
            case 6:
                // Double-checked lazy creation of the shared parser.
                zzcn zze = zzb.zze;
                // If another thread has already set zze, the lock is skipped.
                if (zze == null) {
                    synchronized (zzb.class) {
                        zze = zzb.zze;
                        if (zze == null) {
                            zze = new zzau.zzc<>(zzc);
                            zzb.zze = zze;
                        }
                    }
                }
                return zze;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
