/*
 * Bundles many small callbacks into one Function1 class, where the kind fixed at construction
 * picks the branch that invoke runs on its single argument. Depending on the kind, it reads a
 * screen from Screens, draws a dashed rule, flattens a widget list, marks a back-stack pop
 * inclusive, sets a navigation argument type, or turns a header title into plain text. Each branch
 * first casts the argument to the type it expects. No state is kept between calls beyond the kind,
 * so one instance can be invoked any number of times.
 */
package app.screen

import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.PopUpToBuilder
import app.layout.WidgetItems
import androidx.compose.foundation.layout.ColumnScope
import app.dynamictext.toPlainString
import it.rallenex.rallenex.data.model.Header
import it.rallenex.rallenex.data.model.screen.Screens
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.CommonArgs
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.LocationArgs
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.ReplacementsSelectionArgs
import navigation.NavArgumentTypes
import theme.ColorDefaults

// Shared lambda implementations; [kind] selects which one runs.
class NavDispatchFunction(@JvmField val kind: Int) : Function1<Any?, Any?> {
    /**
     * Any kind that no branch lists, negative values included, falls to the final header branch.
     * Every cast uses as, so an argument of another type throws ClassCastException; only the
     * nullable cast in the final branch accepts null.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val obj = p1 as Screens
                return obj.addressVerificationScreen
            }
            1 -> {
                val obj = p1 as Screens
                return obj.updateRequiredScreen
            }
            2 -> {
                p1 as FragmentContainerView
                return Unit
            }
            3 -> {
                val scope = p1 as DrawScope
                // Both entries are 12, so the line alternates 12 px drawn and 12 px gap. With
                // phase 0, a 100 px width gives dashes at 0–12, 24–36, 48–60, 72–84 and 96–100.
                val androidDashes = FloatArray(2) { 12f }
                // The line runs along y = 0, the top edge of the draw area, and its 3 px stroke is
                // centered on that edge.
                val width = scope.size.width

                // Dashed horizontal line across the full width
                scope.drawLine(
                    color = ColorDefaults.defaultColor,
                    start = Offset(0f, 0f),
                    end = Offset(width, 0f),
                    strokeWidth = 3f,
                    pathEffect = PathEffect.dashPathEffect(androidDashes, 0f)
                )
                return Unit
            }
            4 -> {
                // The list is cast only as List<*>, so its elements are not checked here. The
                // result is whatever flattenItems builds for the "full-width" argument.
                return WidgetItems.flattenItems("full-width", p1 as List<*>)
            }
            5 -> {
                val builder = p1 as PopUpToBuilder
                // Setting inclusive to true makes popUpTo remove the target destination itself, as
                // well as every entry above it on the back stack.
                builder.inclusive = true
                return Unit
            }
            6 -> {
                // This has the same effect as kind 5, so either instance can be passed where an
                // inclusive pop is wanted.
                val builder = p1 as PopUpToBuilder
                builder.inclusive = true
                return Unit
            }
            7 -> {
                val builder = p1 as androidx.navigation.NavArgumentBuilder
                // The argument type decides how the route's value is parsed and stored in the
                // arguments bundle. Kinds 7 and 9 through 12 all choose the shared string type.
                builder.type = NavArgumentTypes.stringType
                return Unit
            }
            8 -> {
                val builder = p1 as androidx.navigation.NavArgumentBuilder
                // Kinds 8, 13 and 14 take their types from the navtypes package, so parsing
                // follows those NavType objects rather than the plain string type.
                builder.type = LocationArgs.navType
                return Unit
            }
            9 -> {
                val builder = p1 as androidx.navigation.NavArgumentBuilder
                builder.type = NavArgumentTypes.stringType
                return Unit
            }
            10 -> {
                val builder = p1 as androidx.navigation.NavArgumentBuilder
                builder.type = NavArgumentTypes.stringType
                return Unit
            }
            11 -> {
                val builder = p1 as androidx.navigation.NavArgumentBuilder
                builder.type = NavArgumentTypes.stringType
                return Unit
            }
            12 -> {
                val builder = p1 as androidx.navigation.NavArgumentBuilder
                builder.type = NavArgumentTypes.stringType
                return Unit
            }
            13 -> {
                val builder = p1 as androidx.navigation.NavArgumentBuilder
                builder.type = ReplacementsSelectionArgs.navType
                return Unit
            }
            14 -> {
                val builder = p1 as androidx.navigation.NavArgumentBuilder
                builder.type = CommonArgs.navType
                return Unit
            }
            15 -> {
                val obj = p1 as ColumnScope
                // The bare Modifier companion is passed, so this call adds no size, padding or
                // other modifier of its own.
                return obj.content(Modifier, true)
            }
            else -> {
                // A null header or a null title stops the safe-call chain, so the result is null.
                val obj = p1 as Header?
                val result = obj?.title?.toPlainString()
                return result
            }
        }
    }
}
