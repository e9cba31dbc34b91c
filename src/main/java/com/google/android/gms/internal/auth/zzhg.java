/*
 * Reads and writes double, float and boolean values in an object at a long offset j. Doubles and
 * floats go through Unsafe. Booleans are delegated to zzhj, choosing access$500/zzq or
 * access$600/zzr by the zzhj.zza flag.
 */
package com.google.android.gms.internal.auth;

import sun.misc.Unsafe;

final class zzhg extends zzhi {
    zzhg(Unsafe unsafe) {
        super(unsafe);
    }

    @Override
    public final double zza(Object obj, long j) {
        // A double is stored and read back as its 64 raw bits via getLong/putLong, so every value
        // round-trips exactly.
        return Double.longBitsToDouble(this.zza.getLong(obj, j));
    }

    @Override
    public final float zzb(Object obj, long j) {
        // A float travels as its 32 raw bits through getInt/putInt, so every value, NaN payloads
        // included, round-trips exactly.
        return Float.intBitsToFloat(this.zza.getInt(obj, j));
    }

    @Override
    public final void zzc(Object obj, long j, boolean z) {
        if (zzhj.zza) {
            zzhj.access$500(obj, j, z);
        } else {
            zzhj.access$600(obj, j, z);
        }
    }

    @Override
    public final void zzd(Object obj, long j, double d) {
        this.zza.putLong(obj, j, Double.doubleToLongBits(d));
    }

    @Override
    public final void zze(Object obj, long j, float f) {
        this.zza.putInt(obj, j, Float.floatToIntBits(f));
    }

    @Override
    public final boolean zzf(Object obj, long j) {
        return zzhj.zza ? zzhj.zzq(obj, j) : zzhj.zzr(obj, j);
    }
}
