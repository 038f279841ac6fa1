/*
 * Runs one of several one-argument callbacks, chosen by a fixed case number. The callbacks read a
 * screen from Screens, log a barcode module install outcome, set a navigation argument's type,
 * flag a pop-up option, wrap a Modifier, build text from a code point or read a header title. Each
 * instance keeps its case for life. The caller must pass the type that case casts to, or the cast
 * fails. NavOptionsLambda reuses case 5 as its popUpTo configuration.
 */
package app.screen

import androidx.compose.foundation.layout.i_2
import androidx.compose.ui.Modifier
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType
import androidx.navigation.PopUpToBuilder
import app.dynamictext.toPlainString
import com.google.android.gms.common.moduleinstall.ModuleInstallResponse
import it.rallenex.rallenex.data.model.Header
import it.rallenex.rallenex.data.model.screen.Screens
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.VelraLixArgs
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.CommonArgs
import app.logging.Logger as Logger2

// Several small lambdas share this class; caseIndex picks the body that runs.
class BarcodeModuleLambda(@JvmField val caseIndex: Int) : Function1<Any?, Any?> {
    /**
     * Any index not listed, including a negative one, reads a Header's title. A null Header or a
     * null title yields null; otherwise the title goes through toPlainString.
     */
    override fun invoke(arg: Any?): Any? = when (caseIndex) {
        0 -> {
            (arg as Screens).claimManagementDeleteScreen
        }
        1 -> {
            (arg as Screens).loginScreen
        }
        2 -> {
            // Both outcomes only log and then yield Unit, so the caller cannot tell from the
            // result which branch ran.
            if ((arg as ModuleInstallResponse).areModulesAlreadyInstalled()) Logger2.log("Barcode scanning modules are already installed")
            else Logger2.log("Barcode scanning modules installed")
            Unit
        }
        3 -> Unit
        // The run block ends in an assignment, which is not an expression, so every argument-type
        // case returns Unit.
        4 -> (arg as NavArgumentBuilder).run { type = NavType.e }
        5 -> {
            (arg as PopUpToBuilder).apply {
                a = true
            }; Unit
        }
        6 -> (arg as NavArgumentBuilder).run { type = CommonArgs.navType }
        7 -> (arg as NavArgumentBuilder).run { type = VelraLixArgs.navType }
        8 -> (arg as NavArgumentBuilder).run { type = NavType.e }
        9 -> (arg as NavArgumentBuilder).run { type = CommonArgs.navType }
        10 -> (arg as NavArgumentBuilder).run { type = NavType.e }
        11 -> (arg as NavArgumentBuilder).run { type = NavType.e }
        12 -> (arg as NavArgumentBuilder).run { type = NavType.e }
        13 -> (arg as NavArgumentBuilder).run { type = NavType.e }
        14 -> i_2.c(arg as Modifier, 1f)
        // Builds a String from a Unicode code point. For example, 65 gives "A", and 0x1F600 needs
        // a surrogate pair, giving a string of length 2. A value outside 0..0x10FFFF makes toChars
        // throw.
        15 -> String(Character.toChars(
                arg as Int))
        else -> (arg as Header?)?.title?.let { toPlainString(it) }
    }
}
