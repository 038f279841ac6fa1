/*
 * Compose restart lambda that re-runs ZenviRenContent with the four texts, the click and dismiss
 * callbacks, and the change flags it captured when created. On each invoke it takes the Composer
 * from the first argument, sets the lowest bit of the stored flags, and normalises them with
 * updateChangedFlags before calling the composable.
 */
package app.zenviren;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Recomposes ZenviRenContent with the arguments captured at creation.
 */
public final class ScreenContentLambda implements Function2 {
        public final int $$changed;
        public final String $firstText;
        public final String $fourthText;
        public final Function1 $onClick;
        public final Function0 $onDismiss;
        public final String $secondText;
        public final String $thirdText;

        public ScreenContentLambda(String firstText, String secondText, String thirdText, String fourthText, Function1 onClick, Function0 onDismiss, int changed) {
            this.$firstText = firstText;
            this.$secondText = secondText;
            this.$thirdText = thirdText;
            this.$fourthText = fourthText;
            this.$onClick = onClick;
            this.$onDismiss = onDismiss;
            this.$$changed = changed;
        }

        @Override
        public final Object invoke(Object composerArg, Object changedArg) {
            Composer composer = (Composer) composerArg;
            ((Integer) changedArg).intValue();
            // The changedArg passed in is ignored; only the captured flags, with bit 0 set, decide
            // the value passed to ZenviRenContent.
            int changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
            ZenviRenScreenKt.ZenviRenContent(
                    this.$firstText,
                    this.$secondText,
                    this.$thirdText,
                    this.$fourthText,
                    this.$onClick,
                    this.$onDismiss,
                    composer,
                    changed
            );
            return Unit.INSTANCE;
        }
    }
