package pellevan.saypromo.ui;

/**
 * The parts of a creative: DualPart (header and body), LeftPart (header only) or RightPart (body only).
 */
public interface PartSource {
}
