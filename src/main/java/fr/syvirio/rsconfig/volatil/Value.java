package fr.syvirio.rsconfig.volatil;

/**
 * One setting's value, never changed once made. toString gives the plain text that
 * Property.setValueFromString parses back to the same type.
 */
public class Value {
	private final Object object;

	public Value(final Object object) {
		this.object = object;
	}

	public Object getObject() {
		return object;
	}

	@Override
	public String toString() {
		return String.valueOf(object);
	}
}
