/*
 * Holds a single border width and gives it value semantics: equality and hash work on the float's
 * bits, and toString prints the width with a .dp suffix through FeatureSetupTask.concat3.
 */
package app.ui.theme;


import instrumentation.FeatureSetupTask;

public final class BorderTheme {
    public final float small;

    public BorderTheme(float small) {
        this.small = small;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BorderTheme)) {
            return false;
        }
        return Float.compare(this.small, ((BorderTheme) obj).small) == 0;
    }

    @Override
    public final int hashCode() {
        // Uses the same bits Float.compare relies on, so 0.0 and -0.0 hash apart just as equals
        // tells them apart.
        return Float.floatToIntBits(this.small);
    }

    @Override
    public final String toString() {
        return FeatureSetupTask.concat3("Border(small=", (this.small + ".dp"), ")");
    }
}
