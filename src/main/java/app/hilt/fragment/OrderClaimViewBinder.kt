/*
 * Builds the container view for the order claim screen, wraps it in a FragmentHostBinding and
 * connects OrderClaimViewModel to the hosted OrderClaimFragment. On each call it inflates the
 * layout, gets the fragment inside the container and assigns the view model as its presenter. It
 * then subscribes the fragment to each claim store stream under the fragment's view lifecycle
 * owner, so those observers stop when the fragment's view is destroyed. bindActions runs last,
 * after every observer is attached.
 */
package app.hilt.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.Observer
import app.bridge3.PaymentCallbackAdapter
import app.architecture.bindActions
import app.dynamictext.observeWith
import app.view.binding.FragmentHostBinding
import app.ui.callbacks.ActionHandler
import app.ui.callbacks.EventHandler
import app.ui.callbacks.StateObserver
import it.rallenex.rallenex.feature.claim.OrderClaimFragment

/**
 * 주문 클레임 화면 컨테이너를 만들고 ViewModel 상태를 프래그먼트에 연결합니다.
 */
internal class OrderClaimViewBinder(
    private val viewModel: OrderClaimViewModel,
) : (LayoutInflater, ViewGroup, Boolean) -> FragmentHostBinding {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachToParent: Boolean,
    ): FragmentHostBinding {
        // The layout is inflated without attaching it, so attachToParent alone decides whether the
        // root is added to the parent.
        val root =
            inflater.inflate(
                2131493014,
                parent,
                false,
            )
        if (attachToParent) {
            parent.addView(root)
        }
        if (root == null) {
            throw NullPointerException("rootView")
        }

        val container = root as FragmentContainerView
        val binding = FragmentHostBinding(container, container)
        val fragmentManager = container.getFragment<OrderClaimFragment>()
        fragmentManager.presenter = viewModel
        // getViewLifecycleOwner throws when the fragment has no view yet, so every observer here
        // requires the fragment's view to already exist.
        viewModel.claimStore.uiState.observe(fragmentManager.getViewLifecycleOwner(), Observer(ActionHandler(fragmentManager, 2)))
        viewModel.claimStore.error.observeWith(fragmentManager.getViewLifecycleOwner(), fragmentManager::handleError)
        viewModel.claimStore.items.observe(fragmentManager.getViewLifecycleOwner(), Observer(fragmentManager::showBody))
        viewModel.claimStore.pinnedItem.observe(fragmentManager.getViewLifecycleOwner(), Observer(fragmentManager::showSticky))
        viewModel.claimStore.footerItem.observe(fragmentManager.getViewLifecycleOwner(), Observer(fragmentManager::showFooter))
        viewModel.claimStore.header.observe(fragmentManager.getViewLifecycleOwner(), Observer(StateObserver(fragmentManager, 4)))
        // Unlike the other observers, the modal link observer is built on the view model rather
        // than the fragment.
        viewModel.claimStore.modalLink.observe(fragmentManager.getViewLifecycleOwner(), Observer(PaymentCallbackAdapter(viewModel, 1)))
        viewModel.loadState.observeWith(fragmentManager.getViewLifecycleOwner(), EventHandler(fragmentManager, 1))

        bindActions(viewModel, fragmentManager)
        return binding
    }
}
