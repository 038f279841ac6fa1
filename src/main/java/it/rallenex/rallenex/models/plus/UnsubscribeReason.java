/*
 * Holds one cancellation reason as an id and its text.
 */
package it.rallenex.rallenex.models.plus;

import org.parceler.Parcel;

@Parcel
public class UnsubscribeReason {
    public String id;
    public String content;
}
