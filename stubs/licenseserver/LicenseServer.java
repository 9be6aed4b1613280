/*
 * Stand-in for the maker's licence server, which can't be had here: it refuses every activation,
 * every check of a saved licence and every deactivation.
 */
package licenseserver;

public class LicenseServer {
	public static final String REFUSED = "Activation refused: the licence server does not accept this key.";

	/** Returns null when the key is accepted, else the reason; here always the refusal. */
	public static String activate(String toolUri, String activationKey, String orderId) {
		return REFUSED;
	}

	public static boolean verify(String toolUri, String activationKey, String orderId) {
		return false;
	}

	public static boolean deactivate(String toolUri, String activationKey, String orderId) {
		return false;
	}
}
