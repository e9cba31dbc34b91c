/*
 * Marker interface joining BaseContract and FunctionMarker; it declares no members of its own.
 */
package contracts;

import functionbase.FunctionMarker;

public interface DataItem extends BaseContract, FunctionMarker {
}
