/*
 * Wraps a private preference store and batches writes through one lazily created editor. Getters
 * read straight from the store, while put, remove and clear create the editor on first use, stage
 * changes in it and return this for chaining. Nothing is saved until apply commits the batch and
 * drops the editor, so the next write starts a new batch.
 */
package com.galtato.library.core.data.sharedPreferences

import android.content.Context

import com.galtato.library.core.debug.Log

class SharedPreferences internal constructor(val mContext: Context) {

    val prefs: android.content.SharedPreferences = mContext
        .getSharedPreferences("shstoreperm", Context.MODE_PRIVATE
        )
    /**
     * Shared by put, remove and clear; null means no batch is pending.
     */
    private var editor: android.content.SharedPreferences.Editor? = null


    fun getBoolean(key: String, defValue:Boolean): Boolean {
        return prefs.getBoolean(key,defValue)
    }


    fun getFloat(key: String, defValue:Float): Float {
        return prefs.getFloat(key,defValue)
    }

    fun getInt(key: String, defValue:Int): Int {
        return prefs.getInt(key,defValue)
    }



    fun getLong(key: String, defValue:Long): Long {
        return prefs.getLong(key,defValue)
    }

    fun getString(key: String, defValue:String?): String? {
        return prefs.getString(key,defValue)
    }

    // A missing key counts as (defValue - 1), so the first increment yields defValue - 1 + amount
    fun increment(key:String, amount:Int = 1, defValue:Int=1):Int{
        // With the defaults and a missing key, getInt returns 0 and adding 1 gives 1, which is
        // saved and returned.
        val num =  prefs.getInt(key, defValue-1) +amount
        // This apply also commits any changes staged earlier by other calls.
        put(key, num).apply()
        return num
    }


    fun put(key: String, value: Any?):SharedPreferences {
        if (editor == null)
            editor = prefs.edit()

        when(value){
            // The platform editor treats a null string as removing the key.
            null -> editor!!.putString(key, null)
            is Int -> editor!!.putInt(key, value)
            is Float -> editor!!.putFloat(key, value)
            is Long -> editor!!.putLong(key, value)
            is String -> editor!!.putString(key, value)
            is Boolean -> editor!!.putBoolean(key, value)
            else ->{
                // Unsupported types are dropped without stopping the chain; the warning is only
                // logged when warn level is on.
                if (Log.getLevel().isWarn) {
                    Log.w("shared preferences", "Invalid value type for Shared Preferences")
                }
            }
        }
        return this
    }


    fun remove(key:String):SharedPreferences{
        if (editor == null)
            editor = prefs.edit()

        editor?.remove(key)
        return this
    }
    fun put(items: Map<String, Any?>):SharedPreferences {
        if (editor == null)
            editor = prefs.edit()

        items.forEach {
            // Unlike the single-value put, a null value here falls to the else branch and is only
            // logged, not removed.
            when(val value = it.value){
                is Int -> editor!!.putInt(it.key, value)
                is Float -> editor!!.putFloat(it.key, value)
                is Long -> editor!!.putLong(it.key, value)
                is String -> editor!!.putString(it.key, value)
                is Boolean -> editor!!.putBoolean(it.key, value)
                else ->{
                    if (Log.getLevel().isWarn) {
                        Log.w("shared preferences", "Invalid value type for Shared Preferences")
                    }
                }
            }
        }
        return this
    }

    fun apply():SharedPreferences{
        // Saves asynchronously, and does nothing if no batch is pending.
        editor?.apply()
        editor = null
        return this
    }

    fun clear():SharedPreferences{
        if (editor == null)
            editor = prefs.edit()

        // The platform editor runs a staged clear before the other staged changes, whatever the
        // call order.
        editor?.clear()
        return this
    }
}
