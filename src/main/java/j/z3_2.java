/*
 * A double-valued spliterator that also acts as a DoubleConsumer: accept stores each incoming
 * value in field f, and e later hands that stored value to another DoubleConsumer. The
 * constructors pass the superclass either a source spliterator with a from/to range or a
 * spliterator plus a parent. c wraps a spliterator in a new instance that points back to this one
 * as its parent. Boxed Consumer traversal and andThen are forwarded to static helpers.
 */
package j$.util.stream;

import j$.util.Spliterator;

import java.util.function.Consumer;
import java.util.function.DoubleConsumer;

final class z3_2 extends C3_2 implements j$.util.V_2, DoubleConsumer {
    double f;

    public z3_2(Spliterator spliterator, long from, long to) {
        super(spliterator, from, to);
    }

    public z3_2(Spliterator spliterator, F3_2 parent) {
        super(spliterator, parent);
    }

    @Override
    protected final Spliterator c(Spliterator spliterator) {
        // The argument is cast to j$.util.V_2, so c expects a spliterator of that type.
        return new z3_2((j$.util.V_2) spliterator, this);
    }

    @Override
    protected final void e(Object obj) {
        ((DoubleConsumer) obj).accept(this.f);
    }

    @Override
    public final void accept(double d) {
        this.f = d;
    }

    @Override
    protected final j3_2 g(int i) {
        return new g3_2(i);
    }

    public final DoubleConsumer andThen(DoubleConsumer doubleConsumer) {
        return j$.com.android.tools.r8.a_2.b(this, doubleConsumer);
    }

    @Override
    public final void forEachRemaining(Consumer consumer) {
        j$.util.d_2.a(this, consumer);
    }

    @Override
    public final boolean tryAdvance(Consumer consumer) {
        return j$.util.d_2.f(this, consumer);
    }
}
