/*
 * Declares what a targeting algorithm must provide: entry points that search a view tree from a
 * view or a parameter map, per-node hooks the walk calls, and helpers that turn class names into
 * comparable widget names.
 */
package com.galtato.library.pointzi.addressing.base;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;

public interface TargetingAlgorithm {
    View setviewGroupParents(View widget);
    View findWidgetByTag(View widget);
    View findWidgetByTag(HashMap<String, Object> params);
    String removeClassPrefix(String name);
    void childCountCycle(int i, View widget);
    void noChildWidget(View widget);
    String constructWidgetName(View widget, ArrayList<String> widgetList);
    String constructWidgetName(View widget, ArrayList<String> widgetList, HashMap<String,Integer> rnWidgetMap);
    String constructReactNativeWidget(View widget, ArrayList<String> widgetList, HashMap<String,Integer> rnWidgetMap);
}
