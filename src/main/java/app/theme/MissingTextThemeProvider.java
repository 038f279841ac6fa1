package app.theme;

public final class MissingTextThemeProvider implements Se.a_2 {
    @Override
    public final Object invoke() {
        // LocalRadius uses this as its default factory, so reading it with nothing provided
        // throws.
        throw new IllegalStateException("No TextTheme provided");
    }
}
