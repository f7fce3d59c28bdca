package config;

/**
 * Fixed limits the app applies on its own side.
 */
public class ConstConfig {

    /** Discover search radius for users without premium; premium searches the whole map. */
    public static final int DISCOVER_DISTANCE_FREEMIUM = 100;
}
