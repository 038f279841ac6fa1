/*
 * Holds one onboarding page: values fixed at construction plus an index into a shared
 * PaperOnboardParse payload. Most getters forward to the payload with that index, so they need a
 * non-null payload. The no-argument constructor leaves payload null. The engine reads the button,
 * font and image settings through these getters when building each page.
 */
package com.galtato.library.pointzi.paperonboard;

import a0.j.a.b;

import android.app.Activity;

import com.galtato.library.pointzi.PaperOnboardParse;

/**
 * PaperOnboarding Page View Template
 */

public class ShPaperOnboardingPage extends b {
    public Activity activity;
    public String feedID;
    /**
     * The button width and height are stored as given. The engine uses the width in pixels, and
     * the height only through getButtonHeight.
     */
    public int titleColor, descriptionColor, widthButton, heightButton, index;
    public String placeHolder;
    /**
     * Added to the stored height in getButtonHeight.
     */
    public static final int DEFAULT_BUTTON_HEIGHT = 30;
    public PaperOnboardParse payload;

    public ShPaperOnboardingPage() {
        super();
    }

    public ShPaperOnboardingPage(Activity activity, String Feedid, String placeHolder, String title, String description, int imgResId,
                                 int titleColor, int descriptionColor, int width, int height, PaperOnboardParse payload, int index) {
        super(title, description, imgResId, 0, 0);
        this.activity = activity;
        this.feedID = Feedid;
        this.placeHolder = placeHolder;
        this.titleColor = titleColor;
        this.descriptionColor = descriptionColor;
        this.widthButton = width;
        this.heightButton = height;
        this.payload = payload;
        this.index = index;
    }

    /**
     * A constant hash is consistent with the identity-based equals below, since equal objects
     * share the same hash.
     */
    @Override
    public int hashCode() { return 0; }

    @Override
    public boolean equals(Object o) { return this == o; }

    @Override
    public String toString() { return null; }

    public Activity getActivity() { return this.activity; }


    public String getFeedID() { return this.feedID; }


    public String getPlaceHolder() { return this.placeHolder; }


    /**
     * Returns a drawable name or an http/https URL, which the engine resolves in setImageResource.
     */
    public String getShContentIconRes() {
        return payload.getPaperImg(index);
    }


    public String getShBottomBarIconRes() {
        return payload.getPaperIcon(index);
    }


    public int getTitleColor() { return titleColor; }

    public int getDescriptionColor() { return descriptionColor; }

    public int getButtonWidth() {
        return widthButton;
    }

    /**
     * A stored height of 20 gives 50.
     */
    public int getButtonHeight() {
        return heightButton + DEFAULT_BUTTON_HEIGHT;
    }

    public String getButtonTextColor() {
        return payload.getPaperButtonTextColor(index);
    }

    public int getPaperButtonRadius() {
        return payload.getPaperButtonRadius(index);
    }

    public String getPaperButtonText() {
        return payload.getPaperButtonText(index);
    }

    public String getPaperButtonBackground() {
        return payload.getPaperButtonBackground(index);
    }

    public String getPaperButtonBorderColor() {
        return payload.getPaperButtonBorderColor(index);
    }

    public int getPaperButtonBorderWidth() {
        return payload.getPaperButtonBorderWidth(index);
    }

    public int getPaperButtonTextSize() {
        return payload.getPaperButtonTextSize(index);
    }

    public String getPaperButtonFont() {
        return payload.getPaperButtonFont(index);
    }

    public String getButtonTextAlign() {
        return payload.getPaperButtonTextAlign(index);
    }

    public String getPaperButtonTextWeight() {
        return payload.getPaperButtonTextWeight(index);
    }

    /**
     * The engine reads this array as dp margins in the order [top, bottom, left, right].
     */
    public int[] getButtonMargin() {
        return payload.getButtonMarginImg(index);
    }

    public String getTextWeight() {
        return payload.getPaperFontWeight(index);
    }

    /**
     * The engine applies this as the title size only when it is greater than zero.
     */
    public int getTextSize() {
        return payload.getPaperFontSize(index);
    }

    public String getTextFont() {
        return payload.getPaperTitleFont(index);
    }

    public String getDescriptionWeight() {
        return payload.getPaperContentWeight(index);
    }

    public String getDescriptionFont() {
        return payload.getPaperContentFont(index);
    }

    public int getContentSize() {
        return payload.getPaperContentSize(index);
    }

}
