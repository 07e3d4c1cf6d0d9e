/*
 * Wraps a DisplayMode so the combo box shows it as width x height and refresh rate, adding the bit
 * depth only when it is fixed.
 */
package fr.syvirio.rsconfig.tabs.parameters;

import java.awt.DisplayMode;

public class DisplayModeItem {
	private DisplayMode dm;

	public DisplayModeItem(DisplayMode pDm) {
		dm = pDm;
	}

	public String toString() {
		String ret = dm.getWidth() + "x" + dm.getHeight() + " "
				+ dm.getRefreshRate() + "Hz";
		if (dm.getBitDepth() != DisplayMode.BIT_DEPTH_MULTI) {
			ret += " " + dm.getBitDepth() + "bpp";
		}
		return ret;
	}

	public DisplayMode getDisplayMode() {
		return dm;
	}
}
