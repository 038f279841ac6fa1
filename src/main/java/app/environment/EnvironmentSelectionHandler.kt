/*
 * Applies a chosen environment to the view model when invoked as a function of Environment. Only
 * for the mock environment is the Boolean result of setEnvironment checked.
 */
package app.environment

import android.content.Context
import android.widget.Toast
import environment.Environment
import environment.StaticEnvironment.MOCK as MockEnvironment

class EnvironmentSelectionHandler(
    private val selectedEnvironment: Environment,
    private val viewModel: EnvironmentsViewModel,
    private val context: Context,
) : (Environment) -> Unit {
    override fun invoke(it: Environment) {
        // A false result here shows a short toast asking the user to enter a mock environment.
        if (selectedEnvironment == MockEnvironment) {
            val wasSet = viewModel.setEnvironment(selectedEnvironment)
            if (!wasSet) {
                Toast.makeText(
                    context,
                    "You need to enter a mock environment",
                    Toast.LENGTH_SHORT
                ).show()
            }
        } else {
            // Other environments are set without checking the result.
            viewModel.setEnvironment(selectedEnvironment)
        }
    }
}
