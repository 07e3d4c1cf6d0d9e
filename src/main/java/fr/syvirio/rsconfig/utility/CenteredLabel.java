/*
 * Wraps one text label in a panel whose flow layout centers it horizontally.
 */
package fr.syvirio.rsconfig.utility;

import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class CenteredLabel extends JPanel {
	public CenteredLabel(String text){
		super(new FlowLayout(FlowLayout.CENTER));
		add(new JLabel(text));
	}
}
