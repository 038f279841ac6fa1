/*
 * Wraps a string payload in the public string field, which getValue returns.
 */
package it.rallenex.rallenex.data.network.response;

public class StringResponse extends ApiResponse<String> {

    public String string;

    @Override
    public String getValue() {
        return string;
    }
}
