package app.search;

/**
 * Has no effect and returns Fe.G_2.a on every call.
 */
public final class EmptyAction implements Se.a_2 {
    @Override
    public final Object invoke() {
        return Fe.G_2.a;
    }
}
