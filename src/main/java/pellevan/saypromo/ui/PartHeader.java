package pellevan.saypromo.ui;

/**
 * The header part of a creative (see DualPart, LeftPart).
 */
public interface PartHeader {
}
