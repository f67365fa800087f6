// Stand-in for the Bukkit API's FileConfiguration: a YAML file read with SnakeYAML, looked up by dotted path.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration
{
	private final Object root;

	public FileConfiguration(File file)
	{
		try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8))
		{
			root = new Yaml().load(reader);
		}
		catch (IOException e)
		{
			throw new UncheckedIOException(e);
		}
	}

	/** The text of the value at a path such as "bar.0.name" (a number or a section too), or null where there is none. */
	public String getString(String path)
	{
		Object value = root;
		for (String key : path.split("\\."))
		{
			Object next = null;
			if (value instanceof Map)
			{
				for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet())
				{
					if (String.valueOf(entry.getKey()).equals(key))
					{
						next = entry.getValue();
					}
				}
			}
			value = next;
		}
		return value == null ? null : String.valueOf(value);
	}
}
