/*
 * Looks up localized message text for the web layer and fills placeholders in it. On the first
 * lookup, it builds the message directory path and reads the language suffixes from the default
 * configuration. For each suffix, it loads a main properties file whose values name further
 * property files, and merges them into one Properties per language, kept in ConfHolder under that
 * suffix. Later lookups read the key from the group for the currently selected language.
 */
package com.bravedex.Infras.interfaces.web;

import com.bravedex.Infras.config.ConfConstants;
import com.bravedex.Infras.config.ConfHolder;
import com.bravedex.Infras.config.Config;
import com.bravedex.Infras.logger.OMSLogger;
import com.bravedex.Infras.ut.RunTimeEnv;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.Level;

public class PropertiesReader implements WebConstants {

	private static Locale[] supportedLocales = { Locale.FRENCH, Locale.GERMAN, Locale.ENGLISH };
	private static PropertiesReader propertiesReader = null;
	private static String globalPropertiesPath = null;
	private static ResourceBundle globalLabels = null;
	private static String confLocation = null;
	private static Enumeration bundleKeys = null;
	private static Properties languageProperties = null;
	
	/**
	 * Records this object as the shared instance, so it must be constructed before getInputStream
	 * is called.
	 */
	public PropertiesReader() {
		propertiesReader = this;
	}
	
	public static InputStream getInputStream(String thePath) {
		// Resolves the path against the class loader of the stored instance, i.e. as a classpath
		// resource rather than a file path.
		return propertiesReader.getClass().getClassLoader().getResourceAsStream(thePath);
	}
	
	public static String getWebAppDir() {
	
		String webAppDir = "";
		WebDir.length();
		return webAppDir;
	}

	// this method is used for getting global properties values
	public static String getKeyVal(String... args) {
		// The first argument is the key and the remaining arguments fill %s markers left to right;
		// for "Hi %s, %s items" with ("k", "Ann", "3") the result is "Hi Ann, 3 items".
		String keyName = args[0];
		String szKeyVal = SearchKeyInFiles(keyName);
		if (args.length > 1) {
			for (int j = 1; j < args.length; j++) {
				Pattern pattern = Pattern.compile("%s");
				Matcher matcher = pattern.matcher(szKeyVal);
				String replacement = "";
				
				// A null argument still consumes one %s marker and inserts nothing, so the
				// positions of later arguments stay aligned.
				if(args[j] == null)
					replacement = "";
				else
					replacement = args[j];
				
				// Quoting keeps $ and \ in the argument literal; once no %s remains, further
				// arguments leave the text unchanged.
				szKeyVal = matcher.replaceFirst(Matcher.quoteReplacement(replacement));
			}
			return szKeyVal;
		}
		return szKeyVal;
	}

	public static String SearchKeyInFiles(String keyFromUI) {
		String langPropertiesPath = "";
		String keyValue = "";
		try {
			// Language properties are loaded only once; later calls just look up the key
			if (confLocation == null) {
				// The path differs by environment: outside Eclipse it includes the WebDir segment
				// under the webapps folder.
				if (!RunTimeEnv.isEclipse()) {
					OMSLogger.WriteLog("PropertiesReader->SearchKeyInFiles the application is out side Eclipse", Level.FATAL);
					confLocation = RunTimeEnv.GetTomcatFullPath() + File.separator + WEBAPPS + File.separator + WebDir + Util.getPath()
							+ "Include" + File.separator + "msg";
				} else {
					OMSLogger.WriteLog("PropertiesReader->SearchKeyInFiles the application is inside Eclipse", Level.FATAL);
					confLocation = RunTimeEnv.GetTomcatFullPath() + File.separator + WEBAPPS + Util.getPath() + "Include" + File.separator
							+ "msg";
				}

				String[] languageArray = Config.ReadFromBundle(ConfConstants.DEFAULT_CONF_NAME, "languages_suffix", "").split(",");
				int languageQuantity = languageArray.length;
				
				for(int i = 0; i < languageQuantity; i++) {
				// A fresh Properties per language keeps each language's keys apart; within one
				// language a later file overwrites duplicate keys.
				languageProperties = new Properties();

				globalPropertiesPath = confLocation + File.separator + MAIN_PROP_FILE + "_"+  languageArray[i] + CONF_FILE_SUFFIX.trim();

				OMSLogger.WriteLog("PropertiesReader->SearchKeyInFiles read file from:" + globalPropertiesPath, Level.FATAL);

				globalLabels = new PropertyResourceBundle(new FileInputStream(globalPropertiesPath));
				bundleKeys = globalLabels.getKeys();
				 while (bundleKeys.hasMoreElements()) {
			            keyValue = "";
			            String key = (String) bundleKeys.nextElement();
			            String value = globalLabels.getString(key);
			            // Each value of the main file names a further file, built from the message
			            // directory, that value and the file suffix.
			            langPropertiesPath = confLocation + value + CONF_FILE_SUFFIX.trim();			 
			            try {
			            	// A file that fails to load is logged and skipped, so the remaining
			            	// files for this language still load.
			            	languageProperties.load(new FileInputStream(langPropertiesPath));
			            } catch (FileNotFoundException e) {
			                e.printStackTrace();
			            } catch (IOException e) {
			                e.printStackTrace();
			            } catch (NullPointerException ne) {
			            	ne.printStackTrace();
			            } catch (MissingResourceException me) {
			            	me.printStackTrace();
			            }
			        }
				 ConfHolder.getInstance().putToGroup( languageArray[i], languageProperties);
				}
			}
			// When an exception is caught, keyValue keeps its last assigned value, and the method
			// returns that.
			keyValue = ConfHolder.getInstance().getValueByNameFromGroup( Language.getSelectedLaguage(), keyFromUI);
			
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Throwable e) {
			e.printStackTrace();
		}

		return keyValue;
	}
}
