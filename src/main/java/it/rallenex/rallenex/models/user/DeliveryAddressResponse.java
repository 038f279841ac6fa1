/*
 * Reply wrapping one DeliveryAddress in its object field.
 */
package it.rallenex.rallenex.models.user;

public class DeliveryAddressResponse {
    public DeliveryAddress object;
}
