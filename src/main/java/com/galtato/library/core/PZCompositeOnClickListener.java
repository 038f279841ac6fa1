package com.galtato.library.core;

import android.app.Activity;
import android.content.res.Resources;
import android.view.MotionEvent;
import android.view.View;

import com.galtato.library.core.data.sharedPreferences.SharedPreferences;
import com.galtato.library.core.debug.Log;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class PZCompositeOnClickListener implements View.OnTouchListener{
    public static PZCompositeOnClickListener instance;
    public static String SHSHARED_PREF_ONTOUCH = "shontouchsp";
    public static HashMap<View.OnTouchListener, View> listeners = new HashMap<>();
    public static final String SCOPE ="touch listener";


    public static PZCompositeOnClickListener getInstance() {
        if (instance == null) {
            instance = new PZCompositeOnClickListener();
        }
        return instance;
    }

    /**
     * Add View Touch listener to the Listeners map
     * @return true if listener added successfully, else false
     */
    public  boolean addOnClickListener(View.OnTouchListener listener,  View view) {

        try{

            // The map is copied and the new copy replaces the shared reference, so a loop still
            // walking the previous map in onTouch never sees it change underneath.
            HashMap asyncMap = new HashMap(listeners);
            int count = Collections.frequency(listeners.values() , view);
            // Allow a host listener and a tagging listener for the same view, and no more
            if(count<2) {
                // Keys are listeners, so adding the same listener with another view replaces its
                // earlier view.
                asyncMap.put(listener, view);
            }
            listeners =  asyncMap;
            // Returns true even when the view was already present and nothing was added.
            return true;
        }catch (Exception e){
            if (Log.getLevel().isError()) {
                Log.e(SCOPE, "unable to add Touch Listener " + e);
            }
            return false;
        }
    }

    /**
     * clear all the custom listeners added by the pz library. This will clear all the listeners created by pz
     * SuperTagging auto tagging
     */
    public void clearListeners() {
        Iterator<Map.Entry<View.OnTouchListener, View>> iterator = listeners.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<View.OnTouchListener, View> entry = iterator.next();
            try{
                // A null key throws here; the exception is caught and that entry is kept.
                if(entry.getKey().getClass().getName().contains("SuperTagging")){
                    iterator.remove();
                }
            }catch (NullPointerException e){
                if (Log.getLevel().isError()) {
                    Log.e(SCOPE, "Class not found " + e);
                }
            }

        }
    }
    // Enable on Touch Event
    public  void enablePZOnTouchListener(Activity activity, boolean enable) {
        if(activity == null){
            return;
        }
        new SharedPreferences(activity)
                .put(SHSHARED_PREF_ONTOUCH,enable)
                .apply();
        if(enable){
            new SuperTagging(activity).recursivelyCreateSuperTags(activity.findViewById(android.R.id.content),-1);
        }else{
            PZCompositeOnClickListener.getInstance().clearListeners();
        }
    }

    //Check if PZOn Touch event is enabled
    public  boolean isPZOnTouchListenerEnabled(Activity activity) {
        if(activity == null){
            // A null activity, or a value never stored, counts as enabled.
            return true;
        }
        return new SharedPreferences(activity).getBoolean(SHSHARED_PREF_ONTOUCH,true);
    }

    /**
     * This method be calling multiple times based on number of listener registered for same view
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        String name=null;
        // Counts entries whose view equals this one, and the loop below matches the same view.
        int count = Collections.frequency(listeners.values() , view);
        for(Map.Entry<View.OnTouchListener, View> entry: listeners.entrySet()){
            if(view.equals(entry.getValue())){
                // If two key values in HashMap then here is SuperTagging event
                if(count>= 2) {
                    String clsName = UtilsKt.getViewName(entry.getKey().getClass().getName());
                    // Skip the SuperTagging listener itself and look for the host listener
                    if (clsName.contains("SuperTagging")) {
                        continue;
                    }
                    try {
                        String  resourceName = view.getResources().getResourceName(view.getId());
                        name = UtilsKt.replaceSuperTagStr(resourceName);
                    }catch (Resources.NotFoundException e) {
                        if (Log.getLevel().isWarn()) {
                            Log.w(SCOPE, "No full name for resource found " + view.getId());
                        }
                    }catch (ArrayIndexOutOfBoundsException e){
                        if (Log.getLevel().isWarn()) {
                            Log.w(SCOPE, e.getMessage());
                        }
                    }
                    // The tag is handled before the host listener runs.
                    shouldSendSuperTag(entry.getKey().getClass().getName(), UtilsKt.removeClassPrefix(view.getClass().getName()), name, event); // Execute touch event of SuperTagging
                }
                // Only the first matching entry that is not skipped handles the touch, and its
                // result is returned.
                return entry.getKey().onTouch(view, event); //Execute Host side touch event
            }
        }
        return false;
    }

    /**
     * Sends the super tag to the server when the touch is released
     * @param resourceName resource id name of the touched view
     */
    public void shouldSendSuperTag(final String clsName,final String type, final String resourceName,MotionEvent event) {
        // Only the release sends a tag, so one tap yields one tag rather than one per move event.
        if(event.getAction() == MotionEvent.ACTION_UP){
            // Without a resource name the view's type stands in for it.
            new SuperTagging(GaltaTo.INSTANCE.getCurrentActivity()).sendSuperTagToServer(resourceName != null ? resourceName : type, -1, event.getY(), event.getX());
        }
    }
}
