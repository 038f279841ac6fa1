package app.di;

import androidx.lifecycle.O_2;

import app.livedata.ConfiguredObserver;
import app.livedata.ObserverBuilder;

import observing.ActivityCallbacks;

import kotlin.jvm.functions.Function1;

public abstract class ObservingActivity extends androidx.appcompat.app.i_2 implements ActivityCallbacks {
    @Override
    public final void observeState(O_2 liveData, Function1 buildState) {
        ObserverBuilder obj = new ObserverBuilder<>(liveData);
        buildState.invoke(obj);
        // The builder's fields are read after buildState runs, so settings made there take effect.
        liveData.observe(this, new ConfiguredObserver<>(liveData, obj.a, obj.b, obj.c, obj.d, obj.e, null));
    }
}
