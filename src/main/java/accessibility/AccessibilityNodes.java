/*
 * Declares an empty abstract class that carries no members or logic.
 */
package accessibility;

public abstract class AccessibilityNodes {}
