/*
 * Plays a Lottie animation chosen by the root activity's view model. The view model's appDataState
 * is observed as an Integer; a null value draws nothing, and otherwise the value is wrapped in
 * RawResSpec. The spec is then used as the key for a remembered result holder, for a loader call
 * and for a launched effect, which all share the default cache key string. The composition read
 * from the holder is drawn by LottieAnimation with a modifier built from the value 50 and the
 * default alignment.
 */
package it.rallenex.rallenex.feature.root;

import animation.CompositionLoadEffect;
import animation.CompositionLoader;
import animation.CompositionResult;
import animation.LottieAnimations;
import animation.RawResSpec;
import animation.RetryPolicy;

import stdlib.Unit;

import runtime.AnimatedState;
import runtime.EffectRunner;
import runtime.MutableState;
import runtime.SnapshotPolicy;

import alignment.Alignments;

import permissions.Permissions;

import snapshot.SnapshotState;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import com.airbnb.lottie.M_2;

import kotlin.jvm.functions.Function2;

public final class LottieAnimationContent implements Function2<Composer, Integer, Unit> {
    public final RootActivity activity;

    public LottieAnimationContent(RootActivity rootActivity) {
        this.activity = rootActivity;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Unit invoke(Composer composer, Integer num) {
        Composer composer2 = composer;
        // Only when num & 3 equals 2 is composer2.t() consulted at all; every other value takes
        // the drawing branch.
        if ((num.intValue() & 3) == 2 && composer2.t()) {
            composer2.x();
        } else {
            AnimatedState state = Permissions.observeAsState(this.activity.getViewModel().appDataState, composer2, 0);
            Integer path = (Integer) state.getValue();
            // A null Integer, for example before appDataState has a value, skips the whole
            // animation block.
            if (path != null) {
                int i = path;
                RawResSpec lottieState = new RawResSpec(i);
                composer2.e(-1248473602);

                // Built anew on every run, unlike the remembered values below, and passed only to
                // CompositionLoadEffect.
                RetryPolicy lottieCompositionOptions = new RetryPolicy(3, null);

                Context context = (Context) composer2.y(AndroidCompositionLocals_androidKt.b_5);
                composer2.e(1388713885);
                boolean z = composer2.K(lottieState);
                Object f = composer2.f();
                Composer.a_2.a composerEmpty = Composer.a_2.a;
                // The holder starts as a fresh CompositionResult, and it is replaced whenever
                // composer2.K(lottieState) returns true or the slot is empty.
                if (z || f == composerEmpty) {
                    f = SnapshotState.mutableStateOf(new CompositionResult(), SnapshotPolicy.STRUCTURAL);
                    composer2.D(f);
                }
                MutableState mutableState = (MutableState) f;
                composer2.I();
                composer2.e(1388714176);
                // The non-short-circuit | makes both K calls run every time, so the number of
                // calls never depends on the first result.
                boolean z2 = composer2.K(lottieState) | composer2.K("__LottieInternalDefaultCacheKey__");
                Object f2 = composer2.f();
                if (z2 || f2 == composerEmpty) {
                    // The same cache key string is given here, to K and to the launched effect, so
                    // all three use one key.
                    f2 = CompositionLoader.load(context, lottieState, "__LottieInternalDefaultCacheKey__", true);
                    composer2.D(f2);
                }
                M_2 lottieResult = (M_2) f2;
                composer2.I();
                // The effect is keyed by the same spec and cache key, and it receives
                // mutableState, whose value is read on the next line.
                EffectRunner.launchedEffect(lottieState, "__LottieInternalDefaultCacheKey__", new CompositionLoadEffect(lottieCompositionOptions, context, lottieState, null, "fonts/", ".ttf", "__LottieInternalDefaultCacheKey__", mutableState, null), composer2);
                CompositionResult lottieState2 = (CompositionResult) mutableState.getValue();
                composer2.I();

                // The value taken from the CompositionResult is cast to the composition type that
                // LottieAnimation accepts.
                com.airbnb.lottie.j lottieComposition = (com.airbnb.lottie.j) lottieState2.getValue();
                LottieAnimations.LottieAnimation(lottieComposition,
                        androidx.compose.foundation.layout.d_2.a
                                .h(androidx.compose.foundation.layout.i_2.k(Modifier.a_2.a, 50), Alignments.AlignmentCompanion.DEFAULT),
                        false, false, null, 0.0f, Integer.MAX_VALUE, false, false, false, null, false, false, null,
                        null, null, false, false, null, false, null, composer2, 1572864, 0, 0);
            }
        }
        return Unit.INSTANCE;
    }
}
