/*
 * Marker interface joining BaseContract and FunctionMarker; it declares no members of its own.
 */
package contracts;

import kotlin.Function;
import kotlin.reflect.KCallable;

public interface DataItem extends KCallable, Function {
}
