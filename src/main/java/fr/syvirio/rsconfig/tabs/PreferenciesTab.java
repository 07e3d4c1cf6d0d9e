/*
 * Puts the cross chooser in a row at the top and the preference panel below it, both built from
 * the same Config.
 */
package fr.syvirio.rsconfig.tabs;

import fr.syvirio.rsconfig.Config;
import fr.syvirio.rsconfig.tabs.preferencies.CrossChooser;
import fr.syvirio.rsconfig.tabs.preferencies.PreferencyPanel;

import java.awt.GridBagLayout;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

public class PreferenciesTab extends JPanel {

    public PreferenciesTab(Config c) {

        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        JPanel p = new JPanel();
        p.setLayout(new BoxLayout(p, BoxLayout.X_AXIS));
        add(p);
        JPanel p2 = new JPanel();
        // GridBagLayout with default constraints keeps the chooser at its preferred size, centered
        // in p2 rather than stretched.
        p2.setLayout(new GridBagLayout());
        p2.add(new CrossChooser(c));
        p.add(p2);
        add(new PreferencyPanel(c));
    }
}
