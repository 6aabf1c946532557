package pellevan.saypromo.ui;

public interface ShowDependencies {
    ImpressionTracker getImpressionTracker();

    AdShowController getAdShowController();
}
