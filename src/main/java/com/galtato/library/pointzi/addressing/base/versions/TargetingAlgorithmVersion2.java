/*
 * Names leaves as the first algorithm does but lower-cases every name. A match is accepted only
 * when the leaf's window position, converted to dp, has x of zero or more and y between zero and
 * size[1]. noChildWidget reads the activity field, which only the map overload sets, and both
 * entry points fetch size before walking. ListViews get no extra pass here.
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

import java.util.Collections;
import java.util.HashMap;

public class TargetingAlgorithmVersion2 extends TargetingAlgorithmBase {

    public int[] size;
    /**
     * Set only by the map overload; the two-argument findWidgetByTag uses its activity argument
     * just for size.
     */
    public Activity activity;

    public TargetingAlgorithmVersion2(String layout){
        setTargetStr(layout);
    }

    public View findWidgetByTag(View widget, Activity activity) {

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
     * Maps a list position to a row. Attached rows are reused by offset from the first visible
     * position, and any other position is built by the adapter with no view to recycle.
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
            // Each child goes back through the base walk, which calls these hooks again, so every
            // leaf is visited depth first.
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
        String tagName;
        String parentClass = "shParent";
        String parentWidgetClass = "shParent";
        String widgetClass;

        // Leaves without resources are skipped before any name or ordinal is recorded.
        if(widget.getResources() == null) {
            return;
        }

        // Widget Name
        widgetClass = widget.getClass().getName().trim();

        // Parent
        try {
            // A missing parent or grandparent sends both names to shParent, even when the parent
            // was already read.
            parentClass = widget.getParent().getClass().getName().trim();
            parentWidgetClass = widget.getParent().getParent().getClass().getName().trim();
        } catch (NullPointerException e) {
            parentClass = "shParent";
        }
        parentWidgetClass = removeClassPrefix(parentWidgetClass);
        parentClass = removeClassPrefix(parentClass);
        parentClass = parentClass + "_" + parentWidgetClass;

        widgetClass = removeClassPrefix(widgetClass);


        // The ordinal counts earlier leaves with the same key: two text views in one linear layout
        // inside a frame layout give textview_sh_append_linearlayout_framelayout_0 and then _1.
        int k = Collections.frequency(getWidgetList(), widgetClass
                + "_" + parentClass );


        getWidgetList().add(widgetClass + "_" + parentClass);

        tagName = widgetClass
                + "_sh_append_" + parentClass + "_" + k;

        // The name is recorded before the position test, so leaves outside the accepted area still
        // advance the ordinals of later leaves.
        int[] location = new int[2];
        widget.getLocationInWindow(location);
        int top_bar_size = UtilsKt.convertPixelsToDp(location[0],activity);
        int statusBar_size = UtilsKt.convertPixelsToDp(location[1], activity);
        // A leaf at y 1200 dp passes only when size[1] is 1200 or more, and any negative x or y
        // rejects it.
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
    public String removeClassPrefix(String name) {
        String replaceClassPrefix = super.removeClassPrefix(name);
        replaceClassPrefix = replaceClassPrefix.replace("com.google.android.material.internal.", "");
        replaceClassPrefix = replaceClassPrefix.replace("androidx.appcompat.view.menu.", "");
        replaceClassPrefix = replaceClassPrefix.replace("com.google.android.material.widget.", "");
        replaceClassPrefix = replaceClassPrefix.replace("android.view.","");
        replaceClassPrefix = replaceClassPrefix.replace("ActionMenuPresenter","");
        // Lower-casing also reaches the target through getTargetStr, so a target written with
        // capitals still matches the lower-case tags.
        replaceClassPrefix = replaceClassPrefix.toLowerCase().trim();
        return replaceClassPrefix;
    }

    public void listViewCycle(View widget) {
    }

}
