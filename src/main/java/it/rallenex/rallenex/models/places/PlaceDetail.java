/*
 * Wraps a place-details reply: a status string, the result payload and an error message, with
 * helpers that test the status against three known codes.
 */
package it.rallenex.rallenex.models.places;

public class PlaceDetail {

    public final String status;

    public final PlaceDetailResult result;

    public final String error_message;

    public PlaceDetail(String status, PlaceDetailResult result, String error_message) {
        this.status = status;
        this.result = result;
        this.error_message = error_message;
    }

    private static final String STATUS_OK = "OK";

    private static final String STATUS_ZERO_RESULTS = "ZERO_RESULTS";

    private static final String STATUS_NOT_FOUND = "NOT_FOUND";

    /**
     * The constant is the receiver of equals, so a null status makes this and the two checks below
     * return false instead of throwing.
     */
    public boolean isOk() {
        return STATUS_OK.equals(status);
    }

    public boolean hasZeroResults() {
        return STATUS_ZERO_RESULTS.equals(status);
    }

    public boolean isNotFound() {
        return STATUS_NOT_FOUND.equals(status);
    }

}
