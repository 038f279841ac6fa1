/*
 * Shows a thank-you screen: onCreateView inflates the binding, and onViewCreated then passes its
 * body and layout views to setupScreen with the fragment as lifecycle owner. Each fragment
 * instance gets its own ThankYouPresenter, which handles every ThankYouView member.
 */
package it.rallenex.rallenex.feature.plus.thankyou

import screen.ThankYouPresenter
import screen.ThankYouView
import screenviews.setupScreen
import base.BaseFragment
import util.viewBinding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import it.rallenex.rallenex.databinding.FragmentPlusThankYouBinding

class PlusThankYouFragment : BaseFragment(),
    ThankYouView by ThankYouPresenter() {

    private var binding: FragmentPlusThankYouBinding by viewBinding()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passing false leaves attaching the view to the fragment manager.
        binding = FragmentPlusThankYouBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupScreen(binding.thankYouBody, null, binding.layout, lifecycleOwner = this)
    }

}
