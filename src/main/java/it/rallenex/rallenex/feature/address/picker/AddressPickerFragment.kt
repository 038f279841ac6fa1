/*
 * Shows a bottom sheet that lists saved addresses and lets the user pick one and confirm it, with
 * the state held in AddressPickerViewModel. Three LiveData streams drive the UI: texts for the
 * label and the button, the address list, and the selected id. The address list is rebuilt as
 * child views each time it is emitted. The selected id toggles the checked state of those views.
 * Tapping an item calls selectAddress, and the confirm button calls confirm.
 */
package it.rallenex.rallenex.feature.address.picker

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetDialog
import it.rallenex.design.helper.inflate
import it.rallenex.rallenex.R
import it.rallenex.rallenex.data.model.address.Address
import it.rallenex.rallenex.databinding.FragmentAddressPickerBinding
import it.rallenex.rallenex.helper.extension.fragmentBinding
import app.dynamictext.observeErrors
import app.dynamictext.observeLoading
import it.rallenex.rallenex.helper.extension.withDefaultTheme

class AddressPickerFragment : BaseBottomSheetFragment() {

    private val viewModel: AddressPickerViewModel by viewModels()

    private var binding: FragmentAddressPickerBinding by fragmentBinding()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        BottomSheetDialog(requireContext(), theme)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        binding = FragmentAddressPickerBinding.inflate(inflater.withDefaultTheme(), container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
        binding.confirm.setOnClickListener { confirmSelection() }
    }

    private fun confirmSelection() {
        viewModel.confirm()
    }

    private fun observeViewModel() = with(viewModel) {
        // Errors go to showSnackBar and loading goes to the progress view, both scoped to the view
        // lifecycle.
        observeErrors(viewLifecycleOwner, ::showSnackBar)
        observeLoading(viewLifecycleOwner, binding.progressLoading)
        // Each texts emission overwrites both the selected-address label and the confirm button
        // label.
        texts().observe(viewLifecycleOwner) {
            binding.selectedAddress.setText(it.addressText())
            binding.confirm.setText(it.buttonText())
        }
        addresses().observe(viewLifecycleOwner) { renderAddresses(it) }
        selectedAddressId().observe(viewLifecycleOwner) { highlightSelectedAddress(it) }
    }

    private fun renderAddresses(addresses: List<Address>) {
        // Clears the earlier items first, so each emission replaces the list instead of appending
        // duplicates.
        binding.addressesContainer.removeAllViews()
        for (address in addresses) {
            val item = binding.addressesContainer.inflate(R.layout.item_saved_address)
            // This tag is the value that highlightSelectedAddress compares against the selected
            // id.
            item.tag = address.id()
            item.findViewById<TextView>(R.id.address).text = address.text()
            // The lambda captures the address of this loop pass, so each item reports its own
            // entry.
            item.setOnClickListener { viewModel.selectAddress(address) }
            binding.addressesContainer.addView(item)
        }
    }

    // Each address item carries its address id as tag
    private fun highlightSelectedAddress(selectedId: String?) {
        val container = binding.addressesContainer
        for (index in 0 until container.childCount) {
            val child = container.getChildAt(index)
            // Children that do not implement Checkable are left untouched.
            if (child is Checkable) {
                val id = child.tag as String
                // Only the matching item is checked and every other one is cleared. With tags a1
                // and a2 and selectedId a2, the second item is checked and the first unchecked. A
                // null selectedId unchecks them all.
                child.isChecked = id == selectedId
            }
        }
    }
}
