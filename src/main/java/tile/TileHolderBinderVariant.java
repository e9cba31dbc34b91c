/*
 * Adds nothing to TileHolderBinder; it is another named subtype of it.
 */
package tile;

public interface TileHolderBinderVariant extends TileHolderBinder {

}
