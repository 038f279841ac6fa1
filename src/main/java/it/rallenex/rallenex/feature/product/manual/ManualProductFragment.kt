/*
 * Shows a product form with name, notes and price fields and sends it through
 * ManualProductViewModel. onCreateView builds the binding by hand from the inflated layout.
 * onViewCreated then sets up the toolbar, the submit click and a change watcher on each input, and
 * finally the observers. The view model supplies the form labels, the stored values, the loading
 * flag, errors and the add-to-cart quantity selector. Each edit recomputes whether the inputs
 * differ from the stored product and writes that flag to loadingState, and the selector passes it
 * on as its checked value. navigationHelper must be set before onViewCreated. If viewModel is
 * null, no observers, submissions or change tracking run.
 */
package it.rallenex.rallenex.feature.product.manual

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import app.view.binding.AppBarBinding
import app.view.binding.ManualProductBinding
import it.rallenex.rallenex.R
import it.rallenex.rallenex.data.model.ScreenData
import app.product.manual.ManualProductFragmentBase
import app.product.manual.ManualProductViewModel
import app.navigation.RouteClassifier
import app.ui.composables.ScreenUpdateListener
import app.dynamictext.SearchHeaderUi
import app.dynamictext.viewLifecycleLiveData
import androidx.viewbinding.ViewBindings
import androidx.core.view.isVisible
import app.dynamictext.toSpannable
import app.navigation2.AppRoute
import addtocart.AddToCart
import app.product.manual.manualProductRequest
import it.rallenex.rallenex.data.model.ManualProductData
import it.rallenex.rallenex.data.model.ManualProductForm

class ManualProductFragment : ManualProductFragmentBase(), ScreenUpdateListener {

    /**
     * Read only while the view exists. Every observer here is tied to viewLifecycleOwner, so no
     * callback runs against a destroyed view.
     */
    var binding: ManualProductBinding by viewLifecycleLiveData()
    lateinit var navigationHelper: RouteClassifier
    /**
     * Stays null unless it is assigned from outside. Each method that needs it returns early when
     * it is null.
     */
    var viewModel: ManualProductViewModel? = null

    override fun onScreenData(screenData: ScreenData) {}

    override fun onCreateView(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_manual_product, viewGroup, false)
        // i holds the id currently being looked up, so the thrown message names the first id
        // missing from the layout.
        var i = R.id.autofill_ad
        val viewFinder = ViewBindings.findChildViewById<ComposeView>(view, R.id.autofill_ad)
        if (viewFinder != null) {
            i = R.id.app_bar
            val viewFinder2 = ViewBindings.findChildViewById<View>(view, R.id.app_bar)
            if (viewFinder2 != null) {
                val bindBinding = AppBarBinding.bind(viewFinder2)
                i = R.id.manual_product_name_hint
                val viewOrNull2 = ViewBindings.findChildViewById<TextView>(view, R.id.manual_product_name_hint)
                if (viewOrNull2 != null) {
                    i = R.id.manual_product_name_hint_root
                    // This view is only checked for presence and is not passed to the binding.
                    if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.manual_product_name_hint_root) != null) {
                        i = R.id.manual_product_recycler_view_container
                        val viewOrNull4 = ViewBindings.findChildViewById<FrameLayout>(view, R.id.manual_product_recycler_view_container)
                        if (viewOrNull4 != null) {
                            i = R.id.nameInput
                            val viewOrNull5 = ViewBindings.findChildViewById<TextInputEditText>(view, R.id.nameInput)
                            if (viewOrNull5 != null) {
                                i = R.id.nameLayout
                                val viewOrNull6 = ViewBindings.findChildViewById<TextInputLayout>(view, R.id.nameLayout)
                                if (viewOrNull6 != null) {
                                    i = R.id.notesInput
                                    val viewOrNull7 = ViewBindings.findChildViewById<TextInputEditText>(view, R.id.notesInput)
                                    if (viewOrNull7 != null) {
                                        i = R.id.notesLayout
                                        val viewOrNull8 = ViewBindings.findChildViewById<TextInputLayout>(view, R.id.notesLayout)
                                        if (viewOrNull8 != null) {
                                            i = R.id.priceInput
                                            val viewOrNull9 = ViewBindings.findChildViewById<TextInputEditText>(view, R.id.priceInput)
                                            if (viewOrNull9 != null) {
                                                i = R.id.submit_button
                                                val viewOrNull10 = ViewBindings.findChildViewById<TextView>(view, R.id.submit_button)
                                                if (viewOrNull10 != null) {
                                                    i = R.id.input_price
                                                    val viewOrNull11 = ViewBindings.findChildViewById<TextInputLayout>(view, R.id.input_price)
                                                    if (viewOrNull11 != null) {
                                                        // The arguments are positional and must follow the
                                                        // binding constructor's order. Three are
                                                        // TextInputEditText and three are TextInputLayout,
                                                        // so swapping two of the same type would still
                                                        // compile but bind the wrong field.
                                                        binding = ManualProductBinding(
                                                            view as LinearLayout,
                                                            viewFinder,
                                                            bindBinding,
                                                            viewOrNull2,
                                                            viewOrNull4,
                                                            viewOrNull5,
                                                            viewOrNull6,
                                                            viewOrNull7,
                                                            viewOrNull8,
                                                            viewOrNull9,
                                                            viewOrNull10,
                                                            viewOrNull11
                                                        )
                                                        return binding.root
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(i)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        SearchHeaderUi.setupToolbarNavigation(binding.appBar.toolbar, this.rootActivity?.navController, navigationHelper)
        // The view model receives the three texts exactly as typed, including the price, and a
        // null viewModel makes the tap do nothing.
        binding.submitButton.setOnClickListener {
            viewModel?.onSubmitClick(
                binding.nameInput.text.toString(),
                binding.notesInput.text.toString(),
                binding.priceInput.text.toString(),
            )
        }
        // All three watchers act only after a change has been applied, and each recomputes the
        // changed flag from the full current texts. Calls to setText in showData trigger them too.
        binding.nameInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(text: Editable?) { updateSubmitState() }
            override fun beforeTextChanged(text: CharSequence?, i1: kotlin.Int, i2: kotlin.Int, i3: kotlin.Int) {}
            override fun onTextChanged(text: CharSequence?, i1: kotlin.Int, i3: kotlin.Int, i2: kotlin.Int) {}
        })
        binding.notesInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(text: Editable?) { updateSubmitState() }
            override fun beforeTextChanged(text: CharSequence?, i1: kotlin.Int, i2: kotlin.Int, i3: kotlin.Int) {}
            override fun onTextChanged(text: CharSequence?, i1: kotlin.Int, i3: kotlin.Int, i2: kotlin.Int) {}
        })
        binding.priceInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(text: Editable?) { updateSubmitState() }
            override fun beforeTextChanged(text: CharSequence?, i1: kotlin.Int, i2: kotlin.Int, i3: kotlin.Int) {}
            override fun onTextChanged(text: CharSequence?, i1: kotlin.Int, i3: kotlin.Int, i2: kotlin.Int) {}
        })
        bindViewModel()
    }

    /**
     * The view model (set at injection) drives the form, as the first commit's host did: the
     * loaded form gives the title, field hints, info row and read-only state, the stored product
     * fills the fields, its add-to-cart labels the button; while a request runs the root's loading
     * shows, and a failed one shows its message.
     */
    private fun bindViewModel() {
        val model = viewModel ?: return
        val owner = viewLifecycleOwner
        // A null value counts as not loading.
        model.message.observe(owner) { loading -> setLoading(loading == true) }
        // The error's text is shown through showMessage.
        model.status.observe(owner) { event -> event.handleContent({ error -> showMessage(error.error) }) }
        // Null form or data values are ignored, so the previous content stays on screen.
        model.productFormState.observe(owner) { form -> form?.let { showForm(it) } }
        model.productDataState.observe(owner) { data -> data?.let { showData(it) } }
        model.addToCartState.observe(owner) { addToCart ->
            addToCart ?: return@observe
            val labels = addToCart.labels
            // With no productId the add label is used, and with a productId the confirm label is
            // used. For example, a null productId gives labels.add.
            binding.submitButton.text = (if (model.args.productId == null) labels.add else labels.confirm).toSpannable(context)
            // The quantity selector (the first commit's ManualProductScreenLambda content): a new
            // quantity sends the form as typed with that quantity.
            binding.autofillAd.setContent {
                // checked takes loadingState's current value, which updateSubmitState sets to
                // whether the inputs differ from the stored product.
                AddToCart(addToCart, checked = model.loadingState.value, onChange = { quantity -> submitQuantity(quantity) })
            }
        }
    }

    /**
     * Builds a request from the current texts, the chosen quantity, and the stored product's
     * add-to-cart minimum and tracking. Those last two are null when no product or add-to-cart is
     * stored. The request then goes to the view model along with the screen's product, location
     * and store ids.
     */
    private fun submitQuantity(quantity: Double) {
        val model = viewModel ?: return
        val request = manualProductRequest(
            binding.nameInput.text.toString(),
            binding.notesInput.text.toString(),
            binding.priceInput.text.toString(),
            quantity,
            model.product?.addToCart?.minimum,
            model.product?.addToCart?.productTracking,
        )
        model.cartQuantityUpdated(request, model.args.productId, model.args.locationId, model.args.storeId)
    }

    private fun showForm(form: ManualProductForm) {
        binding.appBar.toolbar.title = form.title
        binding.nameLayout.hint = form.fieldName
        binding.inputPrice.hint = form.fieldPrice
        binding.notesLayout.hint = form.fieldNotes
        // The info row (title of the price explanation) opens the explanation sheet.
        val infoRow = binding.nameHint.parent as View
        infoRow.isVisible = form.infoTitle != null
        binding.nameHint.text = form.infoTitle
        infoRow.setOnClickListener {
            navigationHandler.navigateToRoute(
                AppRoute.ManualProductPriceRoute(form.infoTitle.orEmpty(), form.infoMessage, form.infoContent)
            )
        }
        // A read-only form disables all three inputs, while the submit button is left as it is.
        binding.nameInput.isEnabled = !form.readonly
        binding.priceInput.isEnabled = !form.readonly
        binding.notesInput.isEnabled = !form.readonly
    }

    private fun showData(data: ManualProductData) {
        // Each setText fires its watcher, so the changed flag is recomputed after every field.
        // While the fields are still being filled, the flag can briefly be true until the last one
        // matches.
        binding.nameInput.setText(data.name)
        binding.priceInput.setText(data.price)
        binding.notesInput.setText(data.notes)
    }

    /** Errors of the screen's updates arrive as text and are shown as a message. */
    override fun showMessage2(charSequence: CharSequence) {
        showMessage(charSequence)
    }

    override fun onUpdate(event: ScreenUpdateListener.UpdateType) {}

    // Marks the form as changed when any input differs from the stored product data
    private fun updateSubmitState() {
        val viewModelInstance = this.viewModel ?: return
        val nameStr = binding.nameInput.text.toString()
        val notesStr = binding.notesInput.text.toString()
        val priceStr = binding.priceInput.text.toString()
        // Name and price are compared exactly and notes after normalize. A stored formData of null
        // makes every text count as changed, because a String never equals null. For example,
        // typed notes "bread " match stored "bread", but a typed name "Milk " against "Milk"
        // counts as a change.
        val hasChanges = nameStr != viewModelInstance.product?.formData?.name ||
            notesStr.normalize() != viewModelInstance.product?.formData?.notes?.normalize() ||
            priceStr != viewModelInstance.product?.formData?.price
        // The flag goes into loadingState, which the quantity selector receives as its checked
        // value.
        viewModelInstance.loadingState.value = hasChanges
    }
}

/**
 * Notes are compared without surrounding blanks and with runs of blanks counted as one, so
 * "eggs  free" and " eggs free" match.
 */
private fun String.normalize(): String = trim().replace(Regex("\\s+"), " ")
