/*
 * Marker interface extending BaseContract with no members of its own.
 */
package contracts;

import kotlin.reflect.KCallable;

public interface Storable extends KCallable {
}
