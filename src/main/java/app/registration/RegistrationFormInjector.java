/*
 * Declares the single hook through which a RegistrationFormFragment receives its dependencies.
 */
package app.registration;

import it.rallenex.rallenex.feature.authentication.registration.form.RegistrationFormFragment;

public interface RegistrationFormInjector {

    void inject(RegistrationFormFragment registrationFormFragment);
}
