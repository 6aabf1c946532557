package pellevan.saypromo.ui;

import org.jetbrains.annotations.NotNull;

/**
 * Supplies the DataFactory used when building session content sources.
 */
public interface DataFactoryProvider {

    @NotNull
    DataFactory getDataFactory();
}
