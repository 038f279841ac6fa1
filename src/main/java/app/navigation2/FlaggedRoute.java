/*
 * Empty-string Route carrying an optional value and flag; the no-argument constructor sets both
 * null.
 */
package app.navigation2;

public final class FlaggedRoute extends Route {
    public final Boolean enabled;
    public final String value;

    public FlaggedRoute() {
        this(null, null);
    }

    public FlaggedRoute(String str, Boolean bool) {
        super("");
        this.value = str;
        this.enabled = bool;
    }
}
