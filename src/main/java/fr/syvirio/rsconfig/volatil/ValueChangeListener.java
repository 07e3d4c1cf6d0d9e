package fr.syvirio.rsconfig.volatil;

/**
 * Callback interface called with the new Value when a property changes.
 */
public interface ValueChangeListener{
	public void ValueChanged(Value v);
}
