/*
 * Gives each leaf view a text tag and marks the leaf whose tag equals the constructor's target
 * string as found. A tag is the view's shortened class name, then its ancestors' shortened class
 * names up to the content view, then a size suffix, then an "_N" occurrence index. The size suffix
 * compares the view's dp area with the first area stored in nodeReact for the same name. The index
 * counts earlier equal names in the widget list, so a view keeps its tag only while views are
 * visited in the same order. findWidgetByTag sets size and the map overload sets activity, and
 * noChildWidget reads both.
 */
package com.galtato.library.pointzi.addressing.base.versions;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.galtato.library.core.GaltaTo;
import com.galtato.library.core.UtilsKt;
import com.galtato.library.pointzi.ScreenCapture;
import com.galtato.library.pointzi.addressing.base.TargetingAlgorithmBase;
import com.galtato.library.pointzi.debug.Log;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class TargetingAlgorithmVersionRN1 extends TargetingAlgorithmBase {
    /**
     * Maps each class-plus-ancestors name to the dp area of the first view seen with it; the shown
     * code never clears it, so the comparisons span the instance's lifetime.
     */
    public HashMap<String, Integer> nodeReact=new HashMap<String, Integer>();  //for calculating size
    public Activity activity;
    public int[] size;

    public TargetingAlgorithmVersionRN1(String targetTag){
        setTargetStr(targetTag);
    }

    /**
     * Walks upward, adding "_" and the parent's shortened class name, until a view's
     * findViewById(android.R.id.content) returns that same view; the content view's own name is
     * the last segment added.
     */
    private String getDecendentsCount(View targetItem) {
        StringBuilder iDecendent = new StringBuilder();
        try {
            while (true) {
                View iViewRoot = targetItem.findViewById(android.R.id.content);
                if (targetItem == iViewRoot) {
                    break;
                }
                // A null parent before reaching the content view makes the next line throw, and
                // the catch returns "shParent".
                ViewParent parent = targetItem.getParent();
                iDecendent.append("_");
                iDecendent.append(removeClassPrefix(parent.getClass().getName().trim()));
                targetItem = (ViewGroup) parent;
            }
            String retValue;
            // Chains longer than 300 characters are replaced by their MD5 hash
            if(iDecendent.length()>300)
                retValue = encodeMD5(iDecendent.toString());
            else
                retValue = iDecendent.toString();
            return retValue;
        } catch(NullPointerException e) {
            if(Log.getLevel().isDebug())
                Log.i("targeting", "getDecendents "+ e);
        }
        // Every view whose walk hit a null parent gets this same suffix, so only size suffix and
        // index tell them apart.
        return "shParent";
    }

    /**
     * Searches the children in index order with the base findWidgetByTag, storing and stopping at
     * the first non-null result; a child is not searched while getlistViewCount is positive.
     */
    @Override
    public void childCountCycle(int numChildren, View childview) {
        for (int index = 0; index < numChildren; index++) {
            int count = getlistViewCount();
            if(count > 0) {
                setListViewCount(count);
            } else {
                View foundView = super.findWidgetByTag(((ViewGroup) childview).getChildAt(index));
                if (foundView != null) {
                    setFoundView(foundView);
                    return;
                }
            }
        }
    }

    @Override
    public String constructReactNativeWidget(View v, ArrayList<String> hashList,
                                                HashMap<String, Integer> nodeSize) {
        if(null == v.getResources())
            return null;
        String WidgetLog = "";
        String s = removeClassPrefix(v.getClass().getName().trim()) + getDecendentsCount(v);
        int vw = UtilsKt.convertPixelsToDp(v.getMeasuredWidth(), GaltaTo.INSTANCE.getCurrentActivity());
        int vh = UtilsKt.convertPixelsToDp(v.getMeasuredHeight(), GaltaTo.INSTANCE.getCurrentActivity());
        int nodeSizeCal = vw * vh;

        // The first view with a name stores its area and keeps the plain name; later ones get
        // "big" when the stored area is larger, "small" when smaller, else "equals". Example:
        // stored 100x50=5000, a later 40x50=2000 becomes name+"big".
        if (!nodeSize.isEmpty() && nodeSize.containsKey(s)) {
            if (nodeSize.get(s) > nodeSizeCal) {
                s = s + "big";
            } else if (nodeSize.get(s) < nodeSizeCal) {
                s = s + "small";
            } else {
                s = s + "equals";
            }
        } else {
            nodeSize.put(s, nodeSizeCal);
        }

        // The list holds names without the index, so two identical names in a row become "X_0"
        // then "X_1".
        int occurrences = Collections.frequency(hashList, s);
        WidgetLog = String.format("%s_%s", s, occurrences);
        hashList.add(s);
        return WidgetLog;
    }

    @Override
    public String constructWidgetName(View childview, ArrayList<String> hashList) {
        if(null == childview.getResources())
            return null;
        String retValue="";
        //Build tag value
        String s = removeClassPrefix(childview.getClass().getName().trim()) + getDecendentsCount(childview);
        int vw = UtilsKt.convertPixelsToDp(childview.getMeasuredWidth(), GaltaTo.INSTANCE.getCurrentActivity());
        int vh = UtilsKt.convertPixelsToDp(childview.getMeasuredHeight(), GaltaTo.INSTANCE.getCurrentActivity());
        int nodeSizeCal = vw * vh;

        if (!nodeReact.isEmpty() && nodeReact.containsKey(s)) {
            if (nodeReact.get(s) > nodeSizeCal) {
                s = s + "big";
            } else if (nodeReact.get(s) < nodeSizeCal) {
                s = s + "small";
            } else {
                s = s + "equals";
            }
        } else {
            nodeReact.put(s, nodeSizeCal);
        }

        String truncatedVal = s;

        int occurrences = Collections.frequency(hashList, truncatedVal);
        retValue = String.format("%s_%s", truncatedVal, occurrences);
        hashList.add(truncatedVal);
        return retValue;
    }

    /**
     * Each digest byte is added to 0x100 so toHexString always yields three digits, and
     * substring(1,3) keeps the zero-padded last two: 0x0A gives "10a", then "0a". Any failure
     * returns the literal "TRUNCATENOMD5", so all failed chains share one value.
     */
    public String encodeMD5(String tag) {
        String md5Str="TRUNCATENOMD5";
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(tag.getBytes());
            StringBuffer hexString = new StringBuffer();

            for (int i = 0; i < digest.length; i++)
                hexString.append(Integer.toHexString(0x0100 + (digest[i] & 0x00FF)).substring(1, 3));
            md5Str = hexString.toString();
        } catch ( Throwable exp) {
            if(Log.getLevel().isDebug())
                Log.i("targeting", "Truncate no MD5");
        }
        return md5Str;
    }


    public View findWidgetByTag(View rootView, Activity activity) {
        // Get the screen width and height
        size = ScreenCapture.Companion.getDeviceDimensions(activity);
        super.findWidgetByTag(rootView);
        return getFoundView();
    }

    //receiving data as a map
    @Override
    public View findWidgetByTag(HashMap<String, Object> objMap) {
        //pass viewroot with objmap
        activity = (Activity)objMap.get("ACTIVITY");
        return findWidgetByTag((View)objMap.get("VIEW"), activity);
    }

    /**
     * A leaf matches only if its tag equals the target and its window position, converted to dp,
     * has x at least 0 and y from 0 to size[1].
     */
    @Override
    public void noChildWidget(View childview) {
        String truncatedVal = constructWidgetName(childview, this.getWidgetList());
        if (UtilsKt.isStringNull(truncatedVal))
            return;

        int[] childLocationInWindow = new int[2];
        childview.getLocationInWindow(childLocationInWindow);
        int childXCord = UtilsKt.convertPixelsToDp(childLocationInWindow[0], activity);
        int childYCord = UtilsKt.convertPixelsToDp(childLocationInWindow[1], activity);
        if (childYCord >= 0 && childYCord <= size[1]) {
            if (childXCord >= 0) {
                if (truncatedVal.equals(getTargetStr())){
                    setFoundView(childview);
                }
            }
        }


        if(Log.getLevel().isDebug())
            Log.i("targeting", "Tag= " + truncatedVal );
    }

    /**
     * After the base stripping, removes further framework package prefixes and
     * "ActionMenuPresenter" wherever it appears, maps through ScreenCapture.getViewName, then
     * drops spaces and lowercases.
     */
    @Override
    public String removeClassPrefix(String className) {
        String stripped = super.removeClassPrefix(className).replace("com.google.android.material.internal.", "")
                .replace("androidx.appcompat.view.menu.", "")
                .replace("com.google.android.material.widget.", "")
                .replace("android.view.", "")
                .replace("ActionMenuPresenter", "");
        return ScreenCapture.Companion.getViewName(stripped).replaceAll(" ", "").toLowerCase().trim();
    }

    @Override
    public View setviewGroupParents(View v) {
        return null;
    }
}
