/*
 * Adapts one wrapped source object to many callback interfaces. Each callback casts source to the
 * type it needs and forwards the call, so the object given at construction decides which callbacks
 * can work. For example, the SQLite factory needs a Context and registration needs a deferred
 * event proxy; a source of another type makes that callback throw ClassCastException.
 */
package app.barcodesearch

import android.content.Context
import androidx.activity.result.ActivityResultCallback
import androidx.core.os.CancellationSignal
import androidx.fragment.app.Y_2
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.onetrust.otpublishers.headless.Internal.Helper.u_2
import com.onetrust.otpublishers.headless.UI.fragment.l0_2
import com.stripe.android.view.AddPaymentMethodActivityStarter
import com.stripe.android.view.PaymentMethodsActivity
import crashevents.DisabledEventSource
import crashevents.EventHandler
import app.architecture.EventSource
import crashproxy.DeferredEventProxy
import java.util.HashMap

// Listener adapter that forwards each callback to the wrapped source.
class DelegatingListener(
    val source: Any?,
) : OnSuccessListener<Any?>,
    SupportSQLiteOpenHelper.Factory,
    CancellationSignal.OnCancelListener,
    ActivityResultCallback<Any?>,
    ComponentFactory<Any?>,
    EventSource {

    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
        val context = source as Context
        val callback = configuration.callback
        val name = configuration.name
        // A null or empty name throws before any helper is built; the message ties this rule to
        // the no backup directory the helper is set to use.
        if (name == null || name.isEmpty()) {
            throw IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.")
        }
        return FrameworkSQLiteOpenHelper(context, name, callback, true, true)
    }

    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    override fun onActivityResult(result: Any?) {
        (source as PaymentMethodsActivity)
            .onAddPaymentMethodResult(result as AddPaymentMethodActivityStarter.Result)
    }

    override fun register(handler: EventHandler) {
        val proxy = source as DeferredEventProxy
        // Locking on the proxy keeps the disabled check, the queueing and the registration
        // together against other threads using the same proxy.
        synchronized(proxy) {
            // Handlers registered while the source is disabled are kept for later.
            if (proxy.eventSource is DisabledEventSource) {
                proxy.pendingHandlers.add(handler)
            }
            // Registration goes to the current event source even when the handler was also queued,
            // so a disabled source still receives it.
            proxy.eventSource.register(handler)
        }
    }

    /**
     * Stores the map in one of two view model holders chosen by L(), then tells the fragment
     * whether the map has any entries.
     */
    fun onSelectedMapChanged(selectedMap: HashMap<String, String>) {
        val fragment = source as l0_2
        val viewModel = fragment.M()
        (if (viewModel.L()) viewModel.i else viewModel.j_3).value = selectedMap
        viewModel.M()
        fragment.N(selectedMap.isNotEmpty(), u_2.b(fragment.M().f))
    }

    /**
     * As a component factory it returns the source itself, whatever the container.
     */
    override fun create(container: ComponentContainer): Any? = source

    override fun onCancel() {
        (source as Y_2.b_2).a()
    }

    /**
     * Success values go to a SwitchCallback, whose kind decides what happens to them.
     */
    override fun onSuccess(o: Any?) {
        (source as SwitchCallback).invoke(o)
    }
}
