/*
 * A value type holding three float measures, with field-by-field equality, a hash over all three
 * fields and a readable string. equals compares left, tabWidth and contentWidth through f1.e_2.a
 * and stops at the first mismatch.
 */
package app.search;

import app.layout.ErrorLogger;
import app.transport.FormatUtil;
import app.transport.Strings;

public final class TabPosition {
    public final float contentWidth;
    public final float left;
    public final float tabWidth;

    public TabPosition(float left, float tabWidth, float contentWidth) {
        this.left = left;
        this.tabWidth = tabWidth;
        this.contentWidth = contentWidth;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TabPosition)) {
            return false;
        }
        TabPosition tabPosition = (TabPosition) obj;
        if (!f1.e_2.a(this.left, tabPosition.left)) {
            return false;
        }
        if (!f1.e_2.a(this.tabWidth, tabPosition.tabWidth)) {
            return false;
        }
        return f1.e_2.a(this.contentWidth, tabPosition.contentWidth);
    }

    @Override
    public final int hashCode() {
        // The bits of left are multiplied by 31 and mixed with tabWidth by FormatUtil.mixHash,
        // then the bits of contentWidth are added, so all three fields affect the hash.
        return Float.floatToIntBits(this.contentWidth) + FormatUtil.mixHash(this.tabWidth, Float.floatToIntBits(this.left) * 31, 31);
    }

    @Override
    public final String toString() {
        float left = this.left;
        String leftText = f1.e_2.b(left);
        // right is not stored; it is computed as left + tabWidth, so a left of 10 and a tabWidth
        // of 40 print a right formatted from 50.
        String rightText = f1.e_2.b(this.tabWidth + left);
        String widthText = f1.e_2.b(this.tabWidth);
        String contentWidthText = f1.e_2.b(this.contentWidth);
        StringBuilder builder = Strings.startBuilder("TabPosition(left=", leftText, ", right=", rightText, ", width=");
        return ErrorLogger.appendAndBuild(builder, widthText, ", contentWidth=", contentWidthText, ")");
    }
}
