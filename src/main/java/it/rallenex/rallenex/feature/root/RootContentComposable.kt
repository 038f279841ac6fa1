/*
 * Renders the root activity's content on each invocation: a navigator object built from a sheet
 * value starting at Hidden feeds the navigation controller, which is also stored on the activity.
 * For a non-null current route it updates the status bar color, the view model's update flags and
 * path tracking, and on the hub route may request the notification permission. It then starts
 * SnackbarEffect for app snackbar visuals. Finally it passes SnackbarHostContent and
 * RootScaffoldContent to V1_2.a, and RootScaffoldContent gets the same navigator and controller.
 */
package it.rallenex.rallenex.feature.root

import A.m_2
import V.V1_2
import Y.P_2
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.f_2
import androidx.compose.runtime.Composer
import g0.b_2
import helpers.NavigationHelper
import helpers.NotificationPermissions
import it.rallenex.rallenex.data.model.product.ProductListSearchArgs
import snackbar.AppSnackbarVisuals
import y.c0_2
import android.os.Build

// Composable content of RootActivity: bottom sheet navigation, destination bookkeeping, snackbar effect and scaffold.
internal class RootContentComposable(private val activity: RootActivity) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 3) == 2 && composer.t()) {
            composer.x()
            return
        }
        composer.e(-1053217086)
        val rememberModalBottomSheetState = f_2.c(
            ModalBottomSheetValue.Hidden,
            c0_2(null, 7),
            composer,
            70,
            12,
        )
        composer.e(-492369756)
        var rememberedValue = composer.f()
        if (rememberedValue == Composer.a_2.a) {
            // Built only when the value read from the composer equals Composer.a_2.a, then handed
            // to composer.D; otherwise the value read is cast and used as it is.
            rememberedValue = Y4.c_2(rememberModalBottomSheetState)
            composer.D(rememberedValue)
        }
        composer.I()
        val bottomSheetNavigator = rememberedValue as Y4.c_2
        composer.I()
        val navController = m_2.A(arrayOf(bottomSheetNavigator), composer)
        activity.navController = navController
        val currentRoute = (m_2.m(navController, composer).value)
        // With no current route the bookkeeping is skipped, but the snackbar effect and the
        // scaffold below still render.
        if (currentRoute != null) {
            val destination = currentRoute.b
            val bundle = currentRoute.a()
            val navHelper = activity.navigationHelper
            activity.updateStatusBarColor(navHelper.getTabState(destination))
            val viewModel = activity.getViewModel()
            run {
                val route = destination.g
                // Null for destinations whose kind is not composable; the assignment to
                // updateRequiredState below turns null into false.
                val shouldObserveUpdate = if (destination.a_5 == "composable") {
                    if (route == "product-list?ProductListArgs={ProductListArgs}&link={link}" && bundle != null) {
                        val productListSearchArgs = bundle["ProductListArgs"] as? ProductListSearchArgs
                        // True unless the args give source as stockout_prediction; missing args or
                        // a missing query give null, which also yields true.
                        productListSearchArgs?.productListQueryArgs?.get("source") != "stockout_prediction"
                    } else {
                        route in NavigationHelper.allRoutes
                    }
                } else null
                val tab = NavigationHelper.tabRoutes[route]
                // Normalises the link to one leading slash: //orders/12 becomes /orders/12 and an
                // empty link becomes /. With no link there is no tracking call.
                val currentPath = bundle?.getString("link")?.trimStart('/')?.let { "/$it" }
                if (currentPath != null) {
                    viewModel.trackingService.trackPath(currentPath)
                }
                viewModel.updateRequiredState.value = shouldObserveUpdate == true
                // Only tab routes overwrite updateRequired, so other routes keep the last tab
                // value.
                if (tab != null) {
                    viewModel.updateRequired.value = tab
                }
            }
            // POST_NOTIFICATIONS is a runtime permission only from API 33, so older devices skip
            // this block.
            if (destination.g == "hub?locationArgs={locationArgs}&tab={tab}&link={link}" && Build.VERSION.SDK_INT >= 33) {
                val permissionStatus = x1.a_2.a(activity, "android.permission.POST_NOTIFICATIONS")
                if (permissionStatus == 0) {
                    timber.log.Timber.i("Notification Permission granted")
                } else {
                    // When a rationale is due, only an error is logged and no request is made.
                    if (NotificationPermissions.shouldShowRationale(activity)) {
                        timber.log.Timber.e("Notification Permission denied - ask for rationale")
                    } else {
                        activity.permissionLauncher.a("android.permission.POST_NOTIFICATIONS")
                    }
                }
            }
        }
        val event = activity.getViewModel().snackbarHostState.b
            .value
        val snackbarVisuals = event?.b()
        composer.L(-136910264)
        if (snackbarVisuals is AppSnackbarVisuals) {
            composer.L(-136903764)
            // Kotlin's or does not short-circuit, so both composer calls run on every pass.
            val shouldRecreate = composer.K(snackbarVisuals) or composer.l(activity)
            var invalidateHashCode = composer.f()
            if (shouldRecreate || invalidateHashCode == Composer.a_2.a) {
                invalidateHashCode = SnackbarEffect(snackbarVisuals, activity, null)
                composer.D(invalidateHashCode)
            }
            val producerScope = invalidateHashCode as Function2<*, *, *>
            composer.C()
            P_2.d(composer, snackbarVisuals, producerScope)
        }
        composer.C()
        V1_2.a(
            null,
            null,
            null,
            b_2.d(409195004, SnackbarHostContent(activity), composer),
            null,
            0,
            0L,
            0L,
            null,
            b_2.d(
                -1688066683,
                RootScaffoldContent(bottomSheetNavigator, activity, navController),
                composer,
            ),
            composer,
            805309440,
            503,
        )
    }
}
