import java.util.Hashtable;

// Singleton class for obtaining the current platform information.

public final class PlatformInfo
{
	static private PlatformInfo instance = null;		// the single objet of this class
	private static Hashtable ht = new Hashtable();		// table where informationg is stored

	private PlatformInfo()
	{
		String tmps;

		// Keeps only the language part of the locale, so "en-US" is stored as "en"; a leading "-"
		// or an empty value is not stored.
		if((tmps = Device.getProperty("microedition.locale", null)) != null)
		{
			int i = tmps.indexOf("-");
			if(i > 0) tmps = tmps.substring(0, i);
			if(tmps.length() == 0) tmps = null;
			if(tmps != null) ht.put("lo", tmps);
		}

		tmps = Device.getProperty("microedition.platform", null);
		// Hashtable takes no null value, so an unset platform is not stored.
		if(tmps != null) ht.put("pl", tmps);
	}

	static public void init() {

		if(instance == null)
		{
			instance = new PlatformInfo();
		}
	}

	/**
	 * Returns null until init has run or when no locale was found.
	 */
	static public final String getLocale() { return (String)ht.get("lo"); }

}
