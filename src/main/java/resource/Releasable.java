/*
 * Closeable whose close() is redeclared without a checked IOException, so callers need no catch.
 */
package resource;

import java.io.Closeable;

public interface Releasable extends Closeable {

    @Override
    void close();

}
