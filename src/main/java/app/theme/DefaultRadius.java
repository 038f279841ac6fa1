/*
 * Built-in RadiusTheme that AppTheme provides: small 3, medium 8, large 16 and full 40.
 */
package app.theme;

public final class DefaultRadius {
    public static final RadiusTheme defaultRadius;

    static {
        defaultRadius = new RadiusTheme(3, 8, 16, 40);
    }
}
