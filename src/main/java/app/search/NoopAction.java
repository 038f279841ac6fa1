package app.search;

/**
 * Like EmptyAction, it has no effect and returns Fe.G_2.a.
 */
public final class NoopAction implements Se.a_2 {
    @Override
    public final Object invoke() {
        return Fe.G_2.a;
    }
}
