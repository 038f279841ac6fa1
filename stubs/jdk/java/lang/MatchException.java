/*
 * Stand-in for Java 21's java.lang.MatchException, which Android's runtime has and this host's Java 17 lacks:
 * Google Places (6.1.0) is compiled with Java 21 switches that name it, so its classes do not load without it.
 * Patched into java.base for the test JVM only (pom.xml: javac --patch-module, surefire's argLine).
 */
package java.lang;

public class MatchException extends RuntimeException {
    public MatchException(String message, Throwable cause) {
        super(message, cause);
    }
}
