package pellevan.saypromo.ui;

public interface HttpFetch {
}
