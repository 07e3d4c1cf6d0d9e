/*
 * Stand-in for the outside INI file library that the program was written against, which no
 * registry here serves. It holds only the members that Config calls and hands the parsing and
 * writing on to org.ini4j.
 */
package com.freeware.inifiles;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

import org.ini4j.Ini;

public class INIFile {
	private final File file;
	private final Ini ini;

	/**
	 * Reads the file when it exists; a missing file is an empty configuration.
	 */
	public INIFile(final String path) {
		file = new File(path);
		ini = new Ini();
		if (file.exists()) {
			try {
				ini.load(file);
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}

	/**
	 * The text stored, or null when the section or the key is absent.
	 */
	public String getStringProperty(final String section, final String key) {
		return ini.get(section, key);
	}

	/**
	 * Makes the section when needed. Config passes no comment; none is written.
	 */
	public void setStringProperty(final String section, final String key, final String value,
			final String comment) {
		ini.put(section, key, value);
	}

	public void setLongProperty(final String section, final String key, final long value,
			final String comment) {
		setStringProperty(section, key, String.valueOf(value), comment);
	}

	/**
	 * Writes every section and entry to the path given at construction.
	 */
	public void save() {
		try {
			ini.store(file);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
