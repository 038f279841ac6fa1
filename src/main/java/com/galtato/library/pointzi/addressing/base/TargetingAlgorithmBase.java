/*
 * Supplies the shared depth-first walk over a view tree. findWidgetByTag sends containers to
 * childCountCycle and leaves to noChildWidget, which are hooks that subclasses override to recurse
 * and to test names. A match is kept in foundView instead of being returned.
 */
package com.galtato.library.pointzi.addressing.base;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;

public class TargetingAlgorithmBase implements TargetingAlgorithm {
    public int listViewCount = 0;
    public String targetStr = null;
    public View foundView = null;
    /**
     * Keys seen so far in this instance. Subclasses count them to number repeated names, and
     * nothing in the walk clears them.
     */
    public ArrayList<String> widgetList = new ArrayList<>();

    /**
     * Normalises the stored target with the same removeClassPrefix override used for widget names,
     * so both sides of the comparison end up in one form.
     */
    public String getTargetStr() {
        if (targetStr == null) return null;
        return removeClassPrefix(targetStr);
    }

    public void setTargetStr(String targetStr) {
        this.targetStr = targetStr;
    }


    @Override
    public View setviewGroupParents(View widget) {
        return null;
    }

    @Override
    public View findWidgetByTag(View widget) {

        if(widget == null) return null;
        int childrenCount = 0;

        // Containers get the list hook first, before their attached children are walked below.
        if (widget instanceof ViewGroup) {

            childrenCount = ((ViewGroup) widget).getChildCount();
            //Check list view elements is we are dealing with listViews
            setviewGroupParents(widget);
        }

        // An empty ViewGroup takes the leaf branch too, since only a positive count selects the
        // loop.
        if (childrenCount > 0) {

            childCountCycle(childrenCount, widget);

        } else {
            noChildWidget(widget);
        }
        // Always null: the outcome is left in foundView for the caller to read.
        return null;
    }


    @Override
    public View findWidgetByTag(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public void childCountCycle(int i, View widget) {

    }

    @Override
    public void noChildWidget(View widget) {

    }

    @Override
    public String constructWidgetName(View widget, ArrayList<String> widgetList) {
        return null;
    }

    @Override
    public String constructWidgetName(View widget, ArrayList<String> widgetList, HashMap<String,Integer> rnWidgetMap) { return null; }

    @Override
    public String constructReactNativeWidget(View widget, ArrayList<String> widgetList, HashMap<String,Integer> rnWidgetMap) { return null;}

    @Override
    public String removeClassPrefix(String name) {
        // Compat prefixes are stripped before the plain package prefixes, so
        // androidx.appcompat.widget.AppCompatButton and android.widget.Button both become Button.
        // replace removes every occurrence, not just a leading one.
        String replaceClassPrefix = name.replace("androidx.appcompat.widget.AppCompat", "");
        replaceClassPrefix = replaceClassPrefix.replace("androidx.core.widget.AppCompat", "");
        replaceClassPrefix = replaceClassPrefix.replace("android.widget.", "");
        replaceClassPrefix = replaceClassPrefix.replace("androidx.core.widget.", "");
        replaceClassPrefix = replaceClassPrefix.replace("androidx.appcompat.widget.", "");
        replaceClassPrefix = replaceClassPrefix.replace("com.facebook.react.views.","");
        return replaceClassPrefix;
    }

    public View getFoundView() {
        return foundView;
    }

    public void setFoundView(View foundView) {
        this.foundView = foundView;
    }

    public ArrayList<String> getWidgetList() {
        return widgetList;
    }

    public void setWidgetArray(ArrayList<String> widgetList) {
        this.widgetList = widgetList;
    }

    public int getlistViewCount() {
        return listViewCount;
    }

    public void setListViewCount(int i) {
        listViewCount = i;
    }
}
