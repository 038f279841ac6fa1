package it.rallenex.rallenex.models.authentication;

import it.rallenex.rallenex.models.market.LocationCap;
import it.rallenex.rallenex.models.market.Store;
import it.rallenex.rallenex.models.user.Profile;

import java.util.List;

/*************************************************
 * Class used by Gson for serialization|deserialization
 * this represent only the response of a successfull
 * response from the server, for the error response
 * don't use this object
 ************************************************/

public class CustomerResponse {
    /**
     * Filled by Gson from the object key, and null if the body lacks it.
     */
    public Customer object;

    public class Customer {
        public LocationCap location;
        public List<Store> stores;
        public Profile profile;
    }
}
