/*
 * Checks that a Config built on a path falls back to its defaults for whatever the INI file lacks.
 * It tries this first with no file at all, then with a file that holds one sound entry, and it
 * checks that a ParametersTab built on that Config shows the value read.
 */
package fr.syvirio.rsconfig;

import static fr.syvirio.rsconfig.SwingTestUtil.action;
import static fr.syvirio.rsconfig.SwingTestUtil.findAll;
import static org.junit.Assert.assertEquals;

import fr.syvirio.rsconfig.components.PropertySlider;
import fr.syvirio.rsconfig.tabs.ParametersTab;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ConfigTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void whatTheFileLacksKeepsItsDefault() throws Exception {
		final File file = new File(folder.getRoot(), "config.ini");
		// Nothing has created the file yet, so this Config reads from a path that does not exist.
		final Config missing = new Config(file.getPath());
		assertEquals(800, missing.getProperty("display", "res_x").getValue().getObject());
		assertEquals("Z", action(missing, "move_fw").getKey().getText());

		// Only sound_vol is written, so music_vol (100) and the move_fw key (Z) must still come
		// from the defaults while sound_vol reads 40.
		Files.writeString(file.toPath(), "[sound]\nsound_vol = 40\n");
		final Config partial = new Config(file.getPath());
		assertEquals(40, partial.getProperty("sound", "sound_vol").getValue().getObject());
		assertEquals(100, partial.getProperty("sound", "music_vol").getValue().getObject());
		assertEquals("Z", action(partial, "move_fw").getKey().getText());
		// The widgets show the values read.
		assertEquals(40, findAll(new ParametersTab(partial), PropertySlider.class).get(0).getValue());
	}
}
