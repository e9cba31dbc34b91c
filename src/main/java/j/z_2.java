/*
 * A B_2 stage whose field m picks the sink that N builds: 0 selects y_2, 1 selects t_2 with 5, 2
 * selects p_2 with 6, and any other value selects d2_2. The DoubleConsumer constructor fixes m at
 * 1; the other constructor takes m from kind. Field n holds the consumer or object passed in.
 */
package j$.util.stream;

import java.util.function.DoubleConsumer;

final class z_2 extends B_2 {
    public final int m;
    final Object n;

    public z_2(C_2 upstream, DoubleConsumer doubleConsumer) {
        super(upstream, 0, 1);
        this.m = 1;
        this.n = doubleConsumer;
    }

    @Override
    final p2_2 N(int i, p2_2 sink) {
        switch (this.m) {
            case 0:
                return new y_2(this, sink);
            case 1:
                return new t_2(this, sink, 5);
            case 2:
                return new p_2(this, sink, 6);
            default:
                return new d2_2(this, sink);
        }
    }

    public z_2(b_2 upstream, int i, Object obj, int kind) {
        super(upstream, i, 1);
        this.m = kind;
        this.n = obj;
    }
}
