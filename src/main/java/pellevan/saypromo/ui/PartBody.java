package pellevan.saypromo.ui;

/**
 * The body part of a creative (see DualPart, RightPart).
 */
public interface PartBody {
}
