/*
 * Contract for setting an ad's enabled flag, type, state, status and timestamp, and reading the
 * last three back.
 */
package app.ads;

public interface AdCallback {
    void setEnabled(boolean enabled);
    void setState(int state);
    void setStatus(String status);
    void setTimestamp(long timestamp);
    void setType(int type);

    int getState();
    long getTimestamp();
    String getStatus();
}
