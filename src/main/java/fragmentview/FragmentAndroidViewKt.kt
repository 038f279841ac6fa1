/*
 * Hosts a fragment inside a Compose layout by building a view factory plus reset, release and
 * update functions and passing them to androidx.compose.ui.viewinterop.a_2.b. FragmentAndroidView
 * fills in its flags and calls FragmentAndroidViewInternal. Internal stores each function through
 * the composer group and rebuilds it only when the flag bits or checks for its inputs report a
 * change, or when the stored value equals Composer.a_2.a. Each function registers a restart block
 * that captures its arguments. The release function runs the caller's release and then walks the
 * container views with a fragment manager taken from the host fragment or, failing that, from the
 * hosting activity.
 */
package fragmentview

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import extensions.CommonExtensions
import fragmenthost.HostedFragment
import fragments.FragmentManagerFunction
import kotlin.jvm.functions.Function1
import viewdefaults.DefaultViewRelease
import viewdefaults.DefaultViewUpdate
import viewfactory.FragmentViewFactory

object FragmentAndroidViewKt {

    /**
     * Fills the changed-flag slots for fragment and runOnCommit, then calls
     * FragmentAndroidViewInternal with null reset and release functions.
     */
    @JvmStatic
    fun FragmentAndroidView(
        fragment: HostedFragment?,
        runOnCommit: Function1<Any?, Any?>,
        modifier: Modifier?,
        update: Function1<Any?, Any?>?,
        composer: Composer,
        changed: Int
    ) {
        val group = composer.q(-1556739671)
        val dirty: Int
        if ((changed and 6) == 0) {
            // changed packs per-argument state into 3-bit slots, and the fragment slot uses bits
            // 0x6 plus 0x8. When bits 0x6 are clear, the slot is filled here with 4 or 2 from the
            // group's check. For example, changed 0 with a true check gives dirty 4.
            dirty = changed or (if (if ((changed and 8) == 0) group.K(fragment) else group.l(fragment)) 4 else 2)
        } else {
            dirty = changed
        }
        // OR-ing 0xd80 sets 0x180 in the modifier slot and 0xc00 in the update slot, so neither
        // argument is checked here. The runOnCommit slot gets 32 or 16 unless the caller already
        // set bits 0x30.
        val flags = (if ((changed and 0x30) == 0) dirty or (if (group.l(runOnCommit)) 32 else 16) else dirty) or 0xd80
        // Because 0xd80 is always present, the skip depends on a fragment slot of 2, a runOnCommit
        // slot of 16 and bit 0x1 being clear. For example, changed 0 with both checks false gives
        // flags 0xd92, whose 0x493 bits are exactly 0x492.
        val usedModifier: Modifier?
        val usedUpdate: Function1<Any?, Any?>?
        // Skips the body when the changed flags report unchanged inputs
        if ((flags and 0x493) == 1170 && group.t()) {
            group.x()
            usedModifier = modifier
            usedUpdate = update
        } else {
            val defaultModifier = Modifier.a_2.a
            group.L(-5703205)
            var remembered = group.f()
            if (remembered === Composer.a_2.a) {
                remembered = DefaultViewUpdate(2)
                group.D(remembered)
            }
            val defaultUpdate = remembered as Function1<Any?, Any?>
            usedUpdate = defaultUpdate
            group.V(false)
            // The flags argument keeps the fragment, runOnCommit and modifier slots. It moves bits
            // 0x1c00 up by 6 into 0x70000, so with 0xc00 always set, Internal sees 0x30000 in its
            // update slot and 0xc00 in its onReset slot and skips both checks.
            FragmentAndroidViewInternal(
                fragment, runOnCommit, defaultModifier, null, null, defaultUpdate, group,
                (flags and 8) or 0xc00 or (flags and 0xe) or (flags and 0x70) or (flags and 0x380) or ((flags shl 6) and 0x70000)
            )
            usedModifier = defaultModifier
        }
        val scope = group.X()
        if (scope != null) {
            scope.restartBlock = FragmentAndroidViewRestart(fragment, runOnCommit, usedModifier, usedUpdate, changed)
        }
    }

    /**
     * Slots here are fragment 0xe, runOnCommit 0x70, modifier 0x380, onReset 0x1c00, onRelease
     * 0xe000 and update 0x70000. Each slot is filled from the group's check only when the caller
     * left its bits clear.
     */
    @JvmStatic
    fun FragmentAndroidViewInternal(
        fragment: HostedFragment?,
        runOnCommit: Function1<Any?, Any?>,
        modifier: Modifier,
        onReset: Function1<Any?, Any?>?,
        onRelease: Function1<Any?, Any?>?,
        update: Function1<Any?, Any?>,
        composer: Composer,
        changed: Int
    ) {
        val group = composer.q(-728056189)
        var dirty: Int
        if ((changed and 6) == 0) {
            dirty = (if (if ((changed and 8) == 0) group.K(fragment) else group.l(fragment)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (group.l(runOnCommit)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (group.K(modifier)) 256 else 128)
        }
        // OR-ing 0x6000 always marks the onRelease slot, so onRelease is never checked here.
        var flags = (if ((changed and 0xc00) == 0) dirty or (if (group.l(onReset)) 2048 else 1024) else dirty) or 0x6000
        if ((0x30000 and changed) == 0) {
            flags = flags or (if (group.l(update)) 131072 else 65536)
        }
        val usedRelease: Function1<Any?, Any?>?
        if ((0x12493 and flags) == 74898 && group.t()) {
            // Reached when the 0x12493 bits equal 0x12492: fragment slot 2, runOnCommit 16,
            // modifier 128, onReset 1024, onRelease 0x2000 (always set) and update 65536, with bit
            // 0x1 clear.
            group.x()
            usedRelease = onRelease
        } else {
            val empty = Composer.a_2.a
            group.L(-5690373)
            var rememberedRelease = group.f()
            if (rememberedRelease === empty) {
                rememberedRelease = DefaultViewRelease(2)
                group.D(rememberedRelease)
            }
            val release = rememberedRelease as Function1<Any?, Any?>
            usedRelease = release
            group.V(false)
            // Both values from AndroidCompositionLocals_androidKt are cast without a type check,
            // so a value of another type throws ClassCastException here.
            val view = group.y(AndroidCompositionLocals_androidKt.f_4) as View
            val context = group.y(AndroidCompositionLocals_androidKt.b_5) as Context
            group.L(-5677766)
            val viewChanged = group.K(view)
            var rememberedFragment = group.f()
            // The host fragment is looked up again only when the view check reports a change or
            // the stored value equals Composer.a_2.a. A view outside any fragment stores null, and
            // the release function then falls back to the context's activity.
            if (viewChanged || rememberedFragment === empty) {
                rememberedFragment = null
                try {
                    rememberedFragment = CommonExtensions.findFragment(view)
                } catch (e: IllegalStateException) {
                    // The view is not hosted by a fragment
                }
                group.D(rememberedFragment)
            }
            val hostFragment = rememberedFragment as Fragment?
            group.V(false)
            group.L(-5670208)
            // The factory is rebuilt when the fragment slot reads 4, when bit 8 is set and the
            // fragment check passes, or when the runOnCommit slot reads 32. For example, a
            // fragment slot of 4 from the check above yields a new FragmentViewFactory.
            val factoryChanged = (if ((flags and 0xe) != 4 && ((flags and 8) == 0 || !group.l(fragment))) 0 else 1) or
                (if ((flags and 0x70) == 32) 1 else 0)
            var rememberedFactory = group.f()
            if (factoryChanged != 0 || rememberedFactory === empty) {
                rememberedFactory = FragmentViewFactory(1, fragment, runOnCommit)
                group.D(rememberedFactory)
            }
            val factory = rememberedFactory as Function1<Any?, Any?>
            group.V(false)
            group.L(-5653311)
            val resetFunction: Function1<Any?, Any?>?
            if (onReset == null) {
                resetFunction = null
            } else {
                group.L(-32678769)
                val resetChanged = group.K(onReset)
                var rememberedReset = group.f()
                if (resetChanged || rememberedReset === empty) {
                    rememberedReset = ActionDispatchFunction(onReset, 0)
                    group.D(rememberedReset)
                }
                resetFunction = rememberedReset as Function1<Any?, Any?>
                group.V(false)
            }
            group.V(false)
            group.L(-5650436)
            // The release wrapper is rebuilt when this combined test, including the host-fragment
            // and context checks, is true, or when the stored value equals Composer.a_2.a. The
            // wrapper is UserNavigationFunction kind 0, which runs the stored DefaultViewRelease
            // and then each container with the chosen fragment manager.
            val releaseChanged = ((0xe000 and flags) == 16384) or group.l(hostFragment) or group.l(context)
            var rememberedReleaseFunction = group.f()
            if (releaseChanged || rememberedReleaseFunction === empty) {
                rememberedReleaseFunction = UserNavigationFunction(release, hostFragment, context, 0)
                group.D(rememberedReleaseFunction)
            }
            val releaseFunction = rememberedReleaseFunction as Function1<Any?, Any?>
            group.V(false)
            group.L(-5619983)
            // Only an update slot of 0x20000 forces a new ForwardingFunction. FragmentAndroidView
            // always supplies 0x30000 there, so from that caller it is rebuilt only when the
            // stored value equals Composer.a_2.a.
            val updateChanged = if ((0x70000 and flags) == 131072) 1 else 0
            var rememberedUpdate = group.f()
            if (updateChanged != 0 || rememberedUpdate === empty) {
                rememberedUpdate = ForwardingFunction(update, 0)
                group.D(rememberedUpdate)
            }
            val updateFunction = rememberedUpdate as Function1<Any?, Any?>
            group.V(false)
            androidx.compose.ui.viewinterop.a_2.b(
                factory, modifier, resetFunction, releaseFunction, updateFunction, group,
                (flags shr 3) and 0x70, 0
            )
        }
        val scope = group.X()
        if (scope != null) {
            // The restart block receives usedRelease. That is the stored DefaultViewRelease
            // whenever the body ran, and the caller's onRelease only when the body was skipped.
            scope.restartBlock = FragmentAndroidViewInternalRestart(fragment, runOnCommit, modifier, onReset, usedRelease, update, changed)
        }
    }

    /**
     * Visits only the outermost FragmentContainerViews: a container gets the action and its
     * children are not searched. Non-ViewGroup children are ignored. Recursion goes one call
     * deeper per nesting level, and a ViewGroup with no children makes no calls.
     */
    @JvmStatic
    fun forEachFragmentContainer(viewGroup: ViewGroup, action: FragmentManagerFunction) {
        if (viewGroup is FragmentContainerView) {
            action.invoke(viewGroup)
        } else {
            val childCount = viewGroup.getChildCount()
            for (i in 0 until childCount) {
                val childAt = viewGroup.getChildAt(i)
                if (childAt is ViewGroup) {
                    forEachFragmentContainer(childAt, action)
                }
            }
        }
    }
}
