package config;

/**
 * Fixed limits the app applies on its own side.
 */
public class ConstConfig {

    /** Discover search radius in metres (30 miles) for users without premium; premium's is 97000. */
    public static final int DISCOVER_DISTANCE_FREEMIUM = 48280;
}
