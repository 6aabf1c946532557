// Stand-in for the Amazon Publisher Services (APS) SDK (not served by any registry): the size and
// slot of a bid request (banner, video, interstitial).
package com.amazon.device.ads;

public class DTBAdSize {
    public final int width;
    public final int height;
    public final String slotUUID;

    public DTBAdSize(int width, int height, String slotUUID) {
        this.width = width;
        this.height = height;
        this.slotUUID = slotUUID;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "(" + width + "x" + height + ", " + slotUUID + ")";
    }

    public static class DTBVideo extends DTBAdSize {
        public DTBVideo(int width, int height, String slotUUID) {
            super(width, height, slotUUID);
        }
    }

    public static class DTBInterstitialAdSize extends DTBAdSize {
        public DTBInterstitialAdSize(String slotUUID) {
            super(0, 0, slotUUID);
        }
    }
}
