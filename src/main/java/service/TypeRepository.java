/*
 * Declares reading every stored type as a raw list.
 */
package service;

import java.util.List;

public interface TypeRepository {

    List findAll();
}
