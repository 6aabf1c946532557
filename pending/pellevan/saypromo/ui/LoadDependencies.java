package pellevan.saypromo.ui;

import kotlinx.coroutines.CoroutineScope;

import pellevan.shared.common.IdGenerator;
import pellevan.shared.manager.AdvertisingIdManager;

public interface LoadDependencies {

    CacheDependencies getCacheDependencies();

    PlayableFileCache getPlayableFileCache();

    CoroutineContexts getCoroutineContexts();

    CoroutineScope getScope();

    AdvertisingIdManager getAdvertisingIdManager();

    IdGenerator getIdGenerator();

    AdLoadController getAdLoadController();
}
