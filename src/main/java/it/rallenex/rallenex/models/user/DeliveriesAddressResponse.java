/*
 * Reply wrapping a list of DeliveryAddress entries.
 */
package it.rallenex.rallenex.models.user;

import java.util.List;

public class DeliveriesAddressResponse {
    public List<DeliveryAddress> list;
}
