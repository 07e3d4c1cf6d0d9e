/*
 * Stores an input binding as either a keyboard key (code plus location) or a mouse button, built
 * from raw values or from an AWT event. compareTo, equals and hashCode let keys be sorted and
 * looked up. getText builds a label for display.
 */
package fr.syvirio.rsconfig.volatil;

import fr.syvirio.rsconfig.utility.InputUtility;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

public class ActionKey implements Comparable<ActionKey> {
	public static final int DEVICE_KEYBOARD = 0;
	public static final int DEVICE_MOUSE = 1;
	
	/**
	 * Shared by every instance; when false, left and right versions of the same key compare as
	 * equal.
	 */
	private static boolean checkLocation = true;
	public static void setCheckLocation(boolean check) {
		checkLocation = check;
	}
	
	int device;
	int code;
	int location;
	
	public ActionKey() {
		device = DEVICE_KEYBOARD;
		code = KeyEvent.VK_UNDEFINED;
		// The default is an undefined keyboard key with location -1, which getKeyText turns into
		// "?" unless InputUtility accepts VK_UNDEFINED.
		location = -1;
	}
	
	public ActionKey(int keyCode, int location) {
		device = DEVICE_KEYBOARD;
		this.code = keyCode;
		this.location = location;
	}
	
	public ActionKey(int mouseButton) {
		device = DEVICE_MOUSE;
		code = mouseButton;
		location = -1;
	}
	
	public ActionKey(InputEvent e) {
		if(e instanceof KeyEvent) {
			KeyEvent ke = (KeyEvent) e;
			device = DEVICE_KEYBOARD;
			code = ke.getKeyCode();
			location = ke.getKeyLocation();
			
			char c = ke.getKeyChar();
			// Digit characters outside the numpad replace the key code with the character value;
			// '0' to '9' are 48 to 57, the same as VK_0 to VK_9, so typing '5' stores 53.
			if(location != KeyEvent.KEY_LOCATION_NUMPAD && '0'<=c && c<='9') {
				code = c;
			}
		} else if(e instanceof MouseEvent) {
			MouseEvent me = (MouseEvent) e;
			device = DEVICE_MOUSE;
			code = me.getButton();
			location = -1;
		} else {
			// Only key and mouse events are accepted; any other InputEvent throws.
			throw new RuntimeException();
		}
	}

	@Override
	public int compareTo(ActionKey e) {
		int score;
		if(e.device == device) {
			if(device == DEVICE_KEYBOARD) {
				score = code - e.code;
				if(score == 0 && checkLocation) {
					score = location - e.location;
				}
			} else if(device == DEVICE_MOUSE) {
				score = code - e.code;
			} else {
				throw new RuntimeException();
			}
		} else
			score = device - e.device;
		return score;
	}
	
	@Override
	public boolean equals(Object o){
		if(o instanceof ActionKey){
			if(compareTo((ActionKey)o) == 0)
				return true;
			else
				return false;
		}
		return false;
	}
	
	@Override
	public int hashCode(){
		// The location is left out, so keys that are equal with or without the location check
		// still share a hash; the low bit separates the two devices.
		if(device == DEVICE_KEYBOARD)
			return (code<<1)+0;
		else if(device == DEVICE_MOUSE)
			return (code<<1)+1;
		else
			throw new RuntimeException();
	}
	
	public int getDevice() {
		return device;
	}

	public int getCode() {
		return code;
	}

	public int getLocation() {
		return location;
	}

	public String getText(){
		if(device == DEVICE_KEYBOARD)
			return ActionKey.getKeyText(code, location);
		else if(device == DEVICE_MOUSE)
			return ActionKey.getMouseText(code);
		else
			throw new RuntimeException();
	}
	
	private static String getMouseText(int code) {
		return "Clic " + code;
	}
	
	private static String getKeyText(int code, int location) {
		if(InputUtility.isKeyValid(code)){
			String text = KeyEvent.getKeyText(code);
			// Only left and right locations get a suffix; standard and numpad keys show the plain
			// key text.
			if(location == KeyEvent.KEY_LOCATION_LEFT) {
				text += " (gauche)";
			} if(location == KeyEvent.KEY_LOCATION_RIGHT) {
				text += " (droit)";
			}
			return text;
		} else
			return "?";
	}
}
