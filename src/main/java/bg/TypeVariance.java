/*
 * Three variance kinds; toString gives the written keyword, which is empty for invariant.
 */
package bg;

public enum TypeVariance {
    IN("in"),
    OUT("out"),
    INV("");

    private final String presentation;

    TypeVariance(String presentation) {
        this.presentation = presentation;
    }

    @Override
    public String toString() {
        return presentation;
    }
}
