package com.galtato.library.pointzi.debug;

/**
 * Log levels, in the order the server's log_level index (0 to 5) names them. Each check is true
 * when the level lets messages of that kind through, so DEBUG also lets errors through.
 */
public enum LogLevel {
    NONE, ERROR, WARN, INFO, DEBUG, VERBOSE;

    public boolean isEnabled() {
        return this != NONE;
    }

    public boolean isError() {
        return ordinal() >= ERROR.ordinal();
    }

    public boolean isWarn() {
        return ordinal() >= WARN.ordinal();
    }

    public boolean isInfo() {
        return ordinal() >= INFO.ordinal();
    }

    public boolean isDebug() {
        return ordinal() >= DEBUG.ordinal();
    }
}
