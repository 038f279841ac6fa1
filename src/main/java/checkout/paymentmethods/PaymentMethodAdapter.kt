package checkout.paymentmethods

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.helpers.loadImage
import coil.dispose
import it.rallenex.rallenex.R
import it.rallenex.rallenex.data.model.checkout.PaymentMethod

/**
 * Shows one logo per entry of extraMethods. A tap on an entry's container hands that PaymentMethod
 * to onItemClick (app.ui.callbacks.EventHandler kind 7: the screen's view model selectMethod).
 */
class PaymentMethodAdapter(
    val extraMethods: List<PaymentMethod>,
    val onItemClick: (PaymentMethod) -> Any?
) : RecyclerView.Adapter<PaymentMethodAdapter.PaymentMethodViewHolder>() {

    class PaymentMethodViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val container: FrameLayout = view.findViewById(R.id.payment_method_container)
        val logo: ImageView = view.findViewById(R.id.payment_method_logo)
    }

    override fun getItemCount(): Int = extraMethods.size

    override fun onBindViewHolder(holder: PaymentMethodViewHolder, position: Int) {
        // RecyclerView passes a position within 0 until getItemCount(), so this index lookup stays
        // in bounds.
        val paymentMethod = extraMethods[position]
        val onClick = onItemClick

        // When imageUrl is null nothing is loaded: a pending load is cancelled and the logo is
        // cleared so a recycled view shows no previous image.
        if (paymentMethod.imageUrl == null) {
            holder.logo.dispose()
            holder.logo.setImageDrawable(null)
        }
        paymentMethod.imageUrl?.let { url ->
            holder.logo.loadImage(url) {}
        }

        // The row shows only an image, so the label serves as its accessibility text.
        holder.logo.contentDescription= paymentMethod.label
        // setOnClickListener replaces the previous listener, so a recycled view reports only the
        // item it is bound to now.
        holder.container.setOnClickListener {
            onClick(paymentMethod)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentMethodViewHolder =
        PaymentMethodViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_payment_logo, parent, false))
}
