/*
 * Shows one activity-history entry as a list of input components, with a toolbar that offers back,
 * share and close actions. onViewCreated sets up the toolbar, then the RecyclerView. It then
 * builds the view model from two fragment arguments, a list of IndexedText and a title string
 * resource id, and observes three streams. UI state goes to the adapter, share events go to
 * FileShareHelper, and badge events toggle the toolbar badge. The title fades through one
 * ScrollFadeListener, which setupToolbar creates and setupRecyclerView attaches. The companion's
 * static functions forward to the same private handlers.
 */
package com.syvinor.shake.internal

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syvinor.shake.R
import android.view.MenuItem
import java.io.File

internal class ActivityHistoryDetailFragment :
    BaseFragment(R.layout.shake_sdk_activity_history_detail_fragment) {

    /**
     * Nullable because it is only assigned in onViewCreated, after the toolbar's click listeners
     * have already been registered.
     */
    private var viewModel: ActivityHistoryDetailViewModel? = null
    /**
     * Created by setupToolbar around the title view and attached by setupRecyclerView as a
     * RecyclerView scroll listener.
     */
    private var titleFadeListener: ScrollFadeListener? = null

    /**
     * Built with the fragment rather than the view, so the same adapter instance is reattached
     * whenever the view is recreated.
     */
    private val adapter = InputComponentAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // setupToolbar must run first because it creates titleFadeListener, which
        // setupRecyclerView attaches as a scroll listener. If the two calls are swapped, no
        // listener is added.
        setupToolbar()
        setupRecyclerView()

        // The caller must put an ArrayList of IndexedText under ARG_DETAIL_ITEM, because the
        // unchecked cast throws if the arguments or the value are null.
        val list = arguments?.getSerializable(ARG_DETAIL_ITEM) as ArrayList<IndexedText>
        // getInt returns 0 when the key is absent, but a null arguments bundle makes the cast to
        // Int throw.
        val title = arguments?.getInt(ARG_DETAIL_ITEM_TITLE) as Int
        // The provider is scoped to this fragment, so a view model that already exists is returned
        // and the factory's title and list are only used the first time.
        viewModel = ViewModelProvider(
            this,
            ViewModelFactory.INSTANCE.createActivityHistoryDetailViewModel(title, list)
        )
            .get(ActivityHistoryDetailViewModel::class.java)

        // Observing with viewLifecycleOwner detaches these observers when the view is destroyed,
        // so no callback touches a view that is gone.
        viewModel?.uiState()?.observe(viewLifecycleOwner, ::updateUI)
        viewModel?.shareFileEvent()?.observe(viewLifecycleOwner, ::shareFile)
        viewModel?.unreadBadgeEvent()?.observe(viewLifecycleOwner, ::showUnreadBadge)
    }

    /**
     * Attaches the layout manager, the adapter and, if it already exists, the toolbar scroll
     * listener.
     */
    private fun setupRecyclerView() {
        val layoutManager = LinearLayoutManager(context)
        val list = view?.findViewById<RecyclerView>(R.id.shake_sdk_recycler_ui)
        list?.layoutManager = layoutManager
        list?.adapter = adapter

        titleFadeListener?.let { list?.addOnScrollListener(it) }
    }

    private fun setupToolbar() {

        // Every view lookup is null-safe, so when the view or an id is missing the setup step is
        // silently skipped.
        val toolbarRoot = view?.findViewById<FrameLayout>(R.id.shake_sdk_toolbar_root)
        val toolbar = toolbarRoot?.findViewById<Toolbar>(R.id.shake_sdk_toolbar)
        // Clearing first keeps a recreated view from holding duplicate menu items after the
        // inflate.
        toolbar?.menu?.clear()
        toolbar?.inflateMenu(R.menu.shake_sdk_menu_activity_history_detail)
        toolbar?.navigationIcon =
            context?.let { ContextCompat.getDrawable(it, R.drawable.shake_sdk_ic_back) }
        toolbar?.setNavigationOnClickListener {
            navigateBack()
        }
        toolbar?.menu?.findItem(R.id.shake_sdk_action_share)?.setOnMenuItemClickListener {
            // viewModel is read when the item is clicked, not when the listener is built, so it is
            // already set by then even though this runs first.
            viewModel?.onShareClicked()
            // Returning true marks the click as consumed.
            true
        }
        toolbar?.menu?.findItem(R.id.shake_sdk_action_close)?.setOnMenuItemClickListener {
            close()
            true
        }

        val toolbarTitle = toolbarRoot?.findViewById<TextView>(R.id.shake_sdk_toolbar_title)
        // Uses the same title argument that is passed to the view model factory.
        toolbarTitle?.text =
            context?.getString(arguments?.getInt(ARG_DETAIL_ITEM_TITLE) ?: 0)
        titleFadeListener = ScrollFadeListener(toolbarTitle)
    }

    private fun updateUI(shakeUi: ShakeUi) {
        // This is the uiState observer, and it hands the new component list to the adapter.
        adapter.submitList(shakeUi.items)
    }

    private fun showUnreadBadge(isVisible: Boolean) {
        val toolbarRoot = view?.findViewById<FrameLayout>(R.id.shake_sdk_toolbar_root)
        val badge = toolbarRoot?.findViewById<ImageView>(R.id.shake_sdk_toolbar_badge)
        if (isVisible) {
            badge?.visibility = View.VISIBLE
        } else {
            // GONE also removes the badge's space from the toolbar layout, unlike INVISIBLE.
            badge?.visibility = View.GONE
        }
    }

    private fun shareFile(file: File) {
        // When the fragment is detached, context is null and the share event is dropped.
        context?.let { FileShareHelper.INSTANCE.shareFile(it, file) }
    }

    companion object {
        /**
         * These keys must match the ones the caller uses when it fills this fragment's arguments.
         */
        const val ARG_DETAIL_ITEM = "detailFragment"
        const val ARG_DETAIL_ITEM_TITLE = "detailFragmentTitle"

        // Entry points of FunctionAdapter, ObserverDispatcher (kinds 4-6) and MenuItemClickListener.
        @JvmStatic
        fun submitItems(fragment: ActivityHistoryDetailFragment, shakeUi: ShakeUi) = fragment.updateUI(shakeUi)

        @JvmStatic
        fun shareFile(fragment: ActivityHistoryDetailFragment, file: File) = fragment.shareFile(file)

        @JvmStatic
        fun setBadgeVisible(fragment: ActivityHistoryDetailFragment, isVisible: Boolean) =
            fragment.showUnreadBadge(isVisible)

        /**
         * observeItems, observeShare and observeBadge each just pass the value to the given
         * function, whatever its type.
         */
        @JvmStatic
        fun observeItems(function: FunctionAdapter, value: Any?) {
            function.invoke(value)
        }

        @JvmStatic
        fun observeShare(function: FunctionAdapter, value: Any?) {
            function.invoke(value)
        }

        @JvmStatic
        fun observeBadge(function: FunctionAdapter, value: Any?) {
            function.invoke(value)
        }

        /**
         * Behaves like the toolbar's share listener: it asks the view model to share and reports
         * the click as consumed.
         */
        @JvmStatic
        fun onShareMenuItemClick(fragment: ActivityHistoryDetailFragment, item: MenuItem): Boolean {
            fragment.viewModel?.onShareClicked()
            return true
        }

        @JvmStatic
        fun onCloseMenuItemClick(fragment: ActivityHistoryDetailFragment, item: MenuItem): Boolean {
            fragment.close()
            return true
        }
    }
}
