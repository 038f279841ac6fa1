/*
 * Adds store selection to the postcode and address lookups from CapPresenter.
 */
package it.rallenex.rallenex.interfaces;

public interface IChangeCapLocation extends CapPresenter {
    void onSelectStore();
}
