/*
 * Declares an empty abstract class with no members and no behavior.
 */
package accessibility;

public abstract class AccessibilityViews {}
