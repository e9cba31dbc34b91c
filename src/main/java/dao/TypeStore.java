/*
 * Saves a type, and checks whether a type exists by name and id.
 */
package dao;

import com.telvelix.mybirds.model.entities.Type;

public interface TypeStore {

    void saveType(Type type);

    boolean typeExists(String name, Long id);
}
