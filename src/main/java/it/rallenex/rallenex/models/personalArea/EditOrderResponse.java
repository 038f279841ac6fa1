/*
 * Wraps a status flag and the edit confirmation as its payload object.
 */
package it.rallenex.rallenex.models.personalArea;

public class EditOrderResponse {

    public boolean status;
    public EditOrderConfirmation object;

}
