/*
 * Declares an empty abstract class that has no members and no behavior.
 */
package accessibility;

public abstract class AccessibilityEvents {}
