/*
 * Stores named JSON members in a LinkedTreeMap; equality and hash code come only from that map.
 */
package json;

import java.util.Set;

import jsoninternal.LinkedTreeMap;

public final class JsonObject extends JsonElement {
	
	private final LinkedTreeMap members = new LinkedTreeMap();

	@Override
	public boolean equals(Object o) {
		return o == this || o instanceof JsonObject && ((JsonObject) o).members.equals(members);
	}

	@Override
	public int hashCode() {
		return members.hashCode();
	}

	public void add(String property, JsonElement value) {
		// A null value is stored as JsonNull.f, so the map never receives null for a member.
		members.put(property, value == null ? JsonNull.f : value);
	}

	public Set entrySet(){
		return members.entrySet();
	}
}
