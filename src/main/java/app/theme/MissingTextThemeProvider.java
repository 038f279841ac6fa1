/*
 * Default factory for the text local; reading that local with no provider throws instead of
 * yielding a value.
 */
package app.theme;

public final class MissingTextThemeProvider implements kotlin.jvm.functions.Function0 {
    @Override
    public final Object invoke() {
        throw new IllegalStateException("No TextTheme provided");
    }
}
