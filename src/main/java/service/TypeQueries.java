/*
 * Declares storing a type and checking whether a name is taken.
 */
package service;

import com.telvelix.mybirds.model.entities.Type;

public interface TypeQueries {

    void saveType(Type type);

    boolean typeExists(String name, Long id);
}
