/*
 * Injection entry point that Hilt's fragment component must implement for ZenviRenFragment.
 */
package app.zenviren;

import it.rallenex.rallenex.feature.address.zenviren.ZenviRenFragment;

public interface ZenviRenFragmentInjector {

    void inject(ZenviRenFragment zenviRenFragment);

}
