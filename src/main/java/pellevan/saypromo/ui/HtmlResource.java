package pellevan.saypromo.ui;

/**
 * The HTML part of a creative's resources (see HtmlOnlyResources, VideoAndHtmlResources).
 */
public interface HtmlResource {
}
