/*
 * Sends purchase-related events to the Facebook event logger obtained from the dependency object,
 * first copying a small parameter map into an Android Bundle. logPurchase tags the event as a
 * product priced in USD and flushes the logger afterward. logEvent sends an event whose name the
 * caller gives, with only the currency parameter and no flush. The other getters forward to the
 * source.
 */
package pellevan.saykit.core;

import android.os.Bundle;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class PurchaseLogger implements PurchaseTracking, PurchaseLoggerDependencies {
    public final PurchaseLoggerDependencies source;

    public PurchaseLogger(AppDependencies serviceLocator) {
        this.source = serviceLocator;
    }

    @Override
    public FacebookEventLogger getFacebookLogger() {
        return this.source.getFacebookLogger();
    }

    @Override
    public ForwardingTimeProvider getTracker() {
        return this.source.getTracker();
    }

    @Override
    public NetworkSession getNetworkSession() {
        return this.source.getNetworkSession();
    }

    @Override
    public SdkLogger getLogger() {
        return this.source.getLogger();
    }

    public final void logPurchase(double price) {
        // LinkedHashMap keeps insertion order, so parameters go into the Bundle in the order they
        // were added.
        LinkedHashMap map = new LinkedHashMap();
        map.put("fb_content_type", "product");
        map.put("fb_currency", "USD");
        FacebookEventLogger facebookLogger = this.source.getFacebookLogger();
        facebookLogger.getClass();
        Bundle bundle = new Bundle();
        Iterator iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry next = (Map.Entry) iterator.next();
            // Float and Integer values keep their numeric type; any other value is written as a
            // string, and a value that is not a String becomes null under its key. Both values
            // here are Strings, so they take the putString branch.
            if (next.getValue() instanceof Float) {
                bundle.putFloat((String) next.getKey(), ((Number) next.getValue()).floatValue());
            } else if (next.getValue() instanceof Integer) {
                bundle.putInt((String) next.getKey(), ((Number) next.getValue()).intValue());
            } else {
                String string = (String) next.getKey();
                String str = next.getValue() instanceof String ? (String) next.getValue() : null;
                bundle.putString(string, str);
            }
        }
        // The price is passed beside the bundle rather than inside it.
        facebookLogger.logEvent("fb_mobile_purchase", price, bundle);
        // Only logPurchase flushes the underlying logger after sending.
        this.source.getFacebookLogger().logger.flush();
    }

    /**
     * Unlike logPurchase, this adds no content type and does not flush.
     */
    public final void logEvent(String str, double price) {
        LinkedHashMap map = new LinkedHashMap();
        map.put("fb_currency", "USD");
        FacebookEventLogger facebookLogger = this.source.getFacebookLogger();
        facebookLogger.getClass();
        Bundle bundle = new Bundle();
        Iterator iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry next = (Map.Entry) iterator.next();
            if (next.getValue() instanceof Float) {
                bundle.putFloat((String) next.getKey(), ((Number) next.getValue()).floatValue());
            } else if (next.getValue() instanceof Integer) {
                bundle.putInt((String) next.getKey(), ((Number) next.getValue()).intValue());
            } else {
                String string = (String) next.getKey();
                String str3 = next.getValue() instanceof String ? (String) next.getValue() : null;
                bundle.putString(string, str3);
            }
        }
        facebookLogger.logEvent(str, price, bundle);
    }
}
