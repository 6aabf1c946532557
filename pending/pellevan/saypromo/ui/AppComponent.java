package pellevan.saypromo.ui;

public interface AppComponent extends BaseComponent {
}
