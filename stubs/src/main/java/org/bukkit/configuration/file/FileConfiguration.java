// Stand-in for Bukkit's FileConfiguration, part of the plain stand-in server in stubs/.
package org.bukkit.configuration.file;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/** The top-level keys of YAML files, each file read over the ones before it. */
public class FileConfiguration {
	private final Map<String, Object> values = new HashMap<>();

	/** Reads a YAML file; its keys replace those already read. */
	public void load(InputStream input) throws IOException {
		try (input) {
			Map<String, Object> read = new Yaml().load(input);
			if (read != null) {
				values.putAll(read);
			}
		}
	}

	/** Stands for Bukkit's options object, whose one called member is below. */
	public FileConfiguration options() {
		return this;
	}

	/** Copying defaults matters only when a configuration is saved, which the stand-in never does. */
	public FileConfiguration copyDefaults(boolean value) {
		return this;
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(values.get(path));
	}

	public String getString(String path) {
		Object value = values.get(path);
		return value == null ? null : value.toString();
	}
}
