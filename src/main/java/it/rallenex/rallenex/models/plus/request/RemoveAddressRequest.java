/*
 * Request body carrying only the delivery_id_invoice of the address to remove.
 */
package it.rallenex.rallenex.models.plus.request;

public class RemoveAddressRequest {

    public String delivery_id_invoice;

}
