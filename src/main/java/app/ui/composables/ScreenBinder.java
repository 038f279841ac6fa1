/*
 * Extends ScreenUpdateListener with one call that hands a screen its recycler view, two frame
 * layouts, a lifecycle owner, an owner object and two callbacks.
 */
package app.ui.composables;

import android.widget.FrameLayout;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.u0_2;

import it.rallenex.design.view.LifecycleRecyclerView;

import kotlin.jvm.functions.Function1;

public interface ScreenBinder extends ScreenUpdateListener {
    void bindScreen(LifecycleRecyclerView recyclerView, FrameLayout frameLayout, FrameLayout frameLayout2, LifecycleOwner lifecycleOwner, u0_2 owner, Function1 function1, Function1 function12);
}
