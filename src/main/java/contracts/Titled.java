/*
 * Container contract that also exposes a title string through getTitle.
 */
package contracts;

public interface Titled extends Container {

	String getTitle();
}
