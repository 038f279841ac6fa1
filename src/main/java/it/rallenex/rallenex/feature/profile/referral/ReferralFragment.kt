/*
 * A referral screen with a toolbar wired to navigation and a bottom button that shares the
 * referral message. On a tap, any share trackings are sent first, then a system chooser wrapping a
 * plain-text ACTION_SEND intent is opened through the view model's navigation handler. The view
 * model is an outside-set property, so the button does nothing until it is assigned.
 */
package it.rallenex.rallenex.feature.profile.referral

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import it.rallenex.rallenex.databinding.FragmentReferralBinding
import javax.inject.Inject
import navigation.NavigationCommands
import app.navigation.RouteClassifier as NavigationHelper
import profilebase.ProfileBaseFragment
import viewutils.autoCleared
import viewutils.setupWithNavigation

class ReferralFragment : ProfileBaseFragment() {

    @Inject
    lateinit var navigationHelper: NavigationHelper
    /**
     * This class never assigns it; it must be set from outside.
     */
    var viewModel: ReferralViewModel? = null
    private var binding by autoCleared<FragmentReferralBinding>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentReferralBinding.inflate(inflater, container, false).also {
            binding = it
        }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbarBinding.toolbar.setupWithNavigation(
            rootActivity?.navController,
            navigationHelper
        )
        // The safe-call chain ends silently if viewModel, content or share is null.
        binding.bottomActionButton.listener = {
            viewModel?.run {
                content?.share?.let {
                    // Tracking runs only when trackings are present, and always before navigation.
                    it.trackings?.also { callback ->
                        trackingService.track(callback)
                    }
                    // The chooser is created with a null title and carries the share message as
                    // EXTRA_TEXT.
                    navigationHandler.navigate(NavigationCommands.ShareChooser(Intent.createChooser(Intent(Intent.ACTION_SEND).apply {
                        putExtra(Intent.EXTRA_TEXT, it.message)
                        // The "text/plain" MIME type limits the chooser to apps that accept plain
                        // text.
                        type = "text/plain"
                    }, null), ""))
                }
            }
        }
    }
}
