/*
 * Gathers every spacing and size group of the theme into one value, which ThemeContentLambda
 * builds and provides through ThemeLocals.dimensionsLocal. equals and hashCode delegate to the
 * nested groups' own methods, except for the radio button size, which is a bare float, and the
 * border, whose single small value is hashed directly.
 */
package app.ui.theme;

import app.transport.FormatUtil;


public final class Dimensions {
    public final BorderTheme border;
    public final ContainerSpacing containerSpacing;
    public final DividerSize divider;
    public final ElementSpacing elementSpacing;
    public final Elevation elevation;
    public final float radioButtonSize;
    public final WidgetGrid widgetGrid;

    /**
     * Constructor order differs from field order: element spacing, container spacing, border,
     * radio button size, divider, elevation, widget grid.
     */
    public Dimensions(ElementSpacing elementSpacing, ContainerSpacing containerSpacing, BorderTheme border, float radioButtonSize, DividerSize divider, Elevation elevation, WidgetGrid widgetGrid) {
        this.elementSpacing = elementSpacing;
        this.containerSpacing = containerSpacing;
        this.border = border;
        this.radioButtonSize = radioButtonSize;
        this.divider = divider;
        this.elevation = elevation;
        this.widgetGrid = widgetGrid;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Dimensions)) {
            return false;
        }
        Dimensions dimensions = (Dimensions) obj;
        // Each nested group is dereferenced without a null check, so every group passed to the
        // constructor must be non-null or equals, hashCode and toString throw.
        if (!this.elementSpacing.equals(dimensions.elementSpacing)) {
            return false;
        }
        if (!this.containerSpacing.equals(dimensions.containerSpacing)) {
            return false;
        }
        if (!this.border.equals(dimensions.border)) {
            return false;
        }
        if (Float.compare(this.radioButtonSize, dimensions.radioButtonSize) != 0) {
            return false;
        }
        if (!this.divider.equals(dimensions.divider)) {
            return false;
        }
        if (!this.elevation.equals(dimensions.elevation)) {
            return false;
        }
        return this.widgetGrid.equals(dimensions.widgetGrid);
    }

    public final ElementSpacing getElementSpacing() {
        return this.elementSpacing;
    }

    @Override
    public final int hashCode() {
        // Works outward from elementSpacing: it multiplies by 31 and adds containerSpacing, folds
        // in border.small and radioButtonSize through FormatUtil.hashFloat, then adds the divider,
        // elevation and widgetGrid hashes, each after a multiply by 31.
        return this.widgetGrid.hashCode() + ((this.elevation.hashCode() + ((this.divider.hashCode() + FormatUtil.hashFloat(this.radioButtonSize, FormatUtil.hashFloat(this.border.small, (this.containerSpacing.hashCode() + (this.elementSpacing.hashCode() * 31)) * 31, 31), 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        // Nested groups contribute their own toString output, so their parenthesised forms appear
        // inside this one; only radioButtonSize gets a .dp suffix here.
        return "Dimensions(elementSpacing=" + this.elementSpacing + ", containerSpacing=" + this.containerSpacing + ", border=" + this.border + ", radioButtonSize=" + (this.radioButtonSize + ".dp") + ", divider=" + this.divider + ", elevation=" + this.elevation + ", widgetGrid=" + this.widgetGrid + ")";
    }
}
