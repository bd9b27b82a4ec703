package app.model;

import app.callback.RegionRepository;

/**
 * Declares no members beyond a public no-argument constructor.
 */
public class DefaultCallback implements RegionRepository {

    public DefaultCallback() {
    }
}
