/*
 * Pairs a LocationCap with the list of stores for it, keeping both as final fields set once in the
 * constructor.
 */
package it.rallenex.rallenex.models.places;

import it.rallenex.rallenex.models.market.LocationCap;
import it.rallenex.rallenex.models.market.Store;

import java.util.List;

public class Place {

    public final LocationCap location;
    public final List<Store> stores;

    public Place(LocationCap location, List<Store> stores) {
        this.location = location;
        this.stores = stores;
    }
}
