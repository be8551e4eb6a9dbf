package mirito.kidslearning;

/**
 * Holds the mute choice that every screen reads and sets, so it carries across sounds and screens.
 */
public class HelperClass {

	public static boolean isMute = false;
}
