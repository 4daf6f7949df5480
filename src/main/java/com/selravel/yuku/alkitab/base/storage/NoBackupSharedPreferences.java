/*
 * Keeps string settings as a JSON map in a file under the app's no-backup files directory, read
 * and written with Gson through AtomicFile. get caches one instance per file name in a static map,
 * and it is synchronized so that concurrent first calls share one instance. The constructor loads
 * the whole file, or starts empty when there is no file. Reads come from the in-memory map, and
 * every putString rewrites the entire file.
 */
package com.selravel.yuku.alkitab.base.storage;

import androidx.core.content.ContextCompat;
import androidx.core.util.AtomicFile;

import com.selravel.base.App;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * SharedPreferences that never gets backed up nor restored.
 */
public class NoBackupSharedPreferences {
	static HashMap<String, NoBackupSharedPreferences> instances = new HashMap<>();

	final File file;
	/**
	 * The nested Map type, a LinkedHashMap subclass, is passed to Gson, so the parsed data is of
	 * that type and keys keep their order from the file.
	 */
	Map data;

	private NoBackupSharedPreferences(final String name) {
		file = new File(ContextCompat.getNoBackupFilesDir(App.appContext), name);

		if (file.exists()) {
			final AtomicFile atomicFile = new AtomicFile(file);
			try {
				final FileInputStream fis = atomicFile.openRead();
				try {
					data = App.getGson().fromJson(new InputStreamReader(fis, Charset.forName("utf-8")), Map.class);
				} finally {
					fis.close();
				}
			} catch (IOException e) {
				// A read failure is rethrown unchecked, so get fails instead of returning an
				// instance without data.
				throw new RuntimeException(e);
			}
		} else {
			data = new Map();
		}
	}

	public static NoBackupSharedPreferences getDefault() {
		return get("default.xml");
	}

	public static synchronized NoBackupSharedPreferences get(String name) {
		NoBackupSharedPreferences result = instances.get(name);
		if (result == null) {
			result = new NoBackupSharedPreferences(name);
			instances.put(name, result);
		}
		return result;
	}

	private void save() {
		final AtomicFile atomicFile = new AtomicFile(file);
		FileOutputStream fos = null;
		try {
			fos = atomicFile.startWrite();
			final OutputStreamWriter writer = new OutputStreamWriter(fos, Charset.forName("utf-8"));
			App.getGson().toJson(data, writer);
			writer.flush();
			atomicFile.finishWrite(fos);
		} catch (IOException e) {
			// failWrite discards the partly written new file, so the previously saved file stays
			// in place.
			if (fos != null) atomicFile.failWrite(fos);
			throw new RuntimeException(e);
		} catch (RuntimeException e) {
			if (fos != null) atomicFile.failWrite(fos);
			throw e;
		}
	}

	public String getString(String key) {
		final Object o = data.get(key);
		if (o == null) return null;
		// Non-string values, such as those Gson may produce when parsing the file, are returned as
		// their toString form.
		if (!(o instanceof String)) return o.toString();
		return (String) o;
	}

	public void putString(String key, String value) {
		data.put(key, value);
		save();
	}

	static class Map extends LinkedHashMap<String, Object> {

	}
}
