package app.net.api;

/**
 * What a LoadingHandler reports to: the request whose loading dialog it shows.
 */
public interface RequestLifecycle {
}
