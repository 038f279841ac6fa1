/*
 * Declares two operations: opening a deep link with arguments, and binding a RootActivity.
 */
package app.root;

import it.rallenex.rallenex.feature.root.RootActivity;

import java.util.Map;

public interface RootRouter {
    void openDeepLink(String deepLinkRegex, String deepLink, Map<String, String> arguments);

    void bindRootActivity(RootActivity rootActivity);
}
