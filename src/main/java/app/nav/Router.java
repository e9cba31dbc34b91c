package app.nav;

/**
 * Injected into the treatment detail and form screens. They open the other screens through the
 * activities' own start methods, so nothing is asked of it.
 */
public class Router {
}
