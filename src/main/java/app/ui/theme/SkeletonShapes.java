/*
 * Pairs the two rounded shapes used by skeleton placeholders, one for backgrounds and one for
 * buttons, and delegates equality and hashing to the shapes themselves. ThemeContentLambda fills
 * both with CornerShapes.rounded.
 */
package app.ui.theme;

import shape.ImageSource;

public final class SkeletonShapes {
    public final ImageSource roundedBackground;
    public final ImageSource roundedButton;

    public SkeletonShapes(ImageSource roundedBackground, ImageSource roundedButton) {
        this.roundedBackground = roundedBackground;
        this.roundedButton = roundedButton;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SkeletonShapes)) {
            return false;
        }
        SkeletonShapes skeletonShapes = (SkeletonShapes) obj;
        // Both shapes are dereferenced without a null check, so neither may be null.
        if (!this.roundedBackground.equals(skeletonShapes.roundedBackground)) {
            return false;
        }
        return this.roundedButton.equals(skeletonShapes.roundedButton);
    }

    @Override
    public final int hashCode() {
        // The hash is the background hash times 31 plus the button hash, so swapping the two
        // shapes usually changes the hash.
        return this.roundedButton.hashCode() + (this.roundedBackground.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "SkeletonShapes(roundedBackground=" + this.roundedBackground + ", roundedButton=" + this.roundedButton + ")";
    }
}
