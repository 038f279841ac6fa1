package search

import androidx.appcompat.widget.SearchView
import com.onetrust.otpublishers.headless.UI.fragment.l0_2

/**
 * The query listener role that R8 had merged into [SearchQueryWrapper]: the search box of the
 * OneTrust preference centre (an SDK-internal fragment, [target]), which writes the query into the
 * fragment's view model and refreshes its list.
 */
class OneTrustSearchQueryListener(private val target: Any?) : SearchView.OnQueryTextListener {

    /**
     * Both branches write the text and refresh. An empty query is stored as the empty string, and
     * the event is always reported handled.
     */
    override fun onQueryTextChange(newText: String): Boolean {
        val fragment = target as l0_2
        if (newText.length == 0) {
            val viewModel = fragment.M()
            viewModel.c = ""
            viewModel.M()
        } else {
            val viewModel = fragment.M()
            viewModel.c = newText
            viewModel.M()
        }
        return true
    }

    /**
     * Submit sets the same field as a text change and refreshes. Returning true tells the
     * SearchView the submit is handled.
     */
    override fun onQueryTextSubmit(query: String): Boolean {
        val viewModel = (target as l0_2).M()
        viewModel.c = query
        viewModel.M()
        return true
    }

}
