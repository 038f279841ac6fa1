/*
 * Runs one of three deferred actions on owner, chosen by kind. Kind 0 builds an image disk cache
 * for the application, kind 1 publishes extra payment-method data from a checkout fragment's view
 * model, and any other kind sends a widget screen's view model to an empty route. owner must have
 * the type its kind expects, or the cast throws ClassCastException.
 */
package app.di

import app.architecture.BaseWidgetScreenViewModel
import coil.disk.DiskCache
import app.navigation2.EmptyRoute
import okio.Path.Companion.toOkioPath
import app.resource.Event
import it.rallenex.rallenex.app.Application
import it.rallenex.rallenex.data.model.checkout.ExtraPaymentMethodsData

class ThunkSupplier(val owner: Any, val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        val local = owner
        when (kind) {
            0 -> {
                local as Application
                // Image disk cache stored under <cacheDir>/image_cache.
                val builder = DiskCache.Builder()
                // resolve only joins the path; the directory is given to the builder, not created
                // here.
                val file = local.applicationContext.cacheDir.resolve("image_cache")
                builder.directory(file.toOkioPath())
                return builder.build()
            }
            1 -> {
                val k = (local as it.rallenex.rallenex.feature.checkout.CheckoutFragment)
                val viewModel = k.paymentMethodViewModel
                val selected = viewModel.selectedPaymentMethod
                // The extra payment methods are published only when the section is known and it
                // has both their title and the external options; otherwise nothing is emitted.
                if (selected != null) {
                    val footerLabel = selected.tpayListTitle
                    if (footerLabel != null) {
                        val tabs = selected.externalPaymentOptions
                        if (tabs != null) {
                            val value = ExtraPaymentMethodsData(footerLabel, tabs)
                            viewModel.repositoryLiveData.value = Event(value)
                        }
                    }
                }
            }
            else -> {
                val k: BaseWidgetScreenViewModel<*> = (local as BaseWidgetScreenViewModel<*>)
                k.navigationHandler.navigateToRoute(EmptyRoute())
            }
        }
        // Kind 0 returns the DiskCache built above, while kind 1 and the default case return Unit,
        // so only kind 0 yields a useful value.
        return Unit
    }
}
