package pellevan.saypromo.ui

import pellevan.shared.util.checkIsActive

internal class PartCollector {
    suspend fun collectParts(banner: PartSource, adPart: ExtraPart?): List<PartItem> {
        checkIsActive()
        val parts = mutableListOf<PartItem>()
        // DualPart gives top then bottom; the other shapes give one item each.
        when (banner) {
            is DualPart -> {
                parts += PartItem(banner.top.primaryId, banner.top.primaryUrl, banner.top.secondaryUrl)
                parts += PartItem(banner.bottom.videoId, banner.bottom.videoUrl, banner.bottom.previewUrl)
            }
            is LeftPart -> {
                parts += PartItem(banner.info.primaryId, banner.info.primaryUrl, banner.info.secondaryUrl)
            }
            is RightPart -> {
                parts += PartItem(banner.video.videoId, banner.video.videoUrl, banner.video.previewUrl)
            }
        }
        // The ad part, when present, always comes last, so the list holds one to three items.
        if (adPart != null) {
            parts += PartItem(adPart.primaryId, adPart.primaryUrl, adPart.secondaryUrl)
        }
        return parts
    }
}
