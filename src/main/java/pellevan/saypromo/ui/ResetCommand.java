/*
 * AdCommand carrying only the AdPlacement it applies to.
 */
package pellevan.saypromo.ui;

public final class ResetCommand implements AdCommand {
    public final AdPlacement value;

    public ResetCommand(AdPlacement value) {
        this.value = value;
    }
}
