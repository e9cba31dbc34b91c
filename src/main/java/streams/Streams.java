/*
 * Wraps a sequential java.util.stream.Stream so that findFirst and min answer with a Maybe instead
 * of Optional. Each filter or map call returns a new wrapper around the next stage. As with any
 * Java stream, a wrapper can run only one terminal operation: forEach, findFirst, min, collect or
 * toArray.
 */
package streams;

import java.util.Arrays;
import java.util.Comparator;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.IntFunction;
import java.util.function.Predicate;
import java.util.stream.Collector;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

/**
 * Sequential stream over a collection or an array whose searches answer with a {@link Maybe}.
 */
public final class Streams<T> {

    private final Stream<T> stream;

    private Streams(Stream<T> stream) {
        this.stream = stream;
    }

    public static <T> Streams<T> of(Iterable<? extends T> items) {
        // The false flag keeps the stream sequential. The map only casts each item from ? extends
        // T to T and leaves values unchanged.
        return new Streams<>(StreamSupport.stream(items.spliterator(), false).map(item -> (T) item));
    }

    public static <T> Streams<T> of(T[] items) {
        return new Streams<>(Arrays.stream(items));
    }

    public static <T> Streams<T> from(Iterable<? extends T> items) {
        // Another name for of(Iterable), with the same result.
        return of(items);
    }

    public Streams<T> filter(Predicate<? super T> predicate) {
        return new Streams<>(stream.filter(predicate));
    }

    public <R> Streams<R> map(Function<? super T, ? extends R> mapper) {
        return new Streams<>(stream.map(mapper));
    }

    public void forEach(Consumer<? super T> action) {
        stream.forEach(action);
    }

    public Maybe<T> findFirst() {
        // An empty stream gives an empty Maybe. A null first element makes Stream.findFirst throw
        // NullPointerException before it reaches Maybe.
        return Maybe.ofNullable(stream.findFirst().orElse(null));
    }

    public Maybe<T> first() {
        // Another name for findFirst.
        return findFirst();
    }

    public Maybe<T> min(Comparator<? super T> comparator) {
        // Returns the least element by the comparator, and an empty Maybe when there are no
        // elements.
        return Maybe.ofNullable(stream.min(comparator).orElse(null));
    }

    public <R, A> R collect(Collector<? super T, A, R> collector) {
        return stream.collect(collector);
    }

    public <A> A[] toArray(IntFunction<A[]> generator) {
        return stream.toArray(generator);
    }
}
