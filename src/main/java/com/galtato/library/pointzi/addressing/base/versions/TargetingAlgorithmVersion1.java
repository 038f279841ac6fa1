/*
 * Finds the leaf view whose generated name equals the target string, walking the whole tree
 * through the base hooks. A leaf's name combines its class, its parent's and grandparent's
 * classes, and an ordinal counting earlier leaves with the same combination. A plain ListView also
 * has each adapter position built and walked. Any match is kept in foundView, which
 * findWidgetByTag returns.
 */
package com.galtato.library.pointzi.addressing.base.versions;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.galtato.library.pointzi.addressing.base.TargetingAlgorithmBase;
import com.galtato.library.pointzi.debug.Log;

import java.util.Collections;
import java.util.HashMap;

public class TargetingAlgorithmVersion1 extends TargetingAlgorithmBase {


    public TargetingAlgorithmVersion1(String layout){
        setTargetStr(layout);
    }

    @Override
    public View findWidgetByTag(View widget) {
        super.findWidgetByTag(widget);
        return getFoundView();
    }

    @Override
    public View findWidgetByTag(HashMap<String, Object> params) {
        // Expects the root under key VIEW. Without it the walk returns at once and the previous
        // foundView comes back.
        return findWidgetByTag((View) params.get("VIEW"));
    }

    @Override
    public View setviewGroupParents(View widget) {
        /* if this is a listview set viewgroup parent */
        if (widget.getClass().getName().equalsIgnoreCase("android.widget.ListView")) {
            // Only the exact android.widget.ListView class name gets here. The base walk later
            // visits the attached rows again, so rows on screen reach noChildWidget in both passes
            // and take two ordinals.
            ListView lv = (ListView) widget;
            int positionY = 0;
            int nCount = lv.getCount();

            for (int i = 0; i < nCount; i++) {

                positionY = i;
                /* get view from the given position */
                View listItem = getViewBpositionYs(positionY, lv);
                /* find widget in item view */
                View childFound = super.findWidgetByTag(listItem);

                if(childFound != null) {
                    setFoundView(childFound);
                    break;
                }
            }
        }
        return null;
    }

    public View getViewBpositionYs(int positionY, ListView listView) {

        int positionY1stVisible = listView.getFirstVisiblePosition();
        int positionY2ndLastVisible = listView.getFirstVisiblePosition() + listView.getChildCount() - 1;
        View item;

        // With first visible position 10 and 5 attached children, positions 10 to 14 reuse the
        // on-screen row, so 12 maps to getChildAt(2). Other positions are built by the adapter
        // with no view to recycle.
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
            // Walking each child through the base method dispatches back into these hooks, giving
            // a depth-first visit of every leaf.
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

        // Leaves without resources are skipped entirely, so they neither match nor take an
        // ordinal.
        if(widget.getResources() == null) {
            return;
        }

        // Widget Name
        widgetClass = widget.getClass().getName().trim();

        // Parent
        try {
            // If the parent is missing, or the grandparent is, the catch leaves both names as
            // shParent, discarding a parent name already read.
            parentClass = widget.getParent().getClass().getName().trim();
            parentWidgetClass = widget.getParent().getParent().getClass().getName().trim();
        } catch (NullPointerException e) {
            parentClass = "shParent";
        }
        parentWidgetClass = removeClassPrefix(parentWidgetClass);
        parentClass = removeClassPrefix(parentClass);
        parentClass = parentClass + "_" + parentWidgetClass;

        widgetClass = removeClassPrefix(widgetClass);

        // Counting before adding gives the first TextView under LinearLayout inside FrameLayout
        // ordinal 0 and the next one 1, producing TextView_sh_append_LinearLayout_FrameLayout_1.
        int k = Collections.frequency(getWidgetList(), widgetClass
                + "_" + parentClass );


        getWidgetList().add(widgetClass + "_" + parentClass);

        tagName = widgetClass
                + "_sh_append_" + parentClass + "_" + k;

        // The target went through the same removeClassPrefix, so fully qualified class names in it
        // still match.
        if (tagName.equals(getTargetStr())) {
            setFoundView(widget);
        }

        if (Log.getLevel().isDebug()) Log.i("targeting", "Tag= " + tagName);
    }

    @Override
    public String removeClassPrefix(String name) {
        String replaceClassPrefix = super.removeClassPrefix(name);
        // ActionMenuPresenter is removed wherever it appears, not only as a prefix.
        replaceClassPrefix = replaceClassPrefix.replace("com.google.android.material.internal.", "");
        replaceClassPrefix = replaceClassPrefix.replace("androidx.appcompat.view.menu.", "");
        replaceClassPrefix = replaceClassPrefix.replace("com.google.android.material.widget.", "");
        replaceClassPrefix = replaceClassPrefix.replace("android.view.","");
        replaceClassPrefix = replaceClassPrefix.replace("ActionMenuPresenter","");
        return replaceClassPrefix;
    }

    public void listViewCycle(View widget) {
    }

}
