/*
 * Contract for one initialize call that sets up the Application.
 */
package app.di;

import it.rallenex.rallenex.app.Application;

public interface ApplicationInitializer {
    void initialize(Application application);
}
