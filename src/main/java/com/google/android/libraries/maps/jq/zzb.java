package com.google.android.libraries.maps.jq;

import com.google.android.libraries.maps.lv.zzau;
import com.google.android.libraries.maps.lv.zzcf;
import com.google.android.libraries.maps.lv.zzcn;

public final class zzb {

    public static final class zza extends zzau<zzb.zza, zzb.zza.zza_2> implements zzcf {

        public int zza_6;

        public int zzb_5;

        public com.google.android.libraries.maps.me.zza zzd;

        public int zzc;

        public static final zzb.zza zze;
        private static volatile zzcn<zzb.zza> zzg;
        /**
         * Case 1 sets this to 0 for a null firstArg and 1 otherwise, replacing the initial 2 that
         * case 0 returns until then.
         */
        private byte zzf = 2;

        private zza() {}

        // Dispatches on the ordinal of the requested operation.
        @Override
        protected final Object dynamicMethod(zzau.zzf method, Object firstArg, Object secondArg) {
            switch(method.ordinal()) {
                case 0: {
                    return Byte.valueOf(zzf);
                }
                case 1: {
                    zzf = (byte) (firstArg == null ? 0 : 1);
                    return null;
                }
                case 2: {
                    Object[] objects = new Object[]{"", "", "", ""};
                    return zza(zze, "", objects);
                }
                case 3: {
                    return new zzb.zza();
                }
                case 4: {
                    return new zza_2();
                }
                case 5: {
                    return zze;
                }
                case 6: {
                    // Lazily created shared instance, double-checked under the class lock.
                    zzcn<zzb.zza> parser = zzb.zza.zzg;
                    // The unlocked volatile read lets later calls skip synchronization once zzg is
                    // set; the second read inside the lock makes sure only one zzau.zzc is stored.
                    if(parser == null) {
                        Class<zzb.zza> clazz = zzb.zza.class;
                        synchronized(clazz) {
                            parser = zzb.zza.zzg;
                            if(parser == null) {
                                parser = new zzau.zzc<>(zze);
                                zzb.zza.zzg = parser;
                            }
                        }
                    }
                    return parser;
                }
                default: {
                    throw new UnsupportedOperationException();
                }
            }
        }

        static {
            zze = new zzb.zza();
            zzau.zza(zzb.zza.class, zze);
        }

        public static final class zza_2 extends zzau.zza<zzb.zza, zza_2> implements zzcf {

            zza_2() {
                // Needs zze to be set, which the static block below guarantees before any builder
                // exists.
                super(zzb.zza.zze);
            }

        }

    }


}
