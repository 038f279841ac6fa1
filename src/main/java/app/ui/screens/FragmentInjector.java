/*
 * Receives a RegistrationFragment to inject. InjectedFragmentBase casts its generated component to
 * this type and calls it once per fragment instance.
 */
package app.ui.screens;

import it.rallenex.rallenex.feature.authentication.registration.RegistrationFragment;

public interface FragmentInjector {
    public  void injectFragment(RegistrationFragment fragment);
}
