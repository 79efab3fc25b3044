/*
 * Gathers key=value settings whose key starts with a prefix into one map, with the prefix removed.
 * The settings come from the class path entries and a folder of .properties files, from one file,
 * or from a list of files, depending on which getInstance overload runs first. That first call
 * fixes the sources for the single shared instance, and later calls return it whatever their
 * arguments, until disposeInstance clears it. Every source writes with put, so a key read later
 * overwrites the same key read earlier.
 */
package com.obvoza.pospay.communication.utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FilenameFilter;
import java.io.IOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * ConfigHelper
 * 
 * Reads a config file
 * 
 */

public class ConfigHelper {
	/**
	 * Used when a caller passes a null or empty prefix; the single-file path gets it only later,
	 * through readConfig(File).
	 */
	private final static String DEFAULT_PREFIX = "pospay.client";
	private String prefix = null;
	private String outCommentedConfig = "#";
	private HashMap<String, String> properties = null;
	final static Logger LOG = LoggerFactory.getLogger(ConfigHelper.class);
	private static ConfigHelper instance = null;
	/**
	 * Base names looked up as resource bundles in each class path entry, such as api.properties
	 * and config.properties.
	 */
	private String configNames[] = { "api", "config" };

	public static ConfigHelper getInstance(File configFile, String prefix)
			throws FileNotFoundException {
		if (instance == null) {
			instance = new ConfigHelper(configFile, prefix);
		}
		return instance;
	}
	
	public static ConfigHelper getInstance(String configFolder, String[] configFiles, String prefix)
			throws FileNotFoundException {
		if (instance == null) {
			if(prefix == null || prefix.length() < 1){
				prefix = DEFAULT_PREFIX;
			}
			instance = new ConfigHelper(configFolder, configFiles, prefix);
		}
		return instance;
	}

	public static ConfigHelper getInstance(String configFolder, String prefix)
			throws FileNotFoundException {
		if (instance == null) {
			if(prefix == null || prefix.length() < 1){
				prefix = DEFAULT_PREFIX;
			}
			instance = new ConfigHelper(configFolder, prefix);
		}
		return instance;
	}

	private ConfigHelper(String configFolder, String prefix)
			throws FileNotFoundException {
		if (properties == null) {
			properties = new HashMap<String, String>();
		}
		this.prefix = prefix;

		if(ConfigHelper.class.getClassLoader() instanceof URLClassLoader) {
			// An exception from any URL stops the remaining URLs and is only logged, so the folder
			// below is still read.
			try {
				URL[] urls = ((URLClassLoader)ConfigHelper.class.getClassLoader()).getURLs();
				// Start with the last one, to let earlier components override config options in later components.
				for (int i = urls.length-1; i >= 0; i--) {
					readConfigFromURL(urls[i]);
				}
			} catch (Exception e) {
				LOG.error("Failed to read config", e);
			}
		} else {
			
			if (configFolder == null) {
				LOG
						.error("Current classloader ( "
								+ ConfigHelper.class.getClassLoader().toString()
								+ " ) is not of type URLClassLoader and no config folder is specified. Please specify config folder using -Dpospay-api-config.");
			} else {
				LOG
						.warn("Current classloader ( "
								+ ConfigHelper.class.getClassLoader().toString()
								+ " ) is not of type URLClassLoader. Will try to read config from config folder.");
			}
		}

		// Folder files are read after the class path entries, so their values win. listFiles
		// returns null for a missing folder or a non-directory, which the loop treats as empty,
		// and it gives no fixed file order, so it is not defined which file wins when two of them
		// share a key.
		if(configFolder != null) {
			File folder = new File(configFolder);
	
			File[] configFiles = folder.listFiles(new OnlyExt("properties"));
			for (File file : (configFiles != null ? configFiles : new File[0])) {
				LOG.debug("Getting file: " + file.getName());
				readConfig(file);
			}
		}
		printConfig();
	}

	private class OnlyExt implements FilenameFilter {
		String ext;

		public OnlyExt(String ext) {
			this.ext = "." + ext;
		}

		/**
		 * Matches on the file name suffix, with case, so a name ending in ".PROPERTIES" is
		 * skipped.
		 */
		public boolean accept(File dir, String name) {
			return name.endsWith(ext);
		}
	}

	private void printConfig() {
		if (properties == null) {
			LOG.warn("No config found..");
			return;
		}
		Iterator<String> keys = properties.keySet().iterator();
		String key = null;
		while (keys.hasNext()) {
			key = keys.next();

			LOG.info("Current config: " + key + "=" + properties.get(key));
		}
	}

	private ConfigHelper(File configFile, String prefix)
			throws FileNotFoundException {
		if (properties == null) {
			properties = new HashMap<String, String>();
		}
		if (!configFile.exists()) {
			throw new FileNotFoundException("Cannot find config");
		}
		if (!configFile.canRead()) {
			throw new SecurityException("Cannot read from config");
		}
		this.prefix = prefix;
		readConfig(configFile);
	}

	private ConfigHelper(String configFolder, String[] configs, String prefix)
	throws FileNotFoundException {
		if (properties == null) {
			properties = new HashMap<String, String>();
		}
		String delimiter = "/";
		String completeURI = null;
		for (int i = 0; i < configs.length; i++){
			String config = configs[i];
			// Trims one slash from each end of the names before joining them, for example "conf/"
			// and "/a.properties" become "conf/a.properties". A missing or unreadable file throws
			// and stops the rest, and since instance is then never assigned, the values already
			// read are dropped.
			if (configFolder.endsWith(delimiter)){
				configFolder = configFolder.substring(0, configFolder.length() - 1);
			}
			if (config.startsWith(delimiter)){
				config = config.substring(1);
			}
			if (config.endsWith(delimiter)){
				config = config.substring(0, config.length() - 1);
			}
			
			completeURI = configFolder + delimiter + config;
			
			File configFile = new File(completeURI);
			if (!configFile.exists()) {
				throw new FileNotFoundException("Cannot find config");
			}
			if (!configFile.canRead()) {
				throw new SecurityException("Cannot read from config");
			}
			this.prefix = prefix;
			readConfig(configFile);
		}
	}

	private void readConfigFromURL(URL url) {
		LOG.debug("Looking for config in url "+url.toString());
		// A null parent limits the lookup to this one URL, so bundles elsewhere on the class path
		// are not found again here.
		URLClassLoader cl = new URLClassLoader(new URL[]{url}, null);
		ResourceBundle bundle = null;
		for(int i=0; i<configNames.length; i++) {
			try {
				bundle = ResourceBundle.getBundle(configNames[i], Locale.getDefault(), cl);
				LOG.info("Reading config from url "+url.toString()+" and name "+configNames[i]);
				readConfig(bundle);
			}catch(MissingResourceException mre) {
				LOG.debug("Found no resources for config name "+configNames[i]);
			}
		}
		try {
			cl.close();
		} catch (IOException e) {
			LOG.debug("Unable to close class loader for url "+url.toString(), e);
		}
	}

	/**
	 * readConfig
	 * 
	 * Reads a ResourceBundle that holds the keys and values and puts them in
	 * the properties object.
	 */
	private void readConfig(ResourceBundle bundle) {
		Enumeration<String> keyEnum = bundle.getKeys();
		String key = null;
		while (keyEnum.hasMoreElements()) {
			key = keyEnum.nextElement();
			addProperty(key, bundle.getString(key));
		}
	}
	
	private void addProperty(String key, String value) {
		// Unlike file lines, bundle keys have every occurrence of prefix + "." removed below, for
		// example "pospay.client.api.host" becomes "api.host".
		if (key.startsWith(outCommentedConfig)
				|| !key.startsWith(prefix)) {
			LOG.debug("Skipping property: " + key + "="
					+ value);
			return;
			
		} else {
			LOG.debug("Adding property: " + key + "="
					+ value);
		}
		// Strip off the prefix...
		String strippedKey = key.replace(prefix + ".", "");
		// Trim the value to remove leading and ending white space
		value = (value != null ? value.trim() : value);
		properties.put(strippedKey, value);
	}

	/**
	 * readConfig
	 * 
	 * Reads a config file (key=value) and puts them in the properties
	 * object.
	 */
	private void readConfig(File configFile) throws FileNotFoundException {
		// Only the single-file constructor can arrive here with a null prefix.
		if (prefix == null) {
			prefix = DEFAULT_PREFIX;
		}
		FileReader reader = new FileReader(configFile);
		BufferedReader bufferedReader = new BufferedReader(reader);
		try {
			readConfig(bufferedReader);
		} finally {
			try {
				bufferedReader.close();
			} catch (IOException e) {
				LOG.warn("Unable to close config.", e);
			}
		}
	}

	/**
	 * readConfig
	 * 
	 * Reads a BufferedReader that holds the keys and values and puts them
	 * in the properties object.
	 */
	private void readConfig(BufferedReader bufferedReader) {
		String line = null;
		try {
			while ((line = bufferedReader.readLine()) != null) {
				LOG.debug("Reading key/value from config: "
						+ line);
				// Lines are not trimmed, so a line with leading whitespace does not start with the
				// prefix and is skipped.
				if (line.startsWith(outCommentedConfig)
						|| "".equals(line) || !line.startsWith(prefix)) {
					// Skip comment, empty and foreign-prefix lines
					continue;
				} else {
					LOG.info("Adding property: "
							+ line);
				}
				// "prefix." is removed only when it is present. A line such as "pospay.clientX=1"
				// starts with the prefix, so it is kept whole and stored under "pospay.clientX".
				String strippedLine = line.substring(line.startsWith(prefix + ".") ? prefix.length() + 1 : 0);
				// The split is at the first '=', so values may contain '='. Only the value is
				// trimmed: "pospay.client.api.host = h" is stored under "api.host " with its
				// trailing space.
				int propertyDelimiterPoint = strippedLine.indexOf("=");
				if (propertyDelimiterPoint < 0) {
					continue;
				}
				String property = strippedLine.substring(0,
						propertyDelimiterPoint);
				String value = strippedLine
						.substring(1 + propertyDelimiterPoint);
				// Trim the value to remove leading and ending white space
				value = (value != null ? value.trim() : value);
				properties.put(property, value);
			}
		} catch (IOException e) {
			LOG.warn("Unable to read config.", e);
		}
	}

	/**
	 * Returns null for a key that was never read, which is how CommonConfig chooses its defaults.
	 */
	public String getKey(String key) {
		return properties.get(key);
	}

	public HashMap<String, String> getConfig() {
		// Returns the internal map itself, so a change a caller makes to it is seen by getKey.
		return properties;
	}
	
	public static void disposeInstance(){
		// Clears only this singleton; a CommonConfig that was built earlier keeps its own values.
		instance = null;
	}
}
