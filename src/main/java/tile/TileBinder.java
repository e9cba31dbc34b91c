/*
 * Adds nothing to TileHolderBinder; it is a named subtype of that contract.
 */
package tile;

public interface TileBinder extends TileHolderBinder {

}
