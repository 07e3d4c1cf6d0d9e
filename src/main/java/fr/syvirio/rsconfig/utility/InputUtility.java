package fr.syvirio.rsconfig.utility;

import fr.syvirio.rsconfig.volatil.ActionKey;

import java.awt.event.KeyEvent;

/**
 * Builds key and mouse bindings and converts them to and from the system key codes of the INI
 * file. A system key code packs the device, the key location and the code into one long.
 */
public class InputUtility {
	private static final int DEVICE_SHIFT = 40;
	private static final int LOCATION_SHIFT = 32;

	/**
	 * The location is a KeyEvent key location: KEY_LOCATION_STANDARD (1) or KEY_LOCATION_LEFT (2).
	 */
	public static ActionKey createKeyEvent(final int keyCode, final int location) {
		return new ActionKey(keyCode, location);
	}

	public static ActionKey createMouseEvent(final int button) {
		return new ActionKey(button);
	}

	/**
	 * False for VK_UNDEFINED and for codes that KeyEvent has no name for.
	 */
	public static boolean isKeyValid(final int code) {
		return code != KeyEvent.VK_UNDEFINED
				&& !KeyEvent.getKeyText(code).endsWith(" keyCode: 0x" + Integer.toHexString(code));
	}

	/**
	 * The location is stored plus one, so the -1 of mouse buttons and unbound keys packs as 0.
	 */
	public static long getSystemKeyCode(final ActionKey ak) {
		return ((long) ak.getDevice() << DEVICE_SHIFT)
				| ((long) (ak.getLocation() + 1) << LOCATION_SHIFT)
				| (ak.getCode() & 0xFFFFFFFFL);
	}

	public static ActionKey getJavaEvent(final long systemKeyCode) {
		final int device = (int) (systemKeyCode >>> DEVICE_SHIFT);
		final int location = (int) ((systemKeyCode >>> LOCATION_SHIFT) & 0xFF) - 1;
		final int code = (int) systemKeyCode;
		if (device == ActionKey.DEVICE_MOUSE) {
			return new ActionKey(code);
		}
		return new ActionKey(code, location);
	}
}
