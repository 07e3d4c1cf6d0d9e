package fr.syvirio.rsconfig.utility;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.Insets;

/**
 * Lays out label and field rows in a GridBagLayout panel: the label on the left, the field after
 * it taking the width that is left.
 */
public class FormUtility {
	private final GridBagConstraints labelConstraints;
	private final GridBagConstraints lastConstraints;

	public FormUtility() {
		labelConstraints = new GridBagConstraints();
		labelConstraints.anchor = GridBagConstraints.WEST;
		labelConstraints.insets = new Insets(2, 4, 2, 4);

		lastConstraints = new GridBagConstraints();
		lastConstraints.gridwidth = GridBagConstraints.REMAINDER;
		lastConstraints.fill = GridBagConstraints.HORIZONTAL;
		lastConstraints.anchor = GridBagConstraints.WEST;
		lastConstraints.weightx = 1.0;
		lastConstraints.insets = new Insets(2, 4, 2, 4);
	}

	public void addLabel(final Component label, final Container parent) {
		parent.add(label, labelConstraints);
	}

	public void addLastField(final Component field, final Container parent) {
		parent.add(field, lastConstraints);
	}
}
