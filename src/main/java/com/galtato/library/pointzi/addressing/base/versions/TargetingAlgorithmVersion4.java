/*
 * Locates the leaf whose built name equals the target, as the third algorithm does, except that
 * normalised class names also lose every space after ScreenCapture.getViewName.
 * constructWidgetName derives each leaf's name and ordinal from the shared widgetList.
 * noChildWidget accepts only leaves whose dp position lies in the permitted area. The map overload
 * sets the activity used for dp conversion and, through the two-argument overload, size.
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

public class TargetingAlgorithmVersion4 extends TargetingAlgorithmBase {

    public int[] size;
    public Activity activity;

    public TargetingAlgorithmVersion4(String layout){
        setTargetStr(layout);
    }

    public View findWidgetByTag(View widget, Activity activity) {
        // Recomputed on each search, before any leaf reads size[1].
        size = ScreenCapture.Companion.getDeviceDimensions(activity);
        super.findWidgetByTag(widget);
        return getFoundView();
    }

    @Override
    public View findWidgetByTag(HashMap<String, Object> params) {
        // A value under ACTIVITY that is not an Activity fails this cast with ClassCastException,
        // and a missing one leaves the field null.
        activity = (Activity) params.get("ACTIVITY");
        return findWidgetByTag((View) params.get("VIEW"), activity);
    }

    @Override
    public View setviewGroupParents(View widget) {
        return null;
    }

    public View getViewBpositionYs(int positionY, ListView listView) {

        int positionY1stVisible = listView.getFirstVisiblePosition();
        int positionY2ndLastVisible = listView.getFirstVisiblePosition() + listView.getChildCount() - 1;
        View item;

        // Rows already attached are taken by offset from the first visible position. Any other
        // position gets a fresh view from the adapter.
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
            // Each child re-enters these hooks through the base walk, so leaves are visited depth
            // first, left to right.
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
        // Building the name first records it in widgetList, so even a leaf later rejected by
        // position moves the ordinal for its key.
        String tagName = constructWidgetName(widget, getWidgetList());
        if(UtilsKt.isStringNull(tagName)){
            return;
        }
        int[] location = new int[2];
        widget.getLocationInWindow(location);
        int top_bar_size = UtilsKt.convertPixelsToDp(location[0],activity);
        int statusBar_size = UtilsKt.convertPixelsToDp(location[1], activity);
        // A leaf at dp x 0 and y 300 is accepted when size[1] is at least 300. A leaf at y -20,
        // above the window's top, is not.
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

        // A view without resources returns null before touching the list, so it takes no ordinal.
        if(widget.getResources() == null) {
            return null;
        }

        // Widget Name
        widgetClass = widget.getClass().getName().trim();

        // Parent
        try {
            // A missing parent or grandparent makes the catch set both names to shParent,
            // replacing any parent name already read.
            parentClass = widget.getParent().getClass().getName().trim();
            parentWidgetClass = widget.getParent().getParent().getClass().getName().trim();
        } catch (NullPointerException e) {
            parentClass = "shParent";
        }
        parentWidgetClass = removeClassPrefix(parentWidgetClass);
        parentClass = removeClassPrefix(parentClass);

        widgetClass = removeClassPrefix(widgetClass);

        // Counting before adding numbers repeats from 0. With names normalised to a, b and c, the
        // second such leaf gets tag a_sh_append_b_c_1.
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
        // Removing spaces means that if getViewName returned "My Button", both tags and target
        // would use "mybutton".
        replaceClassPrefix = ScreenCapture.Companion.getViewName(replaceClassPrefix).replaceAll(" ","").toLowerCase().trim();
        return replaceClassPrefix;
    }
}
