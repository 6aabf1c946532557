/*
 * Connects the ad screen's video and web players to error listeners and routes click parameters
 * either to URL opening or to showing another placement, always working through the BaseAdActivity
 * passed in.
 */
package pellevan.saypromo.ui

import pellevan.shared.platform.CatalogueManager

internal class AdEventHandler(val viewModel: BaseAdActivity) {
    /**
     * Each player is set up only when its marker is non-null, and its listener is assigned before
     * its load call starts.
     */
    fun bindPlayers(video: FileMarker?, web: FileMarker?) {
        if (video != null) {
            viewModel.videoPlayerView.also {
                it.listener = VideoErrorListener(viewModel)
                it.load(video)
            }
        }

        if (web != null) {
            viewModel.webPlayerView.also {
                it.listener = WebErrorListener(viewModel)
                it.loadContent(web)
            }
        }
    }

    /**
     * For two strings, the second URL is tried only when opening the first returns false.
     */
    fun handleEvent(e: ParamsMarker) {
        when (e) {
            is EventParams -> { viewModel.openUrl(e.name) }
            is DualStringParams -> { viewModel.openUrl(e.first) || viewModel.openUrl(e.second) }
            is PlacementParams -> { CatalogueManager.show(viewModel, "saypromo", e.placement) }
        }
    }

    /** Opens a page the ad links to (the privacy policy). */
    fun handle(command: OpenUrlCommand) = viewModel.openUrl(command.url)
}
