/*
 * Response wrapper whose list payload holds several orders.
 */
package it.rallenex.rallenex.models.personalArea;

import java.util.List;

public class OrdersResponse {

    public List<Order> list;

}
