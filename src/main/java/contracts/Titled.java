/*
 * Container contract that also exposes a title string through getTitle.
 */
package contracts;

import kotlin.reflect.KDeclarationContainer;

public interface Titled extends KDeclarationContainer {

	String getTitle();
}
