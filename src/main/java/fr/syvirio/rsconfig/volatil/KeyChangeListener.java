package fr.syvirio.rsconfig.volatil;

/**
 * Callback interface that receives the ActionKey a binding now uses.
 */
public interface KeyChangeListener {
	public void keyChanged(ActionKey key);
}
