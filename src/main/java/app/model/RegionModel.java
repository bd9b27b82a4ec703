/*
 * Implements RegionRepository with only an explicit public no-argument constructor that does
 * nothing.
 */
package app.model;

import app.callback.RegionRepository;

public class RegionModel implements RegionRepository {

    public RegionModel() {
    }
}
