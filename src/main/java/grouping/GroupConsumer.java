/*
 * Consumer that casts each accepted object to HeaderItem and appends it to the wrapped Grouper's
 * current groups list; any other type fails with ClassCastException.
 */
package grouping;

import java.util.function.Consumer;

import listdata.HeaderItem;

public final class GroupConsumer implements Consumer {

	public final Grouper grouper;

	public GroupConsumer(Grouper grouper) {
		this.grouper = grouper;
	}

	@Override
	public final void accept(Object obj) {
		HeaderItem entity = (HeaderItem) obj;
		Grouper.addToGroup(grouper, entity);
	}
}
