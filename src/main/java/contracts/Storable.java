/*
 * Marker interface extending BaseContract with no members of its own.
 */
package contracts;

public interface Storable extends BaseContract {
}
