package pellevan.saypromo.ui;

public interface FetchDependencies {

    FileDownloader getFileDownloader();

    PlacementRepository getPlacementRepository();

    UrlFetcher getUrlFetcher();

    PartCollector getPartCollector();

    DownloadScheduler getDownloadScheduler();
}
