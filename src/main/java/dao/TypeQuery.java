/*
 * Loads the stored types; the List it returns is raw.
 */
package dao;

import java.util.List;

public interface TypeQuery {

    List loadTypes();
}
