package pellevan.saypromo.ui;

public interface FileCacheDependencies {

    FileStorage getFileStorage();

    PlayableFileCache getPlayableFileCache();
}
