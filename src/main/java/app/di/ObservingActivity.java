/*
 * Lets an activity subscribe to LiveData with handlers for each state, gathered through a builder
 * callback.
 */
package app.di;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;

import app.livedata.ObserverWrapper;
import app.livedata.ObserverBuilder;

import kotlin.jvm.functions.Function1;

public abstract class ObservingActivity extends AppCompatActivity {
    public final void observeState(LiveData liveData, Function1 buildState) {
        ObserverBuilder obj = new ObserverBuilder<>(liveData);
        // The callback must set the handlers now, because the next line reads them once. Observing
        // with this activity ties delivery to its lifecycle.
        buildState.invoke(obj);
        liveData.observe(this, new ObserverWrapper<>(liveData, obj.onLoading, obj.onEmpty, obj.onChanged, obj.onError, obj.onComplete, null));
    }
}
