/*
 * Route with an empty route string and a fresh NavigationArgs.
 */
package app.navigation2;

public final class EmptyRoute extends Route {
    public EmptyRoute() {
        super("");
    }
}
