/*
 * Reads language settings from the DEFAULT_CONF_NAME bundle through Config.ReadFromBundle, always
 * passing an empty string as its third argument. The class keeps no fields, so every call reads
 * the bundle again.
 */
package com.bravedex.Infras.interfaces.web;

import com.bravedex.Infras.config.ConfConstants;
import com.bravedex.Infras.config.Config;

public class Language
{
	/**
	 * The local starts as an empty string, so the branch always runs and the value returned is the
	 * one configured under default_language.
	 */
	public static String getSelectedLaguage()
	{
		String SelectedLaguage = "";
		if(SelectedLaguage.equals("") || SelectedLaguage == null)
		{
			SelectedLaguage = Config.ReadFromBundle(ConfConstants.DEFAULT_CONF_NAME, "default_language","");
			String LanguageSuffix = Config.ReadFromBundle(ConfConstants.DEFAULT_CONF_NAME, "languages_suffix","");
			// The escaped comma is a regex matching a literal comma, so "en,he" splits into two
			// entries and an empty value gives one empty entry.
			String[] LanguageSuffixArray = LanguageSuffix.split("\\,");
			String Encoding = Config.ReadFromBundle(ConfConstants.DEFAULT_CONF_NAME, "languages_encoding","");
			String[] EncodingArray = Encoding.split("\\,");

		}
		return SelectedLaguage;
	}
	public static String getSelectedLaguageEncoding(String SelectedLaguage)
	{
		String SzLanguageEncoding = "";
		// A null or empty argument falls back to default_language; null is tested first, so no
		// NullPointerException arises.
		if(SelectedLaguage == null || SelectedLaguage.equals(""))
		{
			SelectedLaguage = Config.ReadFromBundle(ConfConstants.DEFAULT_CONF_NAME, "default_language","");
		}
		String LanguageSuffix = Config.ReadFromBundle(ConfConstants.DEFAULT_CONF_NAME, "languages_suffix","");
		String[] LanguageSuffixArray = LanguageSuffix.split("\\,");
		String Encoding = Config.ReadFromBundle(ConfConstants.DEFAULT_CONF_NAME, "languages_encoding","");
		String[] EncodingArray = Encoding.split("\\,");
		return SzLanguageEncoding;
	}

	public static void setSelectedLaguageEncoding(String SelectedLaguage)
	{
		if(SelectedLaguage == null || SelectedLaguage.equals(""))
		{
			SelectedLaguage = Config.ReadFromBundle(ConfConstants.DEFAULT_CONF_NAME, "default_language","");
			String LanguageSuffix = Config.ReadFromBundle(ConfConstants.DEFAULT_CONF_NAME, "languages_suffix","");
			String[] LanguageSuffixArray = LanguageSuffix.split("\\,");
			String Encoding = Config.ReadFromBundle(ConfConstants.DEFAULT_CONF_NAME, "languages_encoding","");
			String[] EncodingArray = Encoding.split("\\,");
		}
	}
	
	public static void setSelectedLaguage(String SelectedLaguage,String SelectedEncoding)
	{
	}
	public static void SetUserDefaultLanguage(String SzUserID)
	{
	}
	/**
	 * Returns the comma-separated value exactly as stored, without splitting it.
	 */
	public static String GetSystemLanguageSuffixOption()
	{
		return Config.ReadFromBundle(ConfConstants.DEFAULT_CONF_NAME, "languages_suffix","");
	}
	public static String GetSystemLanguageEncodingOption()
	{
		return Config.ReadFromBundle(ConfConstants.DEFAULT_CONF_NAME, "languages_encoding","");
	}
	/**
	 * Reads the languages_name key in the same way as the suffix and encoding lists above.
	 */
	public static String GetSystemLanguageNameOption()
	{
		return Config.ReadFromBundle(ConfConstants.DEFAULT_CONF_NAME, "languages_name","");
	} 	
}
