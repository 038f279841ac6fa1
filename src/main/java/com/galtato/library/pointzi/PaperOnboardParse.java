/*
 * Parses a carousel JSON object into carousel-wide style fields and parallel per-item arrays, then
 * serves them back through getters that take an item index. The static parsePaperOnboardParams
 * first reads the carousel's width, height, margins, shadow, border and corner radius. It then
 * resizes every per-item array to the length of the items array and calls parsePaperItemParams
 * once for each entry, in index order. Each value is read in its own try block, so a missing or
 * unreadable key sets a fallback for that one value and parsing carries on. All state lives on the
 * instance returned by pointziBase.getPaperOnboard(), which the static method writes through
 * private setters, so a parse must run before any per-item getter is used.
 */
package com.galtato.library.pointzi;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PaperOnboardParse {
    public static final boolean[] DEFAULT_PAPER_RESULT = new boolean[]{false, false};
    public static final String CAROUSEL = "carousel";
    private static final String WIDTH = "width";
    private static final String HEIGHT = "height";
    private static final String MARGIN_TOP = "margin-top";
    private static final String MARGIN_RIGHT = "margin-right";
    private static final String MARGIN_LEFT = "margin-left";
    private static final String MARGIN_BOTTOM = "margin-bottom";
    private static final String BOX_SHADOW = "box-shadow";
    private static final String BORDER_COLOR = "border-color";
    private static final String BORDER_WIDTH = "border-width";
    private static final String CORNER_RADIUS = "corner-radius";
    public static final String ITEMS = "items";
    /**
     * Keys from here down, apart from ITEMS, are read from each entry of the items array rather
     * than from the carousel object itself.
     */
    private static final String ID = "id";
    private static final String IMAGE = "image";
    public static final String ICON = "icon";
    private static final String BACKGROUND_COLOR = "background-color";
    private static final String TITLE = "title";
    public static final String TITLE_COLOR = "title-color";
    public static final String TITLE_FONT = "title-font-name";
    public static final String TITLE_SIZE = "title-font-size";
    public static final String TITLE_WEIGHT = "title-font-weight";
    public static final String CONTENT = "content";
    public static final String CONTENT_COLOR = "content-color";
    public static final String CONTENT_FONT_NAME = "content-font-name";
    public static final String CONTENT_FONT_SIZE = "content-font-size";
    public static final String CONTENT_FONT_WEIGHT = "content-font-weight";
    public static final String BUTTON_TEXT = "button-text";
    public static final String BUTTON_FONT_NAME = "button-text-font-name";
    public static final String BUTTON_FONT_SIZE = "button-text-font-size";
    public static final String BUTTON_FONT_WEIGHT = "button-text-font-weight";
    public static final String BUTTON_TEXT_COLOR = "button-text-color";
    public static final String BUTTON_ALIGN = "button-text-alignment";
    public static final String BUTTON_WIDTH = "button-width";
    public static final String BUTTON_HEIGHT = "button-height";
    public static final String BUTTON_MARGIN_TOP = "button-margin-top";
    public static final String BUTTON_MARGIN_BOTTOM = "button-margin-bottom";
    public static final String BUTTON_MARGIN_LEFT = "button-margin-left";
    public static final String BUTTON_MARGIN_RIGHT = "button-margin-right";
    public static final String BUTTON_BACKGROUND = "button-background";
    public static final String BUTTON_RADIUS = "button-radius";
    public static final String BUTTON_BORDER_COLOR = "button-border-color";
    public static final String BUTTON_BORDER_WIDTH = "button-border-width";
    /**
     * Replaced as a whole on each parse of a non-null carousel, and a side whose key can't be read
     * holds 0.
     */
    public int[] marginPaper = {0, 0, 0, 0};   //{left,top,right,bottom}
    /**
     * Both stay null until a parse reads them. A parse that can't read the key sets the field back
     * to null rather than keeping an earlier value.
     */
    public String heightPaper, widthPaper;
    /**
     * Carousel-wide style values. A parse resets each one to the same default shown here when its
     * key can't be read, so values from an earlier parse never carry over.
     */
    public int boxShadowPaper = 0;
    public String borderColorPaper = "#00000000";
    public int borderWidthPaper = 0;
    public int cornerRadiusPaper = 0;
    /**
     * Per-item arrays, all of the same length and indexed by item position. They are null until
     * setPaperLength first runs, so every per-item getter throws NullPointerException before the
     * first parse.
     */
    public String[] paperStepId = null;
    public String[] paperImg = null;
    public String[] paperIcon = null;
    public String[] paperBackgroundColor = null;
    public String[] paperTitle = null;
    public String[] paperTitleColor = null;
    public String[] paperTitleFont = null;
    /**
     * Title font size per item, or -1 when the item lacks a readable title-font-size. The content
     * and button text sizes below use the same -1 fallback.
     */
    public int[] paperFontSize = null;
    public String[] paperFontWeight = null;
    public String[] paperContent = null;
    public String[] paperContentColor = null;
    public String[] paperContentFont = null;
    public int[] paperContentSize = null;
    public String[] paperContentWeight = null;
    public String[] paperButtonText = null;
    public String[] paperButtonFont = null;
    public int[] paperButtonTextSize = null;
    public String[] paperButtonTextWeight = null;
    public String[] paperButtonTextColor = null;
    public String[] paperButtonTextAlign = null;
    public String[] paperButtonWidth = null;
    public String[] paperButtonHeight = null;
    public String[] paperButtonBackground = null;
    public int[] paperButtonRadius = null;
    public String[] paperButtonBorderColor = null;
    public int[] paperButtonBorderWidth = null;
    /**
     * One int[4] is appended per parsed item, in {top,bottom,left,right} order. setPaperLength
     * clears the list whenever it resizes the per-item arrays.
     */
    public ArrayList<int[]> paperMargin = new ArrayList<>();


    private void setBorderColorPaper(String borderColorPaper) {
        this.borderColorPaper = borderColorPaper;
    }

    private void setBorderWidthPaper(int borderWidthPaper) {
        this.borderWidthPaper = borderWidthPaper;
    }

    private void setBoxShadowPaper(int boxShadowPaper) {
        this.boxShadowPaper = boxShadowPaper;
    }

    private void setCornerRadiusPaper(int cornerRadiusPaper) {
        this.cornerRadiusPaper = cornerRadiusPaper;
    }

    /**
     * Per-item setters write slot i directly. The index must be below the length last passed to
     * setPaperLength, and an ArrayIndexOutOfBoundsException from here would not be caught by the
     * JSONException handlers in the parse methods.
     */
    private void setPaperBackgroundColor(String value, int i) {
        this.paperBackgroundColor[i] = value;
    }

    private void setPaperButtonBackground(String value, int i) {
        this.paperButtonBackground[i] = value;
    }

    private void setPaperButtonBorderColor(String value, int i) {
        this.paperButtonBorderColor[i] = value;
    }

    private void setPaperButtonBorderWidth(int value, int i) {
        this.paperButtonBorderWidth[i] = value;
    }

    private void setPaperButtonFont(String value, int i) {
        this.paperButtonFont[i] = value;
    }

    private void setPaperButtonHeight(String value, int i) {
        this.paperButtonHeight[i] = value;
    }

    private void setPaperButtonRadius(int value, int i) {
        this.paperButtonRadius[i] = value;
    }

    private void setPaperButtonText(String value, int i) {
        this.paperButtonText[i] = value;
    }

    private void setPaperButtonTextAlign(String value, int i) {
        this.paperButtonTextAlign[i] = value;
    }

    private void setPaperButtonTextColor(String value, int i) {
        this.paperButtonTextColor[i] = value;
    }

    private void setPaperButtonTextSize(int value, int i) {
        this.paperButtonTextSize[i] = value;
    }

    private void setPaperButtonTextWeight(String value, int i) {
        this.paperButtonTextWeight[i] = value;
    }

    private void setPaperButtonWidth(String value, int i) {
        this.paperButtonWidth[i] = value;
    }

    private void setPaperContent(String value, int i) {
        this.paperContent[i] = value;
    }

    private void setPaperContentColor(String value, int i) {
        this.paperContentColor[i] = value;
    }

    private void setPaperContentFont(String value, int i) {
        this.paperContentFont[i] = value;
    }

    private void setPaperContentSize(int value, int i) {
        this.paperContentSize[i] = value;
    }

    private void setPaperContentWeight(String value, int i) {
        this.paperContentWeight[i] = value;
    }

    private void setPaperFontSize(int value, int i) {
        this.paperFontSize[i] = value;
    }

    private void setPaperFontWeight(String value, int i) {
        this.paperFontWeight[i] = value;
    }

    private void setPaperHeight(String heightPaper) {
        this.heightPaper = heightPaper;
    }

    private void setPaperIcon(String value, int i) {
        this.paperIcon[i] = value;
    }

    private void setPaperImg(String value, int i) {
        this.paperImg[i] = value;
    }

    /**
     * Reallocates every per-item array at the new length, so earlier item values are discarded.
     * String slots start as null and int slots as 0 until parsePaperItemParams fills them.
     * paperMargin is cleared as part of this reset.
     */
    private void setPaperLength(int length) {
        // Clearing first lets paperMargin line up with item indexes from 0 again, because
        // parsePaperItemParams appends to it instead of writing at a given index.
        this.paperMargin.clear();
        this.paperStepId = new String[length];
        this.paperImg = new String[length];
        this.paperIcon = new String[length];
        this.paperBackgroundColor = new String[length];
        this.paperTitle = new String[length];
        this.paperTitleColor = new String[length];
        this.paperTitleFont = new String[length];
        // int slots start at 0, so a slot that parsePaperItemParams never reaches reads as 0 and
        // not as the -1 fallback that the parser uses for an absent size.
        this.paperFontSize = new int[length];
        this.paperFontWeight = new String[length];
        this.paperContent = new String[length];
        this.paperContentColor = new String[length];
        this.paperContentFont = new String[length];
        this.paperContentSize = new int[length];
        this.paperContentWeight = new String[length];
        this.paperButtonText = new String[length];
        this.paperButtonFont = new String[length];
        this.paperButtonTextSize = new int[length];
        this.paperButtonTextWeight = new String[length];
        this.paperButtonTextColor = new String[length];
        this.paperButtonTextAlign = new String[length];
        this.paperButtonWidth = new String[length];
        this.paperButtonHeight = new String[length];
        this.paperButtonBackground = new String[length];
        this.paperButtonRadius = new int[length];
        this.paperButtonBorderColor = new String[length];
        this.paperButtonBorderWidth = new int[length];
    }

    private void setPaperMargin(int[] marginPaper) {
        // Stores the caller's array itself without copying it, so any later write to that array
        // shows through getPaperMargin.
        this.marginPaper = marginPaper;
    }

    private void setPaperStepId(String value, int i) {
        this.paperStepId[i] = value;
    }

    private void setPaperTitle(String value, int i) {
        this.paperTitle[i] = value;
    }

    private void setPaperTitleColor(String value, int i) {
        this.paperTitleColor[i] = value;
    }

    private void setPaperTitleFont(String value, int i) {
        this.paperTitleFont[i] = value;
    }

    private void setPaperWidth(String widthPaper) {
        this.widthPaper = widthPaper;
    }

    /**
     * Does nothing when carousel is null, which leaves any earlier parse in place. Otherwise the
     * carousel-wide fields are written whether or not the items parse. Example:
     * {"width":"80%","items":[{},{}]} gives width "80%", height null, margins {0,0,0,0} and two
     * items that hold only fallbacks, such as title "" and title size -1, plus two zeroed button
     * margin arrays.
     */
    public static void parsePaperOnboardParams(JSONObject carousel, PointziBase pointziBase) {
        if (carousel != null) {
            try {
                // getString throws JSONException when the key is absent, and the catch turns that
                // into a null width.
                pointziBase.getPaperOnboard().setPaperWidth(carousel.getString(WIDTH));
            } catch (JSONException e) {
                pointziBase.getPaperOnboard().setPaperWidth(null);
            }
            try {
                pointziBase.getPaperOnboard().setPaperHeight(carousel.getString(HEIGHT));
            } catch (JSONException e) {
                pointziBase.getPaperOnboard().setPaperHeight(null);
            }
            //margins
            int[] margin = new int[]{0, 0, 0, 0};
            try {
                // Indexes follow marginPaper's left, top, right, bottom layout. The per-item
                // button margins use a different order: top, bottom, left, right.
                margin[0] = carousel.getInt(MARGIN_LEFT);
            } catch (JSONException e) {
                margin[0] = 0;
            }
            try {
                margin[1] = carousel.getInt(MARGIN_TOP);
            } catch (JSONException e) {
                margin[1] = 0;
            }
            try {
                margin[2] = carousel.getInt(MARGIN_RIGHT);
            } catch (JSONException e) {
                margin[2] = 0;
            }
            try {
                margin[3] = carousel.getInt(MARGIN_BOTTOM);
            } catch (JSONException e) {
                margin[3] = 0;
            }
            // A fresh array is built on every call, so margins from an earlier parse are never
            // merged into the new one.
            pointziBase.getPaperOnboard().setPaperMargin(margin);
            //other default paper parameters
            try {
                pointziBase.getPaperOnboard().setBoxShadowPaper(carousel.getInt(BOX_SHADOW));
            } catch (JSONException e) {
                pointziBase.getPaperOnboard().setBoxShadowPaper(0);
            }
            try {
                pointziBase.getPaperOnboard().setBorderColorPaper(carousel.getString(BORDER_COLOR));
            } catch (JSONException e) {
                pointziBase.getPaperOnboard().setBorderColorPaper("#00000000");
            }
            try {
                pointziBase.getPaperOnboard().setBorderWidthPaper(carousel.getInt(BORDER_WIDTH));
            } catch (JSONException e) {
                pointziBase.getPaperOnboard().setBorderWidthPaper(0);
            }
            try {
                pointziBase.getPaperOnboard().setCornerRadiusPaper(carousel.getInt(CORNER_RADIUS));
            } catch (JSONException e) {
                pointziBase.getPaperOnboard().setCornerRadiusPaper(0);
            }
            //items
            try {
                // A missing items key or a value that is not an array throws here, before any
                // resize, and the catch below then sets the length to 0.
                final JSONArray items = carousel.getJSONArray(ITEMS);
                // Resizing discards all earlier items and margins before the loop, so each index i
                // is filled from scratch.
                pointziBase.getPaperOnboard().setPaperLength(items.length());
                for (int i = 0; i < items.length(); i++) {
                    // getJSONObject throws for an entry that is not an object. The catch then
                    // shrinks the arrays to length 0 and drops items already parsed in this loop.
                    // Their margin entries are cleared from paperMargin as well.
                    JSONObject item = items.getJSONObject(i);
                    // parsePaperItemParams catches a JSONException for each key on its own, so a
                    // bad field inside an item only falls back for that field and never reaches
                    // the catch below.
                    pointziBase.getPaperOnboard().parsePaperItemParams(i, item, pointziBase);
                }
            } catch (JSONException e) {
                // After this, getPaperLength returns 0 and every per-item getter is out of range
                // for any index. The carousel-wide fields set above are kept.
                pointziBase.getPaperOnboard().setPaperLength(0);
            }
        }
    }

    /**
     * Fills slot i of every per-item array and appends one button margin array. It must therefore
     * run exactly once for each index, in ascending order, after setPaperLength. Calling it twice
     * for the same i would leave paperMargin longer than the arrays and shift later margin
     * lookups.
     */
    private void parsePaperItemParams(int i, JSONObject item, PointziBase pointziBase) {
        if (item != null) {
            //onboard item id
            try {
                // When the id can't be read, the item gets the string "0" as its step id.
                pointziBase.getPaperOnboard().setPaperStepId((item.getString(ID)), i);
            } catch (JSONException e) {
                pointziBase.getPaperOnboard().setPaperStepId("0", i);
            }
            //onboard item image
            try {
                //cache the image
                GlideWrapper.cacheImage(item.getString(IMAGE));
                // The image key was already read once for cacheImage above and is read again here
                // to store it. If that first read throws, neither the cache call nor this store
                // runs, and the catch stores "notfound".
                pointziBase.getPaperOnboard().setPaperImg((item.getString(IMAGE)), i);
            } catch (JSONException e) {
                pointziBase.getPaperOnboard().setPaperImg("notfound", i);
            }
            //onboard item icon
            try {
                pointziBase.getPaperOnboard().setPaperIcon(item.getString(ICON), i);
            } catch (JSONException e) {
                // The icon uses the same "notfound" fallback as the image, but nothing is cached
                // for it.
                pointziBase.getPaperOnboard().setPaperIcon("notfound", i);
            }
            //carousel item background-color
            try {
                pointziBase.getPaperOnboard().setPaperBackgroundColor(item.getString(BACKGROUND_COLOR), i);
            } catch (JSONException e) {
                // Background, button background and border colors fall back to "#00000000". Text
                // colors fall back to "#FF000000" instead.
                pointziBase.getPaperOnboard().setPaperBackgroundColor("#00000000", i);
            }
            //carousel item title
            try {
                pointziBase.getPaperOnboard().setPaperTitle(item.getString(TITLE), i);
            } catch (JSONException e) {
                // Text fields such as title, content and button text fall back to an empty string.
                // Font names fall back to null instead.
                pointziBase.getPaperOnboard().setPaperTitle("", i);
            }
            //carousel item title-color
            try {
                pointziBase.getPaperOnboard().setPaperTitleColor(item.getString(TITLE_COLOR), i);
            } catch (JSONException e) {
                pointziBase.getPaperOnboard().setPaperTitleColor("#FF000000", i);
            }
            //carousel item title-font
            try {
                pointziBase.getPaperOnboard().setPaperTitleFont(item.getString(TITLE_FONT), i);
            } catch (JSONException e) {
                // null means no font name was given, and getPaperTitleFont returns it unchanged.
                pointziBase.getPaperOnboard().setPaperTitleFont(null, i);
            }
            //carousel item title-size
            try {
                pointziBase.getPaperOnboard().setPaperFontSize(item.getInt(TITLE_SIZE), i);
            } catch (JSONException e) {
                // -1 marks a size that was absent or could not be read as a number. It stays
                // distinct from a real 0 read from the item.
                pointziBase.getPaperOnboard().setPaperFontSize(-1, i);
            }
            //carousel item title-weight
            try {
                pointziBase.getPaperOnboard().setPaperFontWeight(item.getString(TITLE_WEIGHT), i);
            } catch (JSONException e) {
                // Weights fall back to "normal" for the title, the content and the button text
                // alike.
                pointziBase.getPaperOnboard().setPaperFontWeight("normal", i);
            }
            //carousel item content
            try {
                pointziBase.getPaperOnboard().setPaperContent(item.getString(CONTENT), i);
            } catch (JSONException e) {
                pointziBase.getPaperOnboard().setPaperContent("", i);
            }
            //carousel item content-color
            try {
                pointziBase.getPaperOnboard().setPaperContentColor(item.getString(CONTENT_COLOR), i);
            } catch (JSONException e) {
                pointziBase.getPaperOnboard().setPaperContentColor("#FF000000", i);
            }
            //carousel item content-font
            try {
                pointziBase.getPaperOnboard().setPaperContentFont(item.getString(CONTENT_FONT_NAME), i);
            } catch (JSONException e) {
                pointziBase.getPaperOnboard().setPaperContentFont(null, i);
            }
            //carousel item content-font-size
            try {
                pointziBase.getPaperOnboard().setPaperContentSize(item.getInt(CONTENT_FONT_SIZE), i);
            } catch (JSONException e) {
                pointziBase.getPaperOnboard().setPaperContentSize(-1, i);
            }
            //carousel item content-font-weight
            try {
                pointziBase.getPaperOnboard().setPaperContentWeight(item.getString(CONTENT_FONT_WEIGHT), i);
            } catch (JSONException e) {
                pointziBase.getPaperOnboard().setPaperContentWeight("normal", i);
            }
            //carousel item button-text
            try {
                pointziBase.getPaperOnboard().setPaperButtonText(item.getString(BUTTON_TEXT), i);
            } catch (JSONException e) {
                pointziBase.getPaperOnboard().setPaperButtonText("", i);
            }
            //carousel item button-text-font
            try {
                pointziBase.getPaperOnboard().setPaperButtonFont(item.getString(BUTTON_FONT_NAME), i);
            } catch (JSONException e) {
                pointziBase.getPaperOnboard().setPaperButtonFont(null, i);
            }
            //carousel item button-text-font-size
            try {
                pointziBase.getPaperOnboard().setPaperButtonTextSize(item.getInt(BUTTON_FONT_SIZE), i);
            } catch (JSONException e) {
                pointziBase.getPaperOnboard().setPaperButtonTextSize(-1, i);
            }
            //carousel item button-text-font-weight
            try {
                pointziBase.getPaperOnboard().setPaperButtonTextWeight(item.getString(BUTTON_FONT_WEIGHT), i);
            } catch (JSONException e) {
                pointziBase.getPaperOnboard().setPaperButtonTextWeight("normal", i);
            }
            //carousel item button-text-color
            try {
                pointziBase.getPaperOnboard().setPaperButtonTextColor(item.getString(BUTTON_TEXT_COLOR), i);
            } catch (JSONException e) {
                pointziBase.getPaperOnboard().setPaperButtonTextColor("#FF000000", i);
            }
            //carousel item button-text-alignment
            try {
                pointziBase.getPaperOnboard().setPaperButtonTextAlign(item.getString(BUTTON_ALIGN), i);
            } catch (JSONException e) {
                // When the item gives no alignment, the button text alignment falls back to
                // "center".
                pointziBase.getPaperOnboard().setPaperButtonTextAlign("center", i);
            }
            //carousel item button-width
            try {
                pointziBase.getPaperOnboard().setPaperButtonWidth(item.getString(BUTTON_WIDTH), i);
            } catch (JSONException e) {
                // Button width and height are kept as strings, not ints, and both fall back to
                // "0%".
                pointziBase.getPaperOnboard().setPaperButtonWidth("0%", i);
            }
            //carousel item button-height
            try {
                pointziBase.getPaperOnboard().setPaperButtonHeight(item.getString(BUTTON_HEIGHT), i);
            } catch (JSONException e) {
                pointziBase.getPaperOnboard().setPaperButtonHeight("0%", i);
            }
            //carousel item button margins
            int[] margin = new int[4];
            try {
                // Button margins fill top, bottom, left, right in that order, and a key that can't
                // be read leaves 0 at that side. Example: an item with only button-margin-left 8
                // gives {0,0,8,0}.
                margin[0] = item.getInt(BUTTON_MARGIN_TOP);
            } catch (JSONException e) {
                margin[0] = 0;
            }
            try {
                margin[1] = item.getInt(BUTTON_MARGIN_BOTTOM);
            } catch (JSONException e) {
                margin[1] = 0;
            }
            try {
                margin[2] = item.getInt(BUTTON_MARGIN_LEFT);
            } catch (JSONException e) {
                margin[2] = 0;
            }
            try {
                margin[3] = item.getInt(BUTTON_MARGIN_RIGHT);
            } catch (JSONException e) {
                margin[3] = 0;
            }
            // Appended rather than stored at index i, so paperMargin stays aligned with the items
            // only because each item appends exactly once, in loop order. getButtonMarginImg(i)
            // relies on that.
            pointziBase.getPaperOnboard().setButtonMarginImg(margin);
            //carousel item button-background
            try {
                pointziBase.getPaperOnboard().setPaperButtonBackground(item.getString(BUTTON_BACKGROUND), i);
            } catch (JSONException e) {
                pointziBase.getPaperOnboard().setPaperButtonBackground("#00000000", i);
            }
            //carousel item button-radius
            try {
                // Button radius and button border width both fall back to 0.
                pointziBase.getPaperOnboard().setPaperButtonRadius(item.getInt(BUTTON_RADIUS), i);
            } catch (JSONException e) {
                pointziBase.getPaperOnboard().setPaperButtonRadius(0, i);
            }
            //carousel item button-border-color
            try {
                pointziBase.getPaperOnboard().setPaperButtonBorderColor(item.getString(BUTTON_BORDER_COLOR), i);
            } catch (JSONException e) {
                pointziBase.getPaperOnboard().setPaperButtonBorderColor("#00000000", i);
            }
            //carousel item button-border-width
            try {
                pointziBase.getPaperOnboard().setPaperButtonBorderWidth(item.getInt(BUTTON_BORDER_WIDTH), i);
            } catch (JSONException e) {
                pointziBase.getPaperOnboard().setPaperButtonBorderWidth(0, i);
            }
        }
    }
    
    /**
     * Returns null before any parse and after a parse that could not read the height key.
     * getPaperWidth behaves the same way for width.
     */
    public String getPaperHeight() {
        return heightPaper;
    }

    public String getPaperWidth() {
        return widthPaper;
    }

    /**
     * Valid indexes run from 0 to getPaperLength() minus 1, and a larger index throws
     * ArrayIndexOutOfBoundsException. The same bound holds for every per-item getter below.
     */
    public String getPaperStepId(int i) {
        return paperStepId[i];
    }

    public String getPaperTitle(int i) {
        return paperTitle[i];
    }

    public String getPaperTitleColor(int i) {
        return paperTitleColor[i];
    }

    public String getPaperTitleFont(int i) {
        return paperTitleFont[i];
    }

    /**
     * Returns -1 when the item had no readable title-font-size, and 0 for an index the loop never
     * filled.
     */
    public int getPaperFontSize(int i) {
        return paperFontSize[i];
    }

    public String getPaperFontWeight(int i) {
        return paperFontWeight[i];
    }

    public String getPaperContent(int i) {
        return paperContent[i];
    }

    public String getPaperContentColor(int i) {
        return paperContentColor[i];
    }

    public String getPaperContentFont(int i) {
        return paperContentFont[i];
    }

    public int getPaperContentSize(int i) {
        return paperContentSize[i];
    }

    public String getPaperContentWeight(int i) {
        return paperContentWeight[i];
    }

    public String getPaperButtonFont(int i) {
        return paperButtonFont[i];
    }

    public int getPaperButtonTextSize(int i) {
        return paperButtonTextSize[i];
    }

    public String getPaperButtonTextWeight(int i) {
        return paperButtonTextWeight[i];
    }

    public String getPaperButtonTextColor(int i) {
        return paperButtonTextColor[i];
    }

    public String getPaperButtonTextAlign(int i) {
        return paperButtonTextAlign[i];
    }

    public String getPaperButtonWidth(int i) {
        return paperButtonWidth[i];
    }

    public String getPaperButtonHeight(int i) {
        return paperButtonHeight[i];
    }

    public String getPaperButtonBackground(int i) {
        return paperButtonBackground[i];
    }

    public int getPaperButtonRadius(int i) {
        return paperButtonRadius[i];
    }

    public String getPaperButtonBorderColor(int i) {
        return paperButtonBorderColor[i];
    }

    public String getPaperButtonText(int i) {
        return paperButtonText[i];
    }

    public int getPaperButtonBorderWidth(int i) {
        return paperButtonBorderWidth[i];
    }
    
    /**
     * Carousel-wide getters such as this one work before any parse and then return the field
     * initialisers.
     */
    public int getCornerRadiusPaper() {
        return cornerRadiusPaper;
    }

    public int getBoxShadowPaper() {
        return boxShadowPaper;
    }

    public String getPaperBackgroundColor(int i) {
        return paperBackgroundColor[i];
    }

    public String getPaperIcon(int i) {
        return paperIcon[i];
    }

    public String getPaperImg(int i) {
        return paperImg[i];
    }

    public String getBorderColorPaper() {
        return borderColorPaper;
    }

    public int getBorderWidthPaper() {
        return borderWidthPaper;
    }
    
    /**
     * Public append with no index. Any call from outside parsePaperItemParams puts the margin list
     * out of step with item indexes until the next setPaperLength clears it.
     */
    public void setButtonMarginImg(int[] margin) {
        paperMargin.add(margin);
    }

    /**
     * Returns the stored array itself, so changes the caller makes alter the stored margin. i is
     * checked against paperMargin's own size, which can differ from getPaperLength when
     * setButtonMarginImg is called from outside.
     */
    public int[] getButtonMarginImg(int i) {
        return paperMargin.get(i);
    }
    
    /**
     * Uses paperImg as the measure because setPaperLength resizes every per-item array together.
     * Returns 0 before the first parse, while the arrays are still null.
     */
    public int getPaperLength() {
        return paperImg == null ? 0 : paperImg.length;
    }
    
    /**
     * Returns the live left, top, right, bottom array. The next parse of a non-null carousel
     * replaces the array rather than editing it.
     */
    public int[] getPaperMargin() {
        return marginPaper;
    }
}
