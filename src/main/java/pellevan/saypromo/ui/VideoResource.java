package pellevan.saypromo.ui;

/**
 * The video part of a creative's resources (see VideoOnlyResources, VideoAndHtmlResources).
 */
public interface VideoResource {
}
