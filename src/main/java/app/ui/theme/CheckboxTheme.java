/*
 * Bundles the four colors a checkbox is drawn with, each packed into a long, and gives them value
 * semantics. Equality goes through Color2.areEqual field by field, the hash through LongHash and
 * HashCombiner, and toString renders each color with Color2.asString.
 */
package app.ui.theme;

import app.compose.util.HashCombiner;

import app.layout.ErrorLogger;

import app.transport.Strings;

import core.LongHash;

import graphics.Color2;

public final class CheckboxTheme {
    public final long checkedColor;
    public final long uncheckedColor;
    public final long checkmarkColor;
    public final long disabledColor;

    public CheckboxTheme(long checkedColor, long uncheckedColor, long checkmarkColor, long disabledColor) {
        this.checkedColor = checkedColor;
        this.uncheckedColor = uncheckedColor;
        this.checkmarkColor = checkmarkColor;
        this.disabledColor = disabledColor;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CheckboxTheme)) {
            return false;
        }
        CheckboxTheme checkboxTheme = (CheckboxTheme) obj;
        // Fields are checked in declaration order and the first mismatch returns false; hashCode
        // must keep covering the same four colors or equal themes could hash apart.
        if (!Color2.areEqual(this.checkedColor, checkboxTheme.checkedColor)) {
            return false;
        }
        if (!Color2.areEqual(this.uncheckedColor, checkboxTheme.uncheckedColor)) {
            return false;
        }
        if (!Color2.areEqual(this.checkmarkColor, checkboxTheme.checkmarkColor)) {
            return false;
        }
        return Color2.areEqual(this.disabledColor, checkboxTheme.disabledColor);
    }

    @Override
    public final int hashCode() {
        int stable = Color2.stable;
        // Starts from checkedColor's hash times 31, folds in uncheckedColor and then
        // checkmarkColor through HashCombiner.combine with multiplier 31, and adds disabledColor's
        // hash last; reordering the fields changes every hash.
        return LongHash.hash(this.disabledColor) + HashCombiner.combine(HashCombiner.combine(LongHash.hash(this.checkedColor) * 31, 31, this.uncheckedColor), 31, this.checkmarkColor);
    }

    @Override
    public final String toString() {
        String checkedText = Color2.asString(this.checkedColor);
        String uncheckedText = Color2.asString(this.uncheckedColor);
        String checkmarkText = Color2.asString(this.checkmarkColor);
        String disabledText = Color2.asString(this.disabledColor);
        // The text is built in two steps: Strings.newBuilder takes the pieces up to the
        // checkmarkColor label, and ErrorLogger.appendAndBuild appends the rest and returns the
        // string.
        StringBuilder builder = Strings.newBuilder("CheckboxTheme(checkedColor=", checkedText, ", uncheckedColor=", uncheckedText, ", checkmarkColor=");
        return ErrorLogger.appendAndBuild(builder, checkmarkText, ", disabledColor=", disabledText, ")");
    }
}
