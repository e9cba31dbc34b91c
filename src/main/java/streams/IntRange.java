/*
 * Wraps an IntStream so that filters chain and the search ends in an OptionalIndex rather than an
 * OptionalInt. Each filter call wraps the stream with one more stage. The single underlying stream
 * is consumed by findFirst, so an IntRange can be searched only once.
 */
package streams;

import java.util.OptionalInt;
import java.util.function.IntPredicate;
import java.util.stream.IntStream;

/**
 * The ints from a start (inclusive) to an end (exclusive), searched in order.
 */
public final class IntRange {

    private final IntStream stream;

    private IntRange(IntStream stream) {
        this.stream = stream;
    }

    public static IntRange of(int startInclusive, int endExclusive) {
        // An empty range results when start is not less than end, and findFirst then gives -1.
        return new IntRange(IntStream.range(startInclusive, endExclusive));
    }

    public IntRange filter(IntPredicate predicate) {
        return new IntRange(stream.filter(predicate));
    }

    public OptionalIndex findFirst() {
        OptionalInt first = stream.findFirst();
        // Absence is encoded as -1. For example, of(0, 5).filter(i -> i * i > 5) finds 3.
        return first.isPresent() ? new OptionalIndex(first.getAsInt()) : new OptionalIndex(-1);
    }
}
