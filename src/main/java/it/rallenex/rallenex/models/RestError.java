/*
 * Shape of an error body whose errors are loosely typed maps; S24Error parses failed responses
 * into it.
 */
package it.rallenex.rallenex.models;

import java.util.List;
import java.util.Map;

public class RestError {
    public boolean status;
    public String code;
    public String message;
    public List<Map<String, Object>> errors;
}
