/*
 * Response wrapper whose object payload is a single order.
 */
package it.rallenex.rallenex.models.personalArea;

public class OrderResponse {

    public Order object;

}
