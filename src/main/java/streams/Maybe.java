/*
 * Holds a value or nothing, with null standing for nothing, so a Maybe can never carry null.
 * Streams returns it from its searches, and mapToInt turns a present value into a MaybeInt.
 */
package streams;

import java.util.NoSuchElementException;
import java.util.function.Consumer;
import java.util.function.ToIntFunction;

/**
 * A value that may be absent.
 */
public final class Maybe<T> {

    /**
     * One empty instance serves every type parameter, since it holds no T.
     */
    private static final Maybe<?> EMPTY = new Maybe<>(null);

    private final T value;

    private Maybe(T value) {
        this.value = value;
    }

    public static <T> Maybe<T> empty() {
        // The unchecked cast is sound in practice because EMPTY's value is null and is never read
        // as a T.
        return (Maybe<T>) EMPTY;
    }

    public static <T> Maybe<T> of(T value) {
        if (value == null) {
            // Unlike ofNullable, a null argument fails at once here instead of yielding empty.
            throw new NullPointerException("value");
        }
        return new Maybe<>(value);
    }

    public static <T> Maybe<T> ofNullable(T value) {
        // A null value gives the shared EMPTY, so empty results may be the same instance.
        return value == null ? empty() : new Maybe<>(value);
    }

    public boolean isPresent() {
        return value != null;
    }

    public T get() {
        if (value == null) {
            throw new NoSuchElementException("No value present");
        }
        return value;
    }

    public void ifPresent(Consumer<? super T> action) {
        if (value != null) {
            action.accept(value);
        }
    }

    public T orElse(T other) {
        // The fallback is returned only when no value is present, and the fallback itself may be
        // null.
        return value != null ? value : other;
    }

    public MaybeInt mapToInt(ToIntFunction<? super T> mapper) {
        // The mapper runs only for a present value, so an empty Maybe never calls it.
        return value == null ? MaybeInt.empty() : MaybeInt.of(mapper.applyAsInt(value));
    }
}
