/*
 * Exposes the advertising ID manager, promo parser, id storage and both ad loaders, each declared
 * non-null.
 */
package pellevan.saypromo.ui;

import org.jetbrains.annotations.NotNull;

import pellevan.shared.manager.AdvertisingIdManager;

public interface ServiceContainer {

    @NotNull
    AdvertisingIdManager getAdvertisingIdManager();

    @NotNull
    PromoParser getPromoParser();

    @NotNull
    IdStorage getIdStorage();

    @NotNull
    AdLoader getAdLoader();

    @NotNull
    AdRequestLoader getAdRequestLoader();
}
