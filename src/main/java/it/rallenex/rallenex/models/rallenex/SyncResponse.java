/*
 * Immutable pair of a Sync object and its cart metadata; the constructor sets both final fields
 * once, and they are never reassigned.
 */
package it.rallenex.rallenex.models.rallenex;

import it.rallenex.rallenex.models.brandPromotion.Sync;
import it.rallenex.rallenex.models.cart.CartMetadata;

public class SyncResponse {

    final public Sync object;

    public final CartMetadata metadata;

    public SyncResponse(Sync sync, CartMetadata metadata) {
        this.object = sync;
        this.metadata = metadata;
    }


}
