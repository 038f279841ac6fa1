/*
 * Holds a single code string used for address verification.
 */
package it.rallenex.rallenex.models.user;

public class DeliveryAddressVerification {
    public String code;
}
