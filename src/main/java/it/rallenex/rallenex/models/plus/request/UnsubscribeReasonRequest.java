/*
 * Request body pairing a reason_id with a free-text reason for unsubscribing.
 */
package it.rallenex.rallenex.models.plus.request;

public class UnsubscribeReasonRequest {

    public String reason_id;
    public String reason;
}
