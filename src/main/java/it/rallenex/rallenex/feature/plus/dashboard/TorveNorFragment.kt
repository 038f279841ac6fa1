/*
 * A fragment that inflates its layout binding and passes the DashboardPlusView callbacks
 * onScreenData, bindList, onEvent, onResult and showError, unchanged, to a DashboardPlusPresenter
 * it creates itself. Once the view exists, it gives the binding's list, header and container views
 * to bindScreenList and registers itself as the screen view. List callbacks therefore come back
 * through these overrides and reach the presenter. The binding is only assigned in onCreateView,
 * so any code that reads it has to run after that.
 */
package it.rallenex.rallenex.feature.plus.dashboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.z0_2
import androidx.recyclerview.widget.RecyclerView
import base.BaseFragment
import core.ViewModelFactory
import ext.autoCleared
import it.rallenex.rallenex.data.model.ScreenData
import it.rallenex.rallenex.databinding.FragmentTorveNorBinding
import javax.inject.Inject
import screen.DashboardPlusContract
import screen.DashboardPlusPresenter
import screen.DashboardPlusView
import screenlist.bindScreenList

class TorveNorFragment() : BaseFragment(), DashboardPlusView {

    @Inject
    lateinit var factory: ViewModelFactory

    private val presenter = DashboardPlusPresenter()
    private var binding: FragmentTorveNorBinding by autoCleared()

    override fun onScreenData(screenData: ScreenData) {
        presenter.onScreenData(screenData)
    }

    override fun bindList(
        recyclerView: RecyclerView,
        header: FrameLayout,
        container: FrameLayout,
        lifecycleOwner: LifecycleOwner,
        viewModelOwner: z0_2,
        onEvent: (DashboardPlusContract.Event) -> Unit,
    ) {
        presenter.bindList(recyclerView, header, container, lifecycleOwner, viewModelOwner, onEvent)
    }

    override fun onEvent(event: DashboardPlusContract.Event) {
        presenter.onEvent(event)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself, and attaching it here as well would add it twice.
        binding = FragmentTorveNorBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResult(key: String?, success: Boolean) {
        presenter.onResult(key, success)
    }

    override fun showError(error: CharSequence) {
        presenter.showError(error)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupRecyclerView reads binding, and that is only safe here because onCreateView has
        // already assigned it.
        setupRecyclerView()
    }

    /**
     * The header passed here is the inner layout of the included header binding, not the header
     * view itself.
     */
    private fun setupRecyclerView() {
        // this fragment also acts as the view that receives the list callbacks
        bindScreenList(
            binding.torveNor,
            binding.header.torveNorHeaderLl,
            binding.torveNorContainerFl,
            screenView = this,
        )

    }

}
