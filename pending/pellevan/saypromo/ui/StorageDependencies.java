package pellevan.saypromo.ui;

public interface StorageDependencies {

    CacheVersionHolder getCacheVersionHolder();

    CacheMigrator getCacheMigrator();
}
