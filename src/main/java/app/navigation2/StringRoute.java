/*
 * Route whose built route is exactly the string passed in.
 */
package app.navigation2;

public final class StringRoute extends Route {
    public StringRoute(String str) {
        super(str);
    }
}
