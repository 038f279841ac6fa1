package app.navigation2;

import it.rallenex.rallenex.data.model.NavigationArgs;
import it.rallenex.rallenex.feature.navigation.NavigationDestination;

public abstract class Route implements NavigationDestination {
    public final NavigationArgs args;
    public final String route;

    public Route(String str) {
        // Routes built with only a name all get a new NavigationArgs instance with these fixed
        // arguments.
        this(str, new NavigationArgs());
    }

    public Route(String str, NavigationArgs navigationArgs) {
        this.route = str;
        this.args = navigationArgs;
    }

    /**
     * The link or route name this route was created with.
     */
    public final String getLink() {
        return this.route;
    }

    /**
     * The route string passed to navigation; a plain route navigates to its name as given.
     */
    public String buildRoute() {
        return this.route;
    }
}
