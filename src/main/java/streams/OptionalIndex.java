package streams;

/**
 * The result of an index search: getIndex gives -1 when nothing was found.
 */
public final class OptionalIndex {

    private final int index;

    OptionalIndex(int index) {
        this.index = index;
    }

    public boolean isPresent() {
        return index >= 0;
    }

    public int getIndex() {
        return index;
    }
}
