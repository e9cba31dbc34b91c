/*
 * Adapts BirdFamilyService.assignParents to a Consumer: each accepted value is cast to PairsId and
 * its pair ids are copied onto the target SightingDetail.
 */
package app.inject;

import com.telvelix.mybirds.model.entities.PairsId;

import app.birds.SightingDetail;


import java.util.function.Consumer;

public final class ParentsAssigner implements Consumer {

    public final SightingDetail target;

    public ParentsAssigner(SightingDetail target) {
        this.target = target;
    }

    @Override
    public final void accept(Object value) {
        BirdFamilyService.assignParents(target, (PairsId) value);
    }

    public Consumer andThen(Consumer consumer) {
        return Consumer.super.andThen(consumer);
    }
}
