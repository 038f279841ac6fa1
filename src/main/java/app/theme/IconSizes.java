/*
 * Four icon sizes held as floats (tiny, small, medium, tab) with value equality; DefaultIcons
 * builds the app's sizes as 12, 18, 24 and 28.
 */
package app.theme;

import app.layout.ErrorLogger;
import app.transport.Strings;

public final class IconSizes {
    public final float tiny;
    public final float small;
    public final float medium;
    public final float tab;

    public IconSizes(float tiny, float small, float medium, float tab) {
        this.tiny = tiny;
        this.small = small;
        this.medium = medium;
        this.tab = tab;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IconSizes)) {
            return false;
        }
        IconSizes iconSizes = (IconSizes) obj;
        float otherTiny = iconSizes.tiny;
        // Each field is compared with f1.e_2.a; adding a field means updating equals, hashCode and
        // toString together.
        return f1.e_2.a(this.tiny, otherTiny) && f1.e_2.a(this.small, iconSizes.small) && f1.e_2.a(this.medium, iconSizes.medium) && f1.e_2.a(this.tab, iconSizes.tab);
    }

    @Override
    public final int hashCode() {
        float tinyValue = this.tiny;
        // The hash is built from tiny outward: tiny's bits times 31 seed the mix with small, that
        // result is mixed with medium, and tab's bits are added last.
        return Float.floatToIntBits(this.tab) + app.transport.FormatUtil.mixFloat(
            this.medium,
            app.transport.FormatUtil.mixFloat(this.small, Float.floatToIntBits(tinyValue) * 31, 31), 31);
    }

    @Override
    public final String toString() {
        String tinyText = f1.e_2.b(this.tiny);
        String smallText = f1.e_2.b(this.small);
        String mediumText = f1.e_2.b(this.medium);
        String tabText = f1.e_2.b(this.tab);
        // The output has the form IconSizes(tiny=..., small=..., medium=..., tab=...), with each
        // value formatted by f1.e_2.b.
        return ErrorLogger.joinAll(Strings.builder("IconSizes(tiny=", tinyText, ", small=", smallText, ", medium="), mediumText, ", tab=", tabText, ")");
    }
}
