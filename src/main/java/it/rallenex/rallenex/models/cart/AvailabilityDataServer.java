/*
 * Parceler-marked holder of a cart total and its ItemCart list.
 */
package it.rallenex.rallenex.models.cart;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class AvailabilityDataServer {

    public double cart_total;
    public List<ItemCart> cart;

}
