package it.rallenex.rallenex.app;

import app.di.InjectedApplication;

/**
 * The application named in the manifest. Its component is built by InjectedApplication and
 * initialized in onCreate before MainApplication's own setup runs.
 */
public class Application extends InjectedApplication {
    /**
     * Read by ServiceFactory before it builds its client; holds no state of its own.
     */
    public static int e;
}
