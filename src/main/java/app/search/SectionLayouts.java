/*
 * Draws a surfaced section in two layers. SectionWithHeader fills defaults, keeps three remembered
 * states and builds a body lambda. It then calls Section, which wraps that body with padding and
 * insets for SectionSurface.draw. Both methods open a restart group, build per-argument flag
 * slots, skip when allowed, and register a restart object after endRestartGroup.
 */
package app.search;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer$a_2$a;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.Modifier;

import app.compose.util.ComposeUtils;
import app.layout.ContentInsets;
import app.layout.PaddingValues;
import app.ui.theme.Dimensions;
import app.ui.theme.ElementSpacing;
import app.ui.theme.ThemeLocals;
import composables.ComposableLambda;
import composables.ComposableLambdas;
import androidx.compose.ui.unit.Dp;
import graphics.ColorConstants;
import graphics.ImageOptions;
import instrumentation.ErrorReportUploader;
import snapshots.SnapshotState;
import state.MutableState;
import state.RecomposeScope;
import state.SnapshotPolicy;
import widgets.ColorProvider;
import widgets.SectionSurface;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class SectionLayouts {
  public static final float drawSection = 56;
  public static final float largePadding;
  public static final Modifier defaultModifier;
  public static final float smallPadding;

  static {
     // One inset feeds both paddings: largePadding is 72 - 4 = 68 and smallPadding is 16 - 4 = 12.
     float inset = 4;
     defaultModifier = androidx.compose.foundation.layout.i_2.b;
     largePadding = 72 - inset;
     smallPadding = 16 - inset;
  }

  /**
   * changedBits holds one three-bit slot per argument, starting at bit 1 in parameter order.
   * imageOptions, which is read from ColorConstants, takes slot 6, just before modifier.
   */
  public static final void Section(long containerColor, long  contentColor, float elevation,
                PaddingValues paddingValues, ContentInsets contentInsets, Modifier modifier, ComposableLambda content,
                Composer composer, int changedBits) {

                    ImageOptions imageOptions = ColorConstants.imageOptions;

                    ComposerImpl restartableComposer = composer.startRestartGroup(1757665798);
                    // Collect the "changed" bits of every parameter
                    int flags;
                    // A slot the caller left at zero is filled from a composer call on that
                    // argument: the higher bit if the call returns true, the lower bit if false,
                    // for example 4 or 2 for containerColor. A non-zero slot is kept as given.
                    if ((changedBits & 6) == 0) {
                        flags = changedBits | (restartableComposer.j(containerColor) ? 4 : 2);
                    } else {
                        flags = changedBits;
                    }
                    if ((changedBits & 48) == 0) {
                        flags |= restartableComposer.j(contentColor) ? 32 : 16;
                    }
                    if ((changedBits & 384) == 0) {
                        flags |= restartableComposer.changed(elevation) ? 256 : 128;
                    }
                    if ((changedBits & 3072) == 0) {
                        flags |= restartableComposer.changed(paddingValues) ? 2048 : 1024;
                    }
                    if ((changedBits & 24576) == 0) {
                        flags |= restartableComposer.changed(contentInsets) ? 16384 : 8192;
                    }
                    if ((changedBits & 196608) == 0) {
                        flags |= restartableComposer.changed(imageOptions) ? 131072 : 65536;
                    }
                    if ((changedBits & 1572864) == 0) {
                        flags |= restartableComposer.changed(modifier) ? 1048576 : 524288;
                    }
                    if ((changedBits & 12582912) == 0) {
                        flags |= restartableComposer.changedInstance(content) ? 8388608 : 4194304;
                    }
                    // Skips only when bit 0 is clear, every slot has its lower bit set, and the
                    // composer is skipping. Example: changedBits 0 with all eight calls false
                    // gives 4793490, which matches. If contentColor's call returns true, the 16
                    // bit is missing and the section draws.
                    if ((4793491 & flags) == 4793490 && restartableComposer.getSkipping()) {
                        restartableComposer.skipToGroupEnd();
                    } else {
                        ComposableLambda composableLambdaImpl = ComposableLambdas.composableLambda(-1999353278, new ScreenRepository( contentInsets, paddingValues, content), restartableComposer);
                        int flags1 = flags << 6;

                        // Each slot moves to its argument's place in draw: modifier from 7 to 1,
                        // imageOptions from 6 to 2, containerColor from 1 to 3 and contentColor
                        // from 2 to 4 (shifted left 6), and elevation from 3 to 6 (shifted left
                        // 9). The null fifth argument gets no bits, and the content slot gets the
                        // constant 1572864.
                        SectionSurface.draw(modifier, imageOptions, containerColor,
                                contentColor, null, elevation,  composableLambdaImpl, restartableComposer,
                                1572864 | ((flags >> 18) & 14) | ((flags >> 12) & 112) |
                                        (flags1 & 896) |
                                        (flags1 & 7168) |
                                        ((flags << 9) & 458752),
                                 16);
                    }


                    // The restart object gets the original arguments and changedBits, not the
                    // computed flags.
                    androidx.compose.runtime.ScopeUpdateScope rb = restartableComposer.endRestartGroup();
                    if (rb != null) {
                        rb.updateScope(new ColorResolver(containerColor, contentColor, elevation, paddingValues, contentInsets, modifier,  content, changedBits));

                    }
              }


   /**
    * The slots here are lambdaContent 1, defaultModifier 2, lambdaInner 3, threeParamLambda 4,
    * containerColor 5, contentColor 6 and elevation 7.
    */
   public static final void SectionWithHeader(ComposableLambda lambdaContent, Modifier defaultModifier,
                            Function2 lambdaInner, Function3 threeParamLambda,
                             long containerColor, long contentColor, float elevation, Composer composer, int $$changed) {

        ComposerImpl restartable = composer.startRestartGroup(450447500);
        int changed = $$changed;
        // ORing in 48 and 3072 fills both bits of slots 2 and 4, so those two arguments never
        // block a skip.
        int changedImpl = ((changed & 6) == 0 ? (restartable.changedInstance(lambdaContent) ? 4 : 2) | changed : changed) | 48;
        int changedImpl2 = ((changed & 384) == 0 ? changedImpl | (restartable.changedInstance(lambdaInner) ? 256 : 128) : changedImpl) | 3072;
        if ((changed & 24576) == 0) {
            changedImpl2 |= restartable.j(containerColor) ? 16384 : 8192;
        }
        // An empty contentColor slot gets its lower bit 65536 without any composer call.
        if ((changed & 196608) == 0) {
            changedImpl2 |= 65536;
        }
        if ((changed & 1572864) == 0) {
            changedImpl2 |= restartable.changed(elevation) ? 1048576 : 524288;
        }
        // Same test as in Section, over seven slots: 599186 is each slot's lower bit, and bit 0
        // must be clear.
        if ((599187 & changedImpl2) == 599186 && restartable.getSkipping()) {
            restartable.skipToGroupEnd();
        } else {
            restartable.startDefaults();
            // Apply default arguments unless they were already resolved
            if ((changed & 1) == 0 || restartable.getDefaultsInvalid()) {
                defaultModifier = Modifier.a_2.a;
                threeParamLambda = AppBarDefaults.appBarBackground;
                contentColor = ColorProvider.resolve(containerColor, restartable);
                // ANDing with -458753 clears bits 16 to 18, the contentColor slot, and the else
                // branch clears it too.
                changedImpl2 &= -458753;
            } else {
                restartable.skipToGroupEnd();
                changedImpl2 &= -458753;
            }
            restartable.endDefaults();

            // Example: a null lambdaInner gives 12, and any other value gives 68.
            float headerPadding = lambdaInner == null ? smallPadding : largePadding;

            restartable.startReplaceGroup(-845791897);
            Object remembered = restartable.rememberedValue();
            Composer$a_2$a empty = Composer.a_2.a;
            SnapshotPolicy policy = SnapshotPolicy.defaultPolicy;
            // Each state is created only when the slot holds empty. The first state therefore
            // keeps its first headerPadding even if lambdaInner later changes between null and
            // non-null.
            if (remembered == empty) {
                remembered = SnapshotState
                        .mutableStateOf(new Dp(headerPadding),
                                policy);
                restartable.updateRememberedValue(remembered);

            }
            MutableState state = (MutableState) remembered;

            remembered = ErrorReportUploader.resetAndGet(restartable, false,
                    -845789417);
            if (remembered == empty) {
                remembered = SnapshotState
                        .mutableStateOf(Float.valueOf(-1.0f), policy);
                restartable.updateRememberedValue(remembered);

            }
            MutableState state2 = (MutableState) remembered;

            remembered = ErrorReportUploader.resetAndGet(restartable, false,
                    -845787370);
            if (remembered == empty) {

                remembered = SnapshotState.mutableStateOf(Float.valueOf(0.0f),
                        policy);
                restartable.updateRememberedValue(remembered);

            }
            MutableState mutableStateVertical = (MutableState) remembered;
            restartable.V(false);
            ElementSpacing elementSpacing = ((Dimensions) restartable.consume(ThemeLocals.dimensionsLocal)).elementSpacing;
            ElementSpacing elementSpacing2 = ((Dimensions) restartable.consume(ThemeLocals.dimensionsLocal)).elementSpacing;
            PaddingValues zeroPadding = androidx.compose.foundation.layout.g_2.b(elementSpacing.medium, elementSpacing2.medium, 0.0f, 10);
            ContentInsets zeroPadding1 = ComposeUtils.createPaddingValues(0, 0.0f, 0.0f, 14);
            ComposableLambda composableLambdaImpl2 = ComposableLambdas.composableLambda(-1581758214,  new SectionBodyLambda(lambdaInner, state, headerPadding, mutableStateVertical, lambdaContent, threeParamLambda, state2), restartable);

            int i = changedImpl2 >> 12;

            // containerColor moves from slot 5 to 1 and elevation from 7 to 3 (shifted right 12),
            // and defaultModifier moves from 2 to 7 (shifted left 15). 12779520 fills the
            // imageOptions and content slots. The zero slots for contentColor, paddingValues and
            // contentInsets make Section check those arguments itself.
            Section(containerColor, contentColor, elevation, zeroPadding, zeroPadding1, defaultModifier,
            composableLambdaImpl2, restartable,
            (i & 896) | ((i & 14) | 12779520) | ((changedImpl2 << 15) & 3670016));
        }
        androidx.compose.runtime.ScopeUpdateScope endRestartGroup = restartable.endRestartGroup();
        if (endRestartGroup != null) {

            // Receives the parameter values as they stand after the defaults branch, together with
            // the caller's original $$changed.
            endRestartGroup.updateScope(new SectionRecomposer(lambdaContent, defaultModifier,
                            lambdaInner, threeParamLambda,
                            containerColor, contentColor, elevation, $$changed));
        }


    }

}
