/*
 * Callbacks for switching a preview between content, hidden and loading states.
 */
package app.ui.diy

interface PreviewStateListener {
        fun showPreviewContent()
        fun hidePreviewContent()
        fun showPreviewHideLoading()
        fun showLoadingIndicator()
    }
