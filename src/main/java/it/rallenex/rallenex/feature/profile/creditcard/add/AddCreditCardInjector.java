package it.rallenex.rallenex.feature.profile.creditcard.add;

/**
 * HiltAddCreditCardFragmentBase casts its component to this type, so that component must
 * implement it.
 */
public interface AddCreditCardInjector {
    void injectAddCreditCardFragment(AddCreditCardFragment fragment);
}
