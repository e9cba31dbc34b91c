/*
 * Merges and converts list-valued entries addressed by an object and a long key j, each list
 * obtained through zzhj.zzf and put back through zzhj.zzp. zza converts one entry: a zzff list
 * becomes its zze() result, an ordinary list gets a Collections.unmodifiableList view, and a list
 * that is both zzge and zzez stays in place. zzb appends obj2's list onto obj's list. It first
 * swaps obj's list for a growable one with room for both when obj's list is empty, already wrapped
 * as unmodifiable, or of a type needing conversion.
 */
package com.google.android.gms.internal.auth;


import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class zzfh extends zzfl {
    /**
     * Runtime class that Collections.unmodifiableList returns for a random-access list;
     * isAssignableFrom against it spots a list already wrapped, so it is never wrapped twice or
     * appended to in place.
     */
    private static final Class zza = Collections.unmodifiableList(Collections.emptyList()).getClass();

    private zzfh() {
        super(null);
    }

    zzfh(zzfg zzfg) {
        super(null);
    }

    @Override
    final void zza(Object obj, long j) {
        List list = (List) zzhj.zzf(obj, j);
        if (list instanceof zzff) {
            list = ((zzff) list).zze();
        } else if (!zza.isAssignableFrom(list.getClass())) {
            // Only a list that is both zzge and zzez is kept as is; any other unwrapped list gets
            // an unmodifiable view, which is then stored back.
            if (!(list instanceof zzge) || !(list instanceof zzez)) {
                list = Collections.unmodifiableList(list);
            } else {
                zzez zzez = (zzez) list;
                // zzb runs only when zzc() reports true; either way the same list object stays in
                // place, so nothing is stored back.
                if (zzez.zzc()) {
                    zzez.zzb();
                    return;
                }
                return;
            }
        } else {
            return;
        }
        zzhj.zzp(obj, j, list);
    }

    @Override
    final void zzb(Object obj, Object obj2, long j) {
        List list;
        // list2 is the source taken from obj2, list3 the target taken from obj; size presizes any
        // new target.
        List list2 = (List) zzhj.zzf(obj2, j);
        int size = list2.size();
        List list3 = (List) zzhj.zzf(obj, j);
        // An empty target becomes a fresh empty list of matching kind. Then size22 below is 0, so
        // nothing is appended and the source list itself is what zzhj.zzp finally receives.
        if (list3.isEmpty()) {
            if (list3 instanceof zzff) {
                list3 = new zzfe(size);
            } else if (!(list3 instanceof zzge) || !(list3 instanceof zzez)) {
                list3 = new ArrayList(size);
            } else {
                list3 = ((zzez) list3).zzd(size);
            }
            zzhj.zzp(obj, j, list3);
        } else {
            // An unmodifiable wrapper rejects addAll, so its elements are copied into an ArrayList
            // with room for both; 3 target and 2 source elements give capacity 5.
            if (zza.isAssignableFrom(list3.getClass())) {
                list = new ArrayList(list3.size() + size);
                list.addAll(list3);
                zzhj.zzp(obj, j, list);
            } else {
                if (list3 instanceof zzhe) {
                    list = new zzfe(list3.size() + size);
                    list.addAll(list.size(), (zzhe) list3);
                    zzhj.zzp(obj, j, list);
                    list3 = list;
                } else if ((list3 instanceof zzge) && (list3 instanceof zzez)) {
                    zzez zzez = (zzez) list3;
                    // A zzge/zzez target whose zzc() is false is replaced by zzd(total size); one
                    // reporting true is appended to directly.
                    if (!zzez.zzc()) {
                        list3 = zzez.zzd(list3.size() + size);
                        zzhj.zzp(obj, j, list3);
                    }
                }
                list = list3;
            }
            int size2 = list.size();
            int size3 = list2.size();
            // Appending needs both sides non-empty; the merged list is then stored, so 3 target
            // plus 2 source elements leave obj with 5.
            if (size2 > 0 && size3 > 0) {
                list.addAll(list2);
            }
            if (size2 > 0) {
                list2 = list;
            }
            zzhj.zzp(obj, j, list2);
            return;
        }
        list = list3;
        int size22 = list.size();
        int size32 = list2.size();
        if (size22 > 0 && size32 > 0) {
            list.addAll(list2);
        }
        if (size22 > 0) {
            list2 = list;
        }
        zzhj.zzp(obj, j, list2);
    }
}
