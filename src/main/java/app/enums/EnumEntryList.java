package app.enums;

import java.util.List;

/**
 * Representation of a list of entries of an enum class.
 *
 */
public interface EnumEntryList extends List {

}
