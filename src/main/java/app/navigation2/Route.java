package app.navigation2;

import it.rallenex.rallenex.data.model.NavigationArgs;

public abstract class Route {
    public final NavigationArgs args;
    public final String route;

    public Route(String str) {
        // Routes built with only a name all get a new NavigationArgs instance with these fixed
        // arguments.
        this(str, new NavigationArgs(null, 1, null));
    }

    public Route(String str, NavigationArgs navigationArgs) {
        this.route = str;
        this.args = navigationArgs;
    }
}
