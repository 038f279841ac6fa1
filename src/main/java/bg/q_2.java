package bg;

public enum q_2 {
    IN("in"),
    OUT("out"),
    INV("");

    private final String presentation;

    q_2(String presentation) {
        this.presentation = presentation;
    }

    /**
     * Returns the presentation text, not the constant name.
     */
    @Override
    public String toString() {
        return presentation;
    }
}
