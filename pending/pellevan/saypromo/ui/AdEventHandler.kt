package pellevan.saypromo.ui

import pellevan.shared.platform.CatalogueManager

internal class AdEventHandler(val viewModel: BaseAdActivity) {
    /**
     * A null marker leaves that player without a listener or content.
     */
    fun bindPlayers(video: FileMarker?, web: FileMarker?) {
        if (video != null) {
            viewModel.videoPlayerView.also {
                it.setListener(VideoPlayerListener2(viewModel))
                it.load(video)
            }
        }

        if (web != null) {
            viewModel.webPlayerView.also {
                it.setListener(WebPlayerListener(viewModel))
                it.loadContent(web)
            }
        }
    }

    /**
     * For DualStringParams, url is tried only when opening uri returns false.
     */
    fun handleEvent(e: ParamsMarker) {
        when (e) {
            is EventParams -> { viewModel.openExternalUrl(e.url) }
            is DualStringParams -> { viewModel.openExternalUrl(e.uri) || viewModel.openExternalUrl(e.url) }
            is PlacementParams -> { CatalogueManager.show(viewModel, "saypromo", e.placement) }
        }
    }
}
