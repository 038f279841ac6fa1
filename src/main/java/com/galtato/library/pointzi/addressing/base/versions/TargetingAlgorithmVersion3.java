/*
 * Moves leaf naming into constructWidgetName, which keys each leaf by its class, parent class and
 * grandparent class and appends an ordinal from the list it is given. noChildWidget then accepts a
 * match only inside the same dp area as the second algorithm. Class names also pass through
 * ScreenCapture.getViewName and are lower-cased, and getTargetStr applies the same steps to the
 * target.
 */
package com.galtato.library.pointzi.addressing.base.versions;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.galtato.library.core.UtilsKt;
import com.galtato.library.pointzi.ScreenCapture;
import com.galtato.library.pointzi.addressing.base.TargetingAlgorithmBase;
import com.galtato.library.pointzi.debug.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class TargetingAlgorithmVersion3 extends TargetingAlgorithmBase {

    public int[] size;
    public Activity activity;

    public TargetingAlgorithmVersion3(String layout){
        setTargetStr(layout);
    }

    public View findWidgetByTag(View widget, Activity activity) {

        // size must be in place before the walk, since every leaf's position test reads size[1].
        size = ScreenCapture.Companion.getDeviceDimensions(activity);
        super.findWidgetByTag(widget);
        return getFoundView();
    }

    @Override
    public View findWidgetByTag(HashMap<String, Object> params) {
        activity = (Activity) params.get("ACTIVITY");
        return findWidgetByTag((View) params.get("VIEW"), activity);
    }

    @Override
    public View setviewGroupParents(View widget) {
        return null;
    }

    /**
     * Position 12 with first visible position 10 and 5 attached children returns getChildAt(2).
     * Positions outside 10 to 14 are built by the adapter with no view to recycle.
     */
    public View getViewBpositionYs(int positionY, ListView listView) {

        int positionY1stVisible = listView.getFirstVisiblePosition();
        int positionY2ndLastVisible = listView.getFirstVisiblePosition() + listView.getChildCount() - 1;
        View item;

        if (positionY >= positionY1stVisible && positionY <= positionY2ndLastVisible) {

            setListViewCount(getlistViewCount());
            item = listView.getChildAt(positionY - positionY1stVisible);

        } else {

            item = listView.getAdapter().getView(positionY, null, listView);
        }

        return item;
    }

    @Override
    public void childCountCycle(int i, View widget) {

        for (int j = 0; j < i; j++) {
            // Recursing through the base walk re-enters these hooks, so the whole subtree under
            // each child is visited before the next sibling.
            View child = ((ViewGroup) widget).getChildAt(j);
            int foundCount = getlistViewCount();

            if (foundCount > 0) {
                /* if widget found is already found stop searching */
                setListViewCount(foundCount);
                break;
            }
            /* search is still required, goto depth 2 */
            View childFound = super.findWidgetByTag(child);
            if (childFound != null) {
                setFoundView(childFound);
                break;
            }
        }
    }

    @Override
    public void noChildWidget(View widget) {
        // The name is built, and its ordinal consumed, before the position test, so leaves outside
        // the accepted area still shift later ordinals.
        String tagName = constructWidgetName(widget, getWidgetList());
        // Leaves whose name UtilsKt.isStringNull rejects are neither tested nor logged.
        if(UtilsKt.isStringNull(tagName)){
            return;
        }
        int[] location = new int[2];
        widget.getLocationInWindow(location);
        int top_bar_size = UtilsKt.convertPixelsToDp(location[0],activity);
        int statusBar_size = UtilsKt.convertPixelsToDp(location[1], activity);
        // Accepted only when the dp y is from 0 to size[1] inclusive and the dp x is not negative.
        if (statusBar_size >= 0 && statusBar_size <= size[1]) {
            if (top_bar_size >= 0){
                if (tagName.equals(getTargetStr())) {
                    setFoundView(widget);
                }
            }
        }
        if (Log.getLevel().isDebug()) Log.i("targeting", "Tag= " + tagName);
    }

    @Override
    public String constructWidgetName(View widget, ArrayList<String> widgetList) {
        String tagName;
        String parentClass = "shParent";
        String parentWidgetClass = "shParent";
        String widgetClass;

        // Views without resources yield null and are not added to the list, so they take no
        // ordinal.
        if(widget.getResources() == null) {
            return null;
        }

        // Widget Name
        widgetClass = widget.getClass().getName().trim();

        // Parent
        try {
            // If the parent or grandparent is missing, both names fall back to shParent, and the
            // catch overwrites a parent name already read.
            parentClass = widget.getParent().getClass().getName().trim();
            parentWidgetClass = widget.getParent().getParent().getClass().getName().trim();
        } catch (NullPointerException e) {
            parentClass = "shParent";
        }
        parentWidgetClass = removeClassPrefix(parentWidgetClass);
        parentClass = removeClassPrefix(parentClass);

        widgetClass = removeClassPrefix(widgetClass);

        // Counting before adding numbers repeats from 0. If the three names normalise to a, b and
        // c, the third such leaf gets key a_b_c and tag a_sh_append_b_c_2.
        int k = Collections.frequency(widgetList, String.format("%s_%s_%s", widgetClass,parentClass,parentWidgetClass) );

        widgetList.add(String.format("%s_%s_%s",widgetClass,parentClass,parentWidgetClass));


        tagName = String.format("%s%s%s_%s_%s", widgetClass , "_sh_append_" , parentClass , parentWidgetClass , k);
        return tagName;
    }

    @Override
    public String removeClassPrefix(String name) {
        String replaceClassPrefix = super.removeClassPrefix(name);
        replaceClassPrefix = replaceClassPrefix.replace("com.google.android.material.internal.", "");
        replaceClassPrefix = replaceClassPrefix.replace("androidx.appcompat.view.menu.", "");
        replaceClassPrefix = replaceClassPrefix.replace("com.google.android.material.widget.", "");
        replaceClassPrefix = replaceClassPrefix.replace("android.view.","");
        replaceClassPrefix = replaceClassPrefix.replace("ActionMenuPresenter","");
        // getViewName's result is lower-cased and trimmed, so tags and target compare in lower
        // case.
        replaceClassPrefix = ScreenCapture.Companion.getViewName(replaceClassPrefix).toLowerCase().trim();
        return replaceClassPrefix;
    }
}
