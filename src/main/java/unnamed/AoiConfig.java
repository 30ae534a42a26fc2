package unnamed;

/**
 * Gateway connection settings, in milliseconds.
 */
public final class AoiConfig {
	public int connectTimeout = 10000;
	public int idleTimeout = 60000;
}
