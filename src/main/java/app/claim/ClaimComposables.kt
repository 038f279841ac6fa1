/*
 * Two stored composable lambdas render the loading layout and the claim form.
 */
package app.claim

import androidx.compose.runtime.Composable

object ClaimComposables {

    val claimContent: @Composable () -> Unit = {
        ClaimLayoutContent()
    }

    val claimFormContent: @Composable () -> Unit = {
        ClaimFormContent()
    }

}
