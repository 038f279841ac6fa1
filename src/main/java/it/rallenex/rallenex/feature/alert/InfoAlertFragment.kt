/*
 * Shows an informational alert whose title, message, main button label, optional close button and
 * type-based icon all come from InfoAlertViewModel as observed values. onCreateView inflates the
 * binding, and onViewCreated then subscribes the bind methods and wires the main button, so each
 * update lands on views that already exist. Links in the message and the main button report back
 * to the view model. The close button dismisses the fragment directly.
 */
package it.rallenex.rallenex.feature.alert

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.fragment.app.viewModels
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import it.rallenex.design.helper.DesignTextHelper
import it.rallenex.design.helper.SpacingHelper
import it.rallenex.design.helper.exhaustive
import it.rallenex.rallenex.R
import it.rallenex.rallenex.data.model.Button
import it.rallenex.rallenex.data.model.DynamicStringComponent
import it.rallenex.rallenex.data.model.alert.InfoAlert
import it.rallenex.rallenex.databinding.FragmentInfoAlertBinding
import it.rallenex.rallenex.feature.widget.WidgetFactory
import it.rallenex.rallenex.feature.widget.button.setButtonContent
import it.rallenex.rallenex.helper.extension.toSpannable
import it.rallenex.rallenex.helper.extension.viewBinding
import it.rallenex.rallenex.helper.extension.withDefaultTheme

class InfoAlertFragment : AlertFragment() {

    private val viewModel: InfoAlertViewModel by viewModels()
    private var binding: FragmentInfoAlertBinding by viewBinding()
    lateinit var widgetFactory: WidgetFactory

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding must be assigned here, before onViewCreated, because every bind method reads
        // it.
        binding = FragmentInfoAlertBinding.inflate(inflater.withDefaultTheme(), container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
        binding.button.setOnClickListener(::onCloseClick)
    }

    private fun onCloseClick(view: View) {
        viewModel.onButtonClick()
    }

    private fun setTitle(title: String?) {
        binding.title.text = title
    }

    /**
     * The message components are combined into one spannable. A tapped link is passed to the view
     * model's onLinkClick, and the second callback argument is ignored.
     */
    private fun bindMessage(model: InfoAlertViewModel, message: List<DynamicStringComponent>) {
        with (binding.message) {
            DesignTextHelper.setText(this, message.toSpannable(this@InfoAlertFragment.context, { link, _ ->
                model.onLinkClick(link)
            }))
        }
    }

    private fun setButtonText(buttonLabel: String?) {
        binding.button.text = buttonLabel
    }

    private fun bindCloseButton(button: Button?) {
        // A non-null button makes the close control visible with padding taken from the
        // element_spacing_none dimension, and also shows the space view. A null button hides both,
        // so no empty gap is left.
        button?.let {
            binding.close.run {
                // Clicking the close control dismisses the fragment without going through the view
                // model.
                this.setButtonContent(button, onClickListener = { this@InfoAlertFragment.dismiss() })


                val padding = resources.getDimensionPixelSize(R.dimen.element_spacing_none)
                SpacingHelper.setPadding(this, padding, padding, padding, padding)

                visibility = View.VISIBLE
                binding.space.visibility = View.VISIBLE
            }
        } ?: run {
            binding.close.visibility = View.GONE
            binding.space.visibility = View.GONE
        }
    }

    private fun bindIcon(alertType: InfoAlert.Type?) {
        // WARNING, ERROR and INFO each set their own vector icon. DEFAULT hides the icon and
        // clears its padding. Null falls into else and leaves the icon as it was.
        when(alertType) {
            InfoAlert.Type.WARNING -> setIconDrawable(R.drawable.ic_shopper_58dp)
            InfoAlert.Type.ERROR -> setIconDrawable(R.drawable.ic_question_116dp)
            InfoAlert.Type.INFO -> setIconDrawable(R.drawable.ic_delivery_info_68dp)
            InfoAlert.Type.DEFAULT -> {
                binding.icon.visibility = View.GONE
                SpacingHelper.setPadding(binding.icon, 0, 0, 0, 0)
            }
            else -> Unit
        }.exhaustive
    }

    private fun setIconDrawable(@DrawableRes drawable: Int) {
        binding.icon.setImageDrawable(
                VectorDrawableCompat.create(
                        resources,
                        drawable,
                        context?.theme
                )
        )
    }

    private fun observeViewModel() {
        with(viewModel) {
            // The observers are tied to viewLifecycleOwner, so they stop delivering once the view
            // is destroyed and deliver again to a recreated view.
            getTitle().observe(viewLifecycleOwner) {
                setTitle(it)
            }

            getMessage().observe(viewLifecycleOwner) {
                bindMessage(this, it)
            }

            getButtonText().observe(viewLifecycleOwner) {
                setButtonText(it)
            }

            getCloseButton().observe(viewLifecycleOwner) {
                bindCloseButton(it)
            }

            getAlertType().observe(viewLifecycleOwner) {
                bindIcon(it)
            }
        }
    }
}
