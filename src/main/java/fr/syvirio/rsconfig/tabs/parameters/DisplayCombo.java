/*
 * Keeps a combo box of the default screen's display modes in sync with four display properties of
 * the config: width, height, refresh rate and bit depth. Choosing an item writes all four
 * properties, and a change to any of them reselects the closest item. The ignoreChange flag stops
 * selections made by code from writing back to the properties.
 */
package fr.syvirio.rsconfig.tabs.parameters;

import fr.syvirio.rsconfig.Config;
import fr.syvirio.rsconfig.Property;
import fr.syvirio.rsconfig.volatil.Value;
import fr.syvirio.rsconfig.volatil.ValueChangeListener;

import java.awt.DisplayMode;
import java.awt.GraphicsEnvironment;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;

public class DisplayCombo extends JComboBox<DisplayModeItem> {
	Property res_x;
	Property res_y;
	Property freq;
	Property bit_depth;
	/**
	 * Starts true so that the selection made while items are added in the constructor writes no
	 * property; selectFromProperties clears it at its end.
	 */
	boolean ignoreChange = true;

	public DisplayCombo(Config config) {
		// initialize properties
		res_x = config.getProperty("display", "res_x");
		res_y = config.getProperty("display", "res_y");
		freq = config.getProperty("display", "freq");
		bit_depth = config.getProperty("display", "bit_depth");
		// update property after change
		addItemListener(new ItemListener() {
			@Override
			public void itemStateChanged(ItemEvent e) {
				if (e.getStateChange() == ItemEvent.SELECTED && !ignoreChange) {
					DisplayMode dm = ((DisplayModeItem) e.getItem())
							.getDisplayMode();
					res_x.setValue(new Value(dm.getWidth()));
					res_y.setValue(new Value(dm.getHeight()));
					// Stores converted values, so an unknown rate is saved as 60 and a multi bit
					// depth as 32.
					freq.setValue(new Value(convertFreq(dm.getRefreshRate())));
					bit_depth.setValue(new Value(convertBitDepth(dm
							.getBitDepth())));
				}
			}
		});
		// update combo on property change
		ValueChangeListener vcl = new ValueChangeListener() {
			public void ValueChanged(Value v) {
				selectFromProperties();
			}
		};
		// The same listener is shared by the four properties, so a change to any one of them
		// reselects the item.
		res_x.addValueChangeListener(vcl);
		res_y.addValueChangeListener(vcl);
		freq.addValueChangeListener(vcl);
		bit_depth.addValueChangeListener(vcl);
		// add items
		DisplayMode[] displayModes = GraphicsEnvironment
				.getLocalGraphicsEnvironment().getDefaultScreenDevice()
				.getDisplayModes();
		for (DisplayMode dm : displayModes) {
			addItem(new DisplayModeItem(dm));

		}
		// select item
		selectFromProperties();
	}

	/**
	 * Maps the multiple bit depth value to 32bpp
	 */
	private int convertBitDepth(int bitDepth) {
		return bitDepth == DisplayMode.BIT_DEPTH_MULTI ? 32 : bitDepth;
	}

	/**
	 * Maps the unknown refresh rate value to 60Hz
	 */
	private int convertFreq(int freq) {
		return freq == DisplayMode.REFRESH_RATE_UNKNOWN ? 60 : freq;
	}

	/**
	 * Considers only items whose width and height equal the properties, and scores each by the sum
	 * of its frequency gap and bit depth gap. Example: with 1920x1080, 60Hz and 32bpp stored, a
	 * 59Hz item scores 1 and a 75Hz item scores 15, so the 59Hz item is chosen.
	 */
	private void selectFromProperties() {
		int indexToSelect = -1;
		// calculate the similarity for each item
		int bestCandidate = 0, bestCandidateScore = -1;
		for (int i = 0; i < getItemCount(); i++) {
			DisplayMode dm = getItemAt(i).getDisplayMode();
			if (dm.getWidth() != (Integer) res_x.getValue().getObject()
					|| dm.getHeight() != (Integer) res_y.getValue().getObject()) {
				continue;
			}
			int actualFreq = (Integer) freq.getValue().getObject();
			int actualBitDepth = (Integer) bit_depth.getValue().getObject();
			int currentBitDepth = convertBitDepth(dm.getBitDepth());
			int currentFreq = convertFreq(dm.getRefreshRate());

			int score = Math.abs(currentFreq - actualFreq)
					+ Math.abs(currentBitDepth - actualBitDepth);
			if (bestCandidateScore == -1 || score < bestCandidateScore) {
				bestCandidateScore = score;
				bestCandidate = i;
			}
			// An exact match ends the search early.
			if (currentFreq == actualFreq && currentBitDepth == actualBitDepth) {
				indexToSelect = i;
				break;
			}
		}
		// no matching menu item
		if (indexToSelect == -1) {
			// With no exact match this is the lowest-scoring item; if no item has the stored
			// resolution, it stays at 0, the first item.
			indexToSelect = bestCandidate;
		}

		// Keeps this selection from firing a property write through the item listener.
		ignoreChange = true;
		setSelectedIndex(indexToSelect);
		ignoreChange = false;
	}

}
