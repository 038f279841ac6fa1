/*
 * Single callback that hands back the Hour chosen as an availability slot.
 */
package it.rallenex.rallenex.interfaces.cart;

import it.rallenex.rallenex.models.cart.Hour;

public interface ISelectAvailability {
    void selectAvailability(Hour itemAvailability);
}
