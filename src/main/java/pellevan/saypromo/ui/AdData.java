package pellevan.saypromo.ui;

/**
 * The ad a LoadCommand, ShowCommand or CacheCommand refers to.
 */
public interface AdData {
}
