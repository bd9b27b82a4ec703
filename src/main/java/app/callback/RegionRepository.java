package app.callback;

/**
 * The type of RegionPresenter's model.
 */
public interface RegionRepository {
}
