/*
 * Lays out four buttons that act on the shared Config passed in: OK and Apply both call
 * config.save(), OK and Cancel end the JVM, and Reset calls config.reinit().
 */
package fr.syvirio.rsconfig.components;

import fr.syvirio.rsconfig.Config;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

public class DecisionPanel extends JPanel
{

    private JButton ok;
    private JButton cancel;
    private JButton apply;
    private JButton reinit;
    private Config config;

    public DecisionPanel(Config config)
    {
        this.config = config;
        this.ok = new JButton("OK");
        this.cancel = new JButton("Annuler");
        this.apply = new JButton("Appliquer");
        this.reinit = new JButton("Reinitialiser");
        addComponents();
        setBehavior();

    }

    private void addComponents()
    {
        // Under JPanel's default FlowLayout the buttons appear in insertion order: OK, Appliquer,
        // Reinitialiser, Annuler.
        add(this.ok);
        add(this.apply);
        add(this.reinit);
        add(this.cancel);
    }

    private void setBehavior()
    {

        ok.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                // save must run before System.exit, since nothing after exit executes.
                config.save();
                System.exit(0);
            }
        });

        cancel.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                // Exits without calling save, so this button itself stores none of the edits made
                // since the last Apply.
                System.exit(0);
            }
        });

        apply.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                // Saves without closing the window, so editing can go on afterwards.
                config.save();
            }
        });
        reinit.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                config.reinit();
            }
        });

    }
}
