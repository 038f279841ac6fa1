/*
 * Wraps one Availabilities instance in its object field, with no logic.
 */
package it.rallenex.rallenex.models.checkout;

public class AvailabilityResponse {
    public Availabilities object;
}
