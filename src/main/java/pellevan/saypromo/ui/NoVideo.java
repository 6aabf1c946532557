/*
 * Stateless CreativeType singleton; VideoSize is the variant that carries dimensions.
 */
package pellevan.saypromo.ui;

public final class NoVideo implements CreativeType {
    public static final NoVideo INSTANCE = new NoVideo();
}
