package hp.tt.core;

import com.ms.ui.IUIComponent;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Frame;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Hashtable;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Implement common scheme of handling parameters by subclassing
 * java.applet.Applet
 */
public class TTApplet extends Applet implements ITTContext {

	/**
	 * Locale for messages
	 */
	public Locale m_locale = null;

	/**
	 * URL of help page context
	 */
	protected URL m_urlHelpContext = null;

	/**
	 * TTApplet is ready
	 */
	public boolean isReady = true;
	
	/**
	 * List of frames to put hourglass cursor on
	 */
	protected Vector m_frames = new Vector();

	/**
	 * Wait depth to avoid nesting
	 */
	protected int m_waitDepth = 0;

	/**
	 * Normal cursor saved here while the hourglass is shown
	 */
	protected Cursor m_normalCursor = null;
	
	/**
	 * Instance list for gateway mode.
	 */
	static Hashtable m_hashInst = new Hashtable();
	
	/**
	 * Create an instance of a member within the applet to
	 * handle a specific instance.
	 * @param id Back-end-defined instance ID.
	 * @return TTContext for new instance
	 */
	public TTContext putInstance(long id) {

		// Create a new context wrapping this applet
		TTContext ctx = new TTContext(this);

		// Add it to the hash table
		m_hashInst.put(new Long(id),ctx);
		
		// Return it
		return(ctx);
	}
	
	/**
	 * Get a color parameter. Parameter is assumed to be
	 * defined in regular RGB hex notation (0xRRGGBB), but
	 * without the 0x.
	 * @param name Parameter name
	 * @param dflt Default if parameter is null or error occurs
	 * @return Color
	 */
	public Color getColorParam(String name, Color dflt) {
		// The value is parsed as base 16 with no prefix, so "FF0000" gives red but "0xFF0000" or
		// "#FF0000" fails and returns dflt. A value beyond int range, such as "FFFFFFFF", also
		// falls back to dflt.
		String sVal = getParameter(name);

		if(sVal == null)
			return(dflt);

		try {
			return(new Color(Integer.parseInt(sVal,16)));
		} catch(Exception e) {
			return(dflt);
		}
	}
	
	/**
	 * Get a URL parameter value
	 * @param name Parameter name
	 * @param dflt Default if parameter not defined or is invalid URL
	 */
	public URL getUrlParam(String name, URL dflt) {
		String sVal = getParameter(name);

		// Handle null or bad
		if(sVal == null)
			return(dflt);
			
		try {
			// No base URL is supplied, so a relative value such as "page.htm" has no protocol and
			// also yields dflt.
			return(new URL(sVal));
		} catch(Exception e) {
			return(dflt);
		}
	}

	/**
	 * Get URL of shared images directory. Based on hostname directly.
	 * Will return /hptt/images/ on the host base, or images/ relative
	 * to the codeBase if the applet was launched locally.
	 * @return URL of images directory
	 */
	public URL getUrlSharedImages() throws MalformedURLException {
			// A file: launch looks for images beside the codeBase. Otherwise the absolute path is
			// resolved against the host base, and the codeBase path is discarded.
			if(getCodeBase().getProtocol().equals("file"))
				return(new URL(getCodeBase(),"images/"));
			else
				return(new URL(getUrlHostBase(),"/hptt/images/"));
	}

	/**
	 * Return the host base for this server. Will be URL corresponding to
	 * codeBase (or http://localhost/ if launching via file: protocol)
	 * protocol plus host plus any explicit port other than 80.<br>
	 * @return URL of host base.
	 */
	public URL getUrlHostBase() throws MalformedURLException {
		if(getCodeBase().getProtocol().equals("file"))
			return(new URL("http://localhost/"));
		else {
			URL url = getCodeBase();
			String sBase = url.getProtocol() + "://" + url.getHost();
			// getPort() is -1 when no port is given. Only port 80 is omitted, so an explicit :443
			// on https is kept.
			if(url.getPort() > 0 && url.getPort() != 80)
				sBase += ":" + url.getPort();
			return(new URL(sBase));
		}
	}

	/**
	 * Remove this frame from the list of ones to put
	 * up an hourglass cursor on.
	 * @param frame Frame object
	 * @see hp.tt.core.ITTContext#removeFromHourglassList
	 */
	public synchronized void removeFromHourglassList(Object frame) {
		// Only the first matching entry is removed. A frame added twice stays in the list once.
		m_frames.removeElement(frame);
	}

	/**
	 * Get a parameter value
	 * @param sParam Parameter name
	 * @param sDflt Default value
	 * @return Parameter or default if not defined
	 */
	public String getParam(String sParam, String sDflt) {
		String s = getParameter(sParam);
		if(s == null)
			return(sDflt);

		return(s);
	}

	/**
	 * Get a decimal parameter
	 * @param param Parameter name
	 * @param defaultVal Default value
	 * @return Int value or defaultVal on error/null
	 */
	public int getDecParam(String param, int defaultVal) {
		// The cast keeps the low 32 bits, so "4294967297" returns 1 rather than defaultVal.
		return((int)getLongDecParam(param, defaultVal));
	}

	/**
	 * Get a frame object for parenting dialogs
	 */
	public Frame getParentFrame() {
		// Find parent Frame
		Component parent = getParent();
		// Only the parent and grandparent are checked. If neither is a Frame, a new Frame is
		// returned, so callers always get a non-null owner.
		if(parent == null)
			return(new Frame());
			
		// 'this' is contained in a Frame directly?
		if(parent instanceof Frame)
			return((Frame)parent);

		Container grand = parent.getParent();
		if(grand == null)
			return(new Frame());
		else if(grand instanceof Frame)
			return((Frame)grand);
		else
			return(new Frame());
	}

	/**
	 * Add object to list of frames that will get hourglass cursor
	 * @param frame Frame object
	 * @see hp.tt.core.ITTContext#addToHourglassList
	 */
	public synchronized void addToHourglassList(Object frame) {
		// Duplicates are not checked. The list may hold any object, and setCursorOnFrames skips
		// types it does not know.
		m_frames.addElement(frame);
	}
	
	/**
	 * Get a URL to the TTHMEDS.dll
	 * @param param Extra string appended to end
	 * @return URL to DLL
	 */
	public URL getUrlHMEDS(String param) throws MalformedURLException {
		return(getUrl(3,param));
	}

	/**
	 * Get a URL to the PollingConfig DLL
	 * @param param Appended to URL
	 * @return URL object
	 */
	public URL getUrlPollCfg(String param) throws MalformedURLException {
		return(getUrl(6,param));
	}

	/**
	 * Get a normal Java long decimal value
	 * @param param Parameter name
	 * @param defaultVal Default value to return on error/null
	 * @return long value
	 */
	public long getLongDecParam(String param, long defaultVal) {

		// Try getting the String value
		String value = getParameter(param);

		// Handle null parameter
		if(value == null)
			return(defaultVal);

		// Try converting to decimal
		try {
			// The text is not trimmed, so " 5" fails and returns defaultVal.
			return(Long.parseLong(value));
		} catch(Exception e) {
			return(defaultVal);
		}
	}

	/**
	 * Get a handle to the Applet. This is used in cases where
	 * this class is only a context or wrapper for another object.
	 * @see hp.tt.core.ITTContext#getApplet
	 */
	public Applet getApplet() {
		return(this);
	}
	
	/**
	 * Get locale for messages.
	 * @return Locale object
	 * @see hp.tt.core.ITTContext#getLocale
	 */
	public Locale getLocale() {
		return(m_locale);
	}

	/**
	 * Make a string safe to pass as a URL parameter.
	 * @param s String to make safe
	 * @param sUnsafe String of characters that must be converted. If null,
	 * then use " &=+%#\n" by default
	 * @return Safe string
	 */
	public static String makeSafeUrl(String s, String sUnsafe) {

		// Set default
		if(sUnsafe == null)
			sUnsafe = " &=+%#\n";

		// s must not be null. Each unsafe char becomes % plus lowercase hex, padded to two digits,
		// e.g. '\n' gives "%0a" and ' ' gives "%20".
		String sSafe = new String();
		for(int i=0;i<s.length();i++) {
			char c = s.charAt(i);

			// Change to %XX
			if(sUnsafe.indexOf(c)>=0) {
				sSafe += "%";
				if(c<16)
					sSafe += "0";
				sSafe += Integer.toHexString(c);
			}

			// Else just append it
			else
				sSafe += c;
		}

		return(sSafe);		
	}

	/**
	 * Make a string safe to pass as a URL parameter, with
	 * default set of unsafe characters
	 */
	public static String makeSafeUrl(String s) {
		return(makeSafeUrl(s, null));
	}

	/**
	 * Check if we ARE IE or not. Check that
	 * java.vendor property holds Microsoft.
	 * @return true if we are IE
	 */
	public boolean isIE() {

		// Check for Microsoft java
		String vendor = System.getProperty("java.vendor");
		// This is a case-sensitive substring test on the vendor string.
		if(vendor.indexOf("Microsoft") < 0)
			return(false);
		else
			return(true);
	}
	
	/**
	 * Get a URL to the PlugInManager DLL
	 * @param param Appended to URL
	 * @return URL object
	 */
	public URL getUrlPIM(String param) throws MalformedURLException {
		return(getUrl(5,param));
	}

	/**
	 * Initialize the locale from PARAMs
	 * @return true if anything was set
	 */
	private boolean initLocaleFromParms() {

		// Get param and return on null
		String param = getParam("locale",null);
		// If the param is absent, the en_US default set in init() is left unchanged.
		if(param == null)
			return(false);

		// Assume each field is always separated by , or _
		String sLang=null, sCountry=null, sVariant=null;
		// Empty fields collapse, so "en,,US" reads as en and US. "en_US_WIN" gives a variant of
		// WIN. A fourth or later token is ignored.
		StringTokenizer tok = new StringTokenizer(param,",_");
		if(tok.hasMoreTokens())
			sLang = tok.nextToken().trim();
		if(tok.hasMoreTokens())
			sCountry = tok.nextToken().trim();
		if(tok.hasMoreTokens())
			sVariant = tok.nextToken().trim();

		// Field check
		if(sLang == null || sCountry == null)
			return(false);

		// Try to create the locale
		if(sVariant == null)
			m_locale = new Locale(sLang,sCountry);
		else
			m_locale = new Locale(	sLang,sCountry,sVariant);
		// This is reached only when at least a language and a country were present. The variant is
		// optional.
		return(true);
	}

	/**
	 * Get a URL to the TTAlertAccess DLL
	 * @param param Appended to URL
	 * @return URL object
	 */
	public URL getUrlAlertAccess(String param) throws MalformedURLException {
		return(getUrl(7,param));
	}

	/**
	 * Save context-sensitive help page URL. A '.'
	 * means "no context help" page.
	 * @param sURL URL to save as new context page, or '.' for none.
	 * @return "true" or "false" whether succeeded because of malformed URL
	 */
	public String setHelpContext(String sURL) {
		
		// Parse and set
		m_urlHelpContext = parseUrl(sURL, this, null);
		
		// Return success/fail
		return(new Boolean(m_urlHelpContext != null).toString());
	}

	/**
	 * Set help context URL
	 * @param url URL for help context
	 * @see hp.tt.core.ITTContext#setHelpContext(URL)
	 */
	public void setHelpContext(URL url) {
		m_urlHelpContext = url;
	}

	/**
	 * Get context-sensitive help page to display.
	 * This will be the last version saved in setHelpContext().
	 * @return Current help page or null if none.
	 */
	public URL getHelpContext() {
		return(m_urlHelpContext);
	}

	/**
	 * Get a URL to a server resource by id, with param appended.
	 * @see hp.tt.core.ITTContext#getUrl
	 */
	public URL getUrl(int urlId, String param) 
		throws MalformedURLException {
		
		// Handle null parameter
		if(param == null)
			param = new String();

		// Build the names
		switch(urlId) {
		// Each id maps to a fixed path under the host base. param is appended exactly as given,
		// with no escaping.
		case 3:
			return(new URL(getUrlHostBase(),
				"/hptt/apps/devices/TTHMEDS.dll"+param));
		case 4:
			return(new URL(getUrlHostBase(),
				"/hptt/bin/TTHUtil.dll"+param));
		case 5:
			return(new URL(getUrlHostBase(),
				"/hptt/bin/PlugInManager.dll"+param));
		case 6:
			return(new URL(getUrlHostBase(),
				"/hptt/bin/PollingConfig.dll"+param));
		case 7:
			return(new URL(getUrlHostBase(),
				"/hptt/apps/alertLog/TTAlertAccess.dll"+param));
		// This path is a directory, so param supplies the rest of the path below it.
		case 8:
			return(new URL(getUrlHostBase(),
				"/hptt/apps/reports/"+param));
		case 9:
			return(new URL(getUrlHostBase(),
				"/hptt/bin/TTReports.dll"+param));
		default:
			// Any unknown id, including 0 to 2 and 4 if unused by callers, throws instead of
			// returning null.
			throw(new MalformedURLException());
		}
	}

	/**
	 * Parse a URL as entered by user which may be absolute (may
	 * begin with http:// or https://) or relative, using
	 * the given base to resolve any relative path. Handles
	 * null, "." or (without a base) empty strings by returning null.
	 * This method is static so other classes (not derived from TTApplet)
	 * may use it.
	 * @param sURL URL String to convert to URL object
	 * @param context Context/applet to use
	 * @param base URL to use as base for
	 * any relative paths. If null, use the host base for paths starting
	 * with '/' and the codeBase otherwise.
	 * @return URL or null if invalid
	 * @see java.net.URL#URL
	 */
	public static URL parseUrl(String sURL, ITTContext context, URL base) {

		// If null, return null
		if(sURL == null)
			return(null);

		// Remove whitespace/check for "."
		sURL = sURL.trim();
		// After trimming, "." means no URL. Callers cannot tell it apart from an invalid one.
		if(sURL.equals("."))
			return(null);
		URL url = null;

		// If full URL, set it
		if(sURL.startsWith("http://") || sURL.startsWith("https://")) {
			try {
				url = new URL(sURL);
			} catch(Exception e) {
				return(null);
			}					
		} else if(base == null) {
			// No base given, resolve against the context
			if(context == null || sURL.length() == 0)
				return(null);
			else if(sURL.charAt(0) == '/') {
				try {
					// A leading '/' resolves against the host base, so the codeBase path is not
					// used.
					url = new URL(context.getUrlHostBase(),sURL);
				} catch (Exception e) {
					return(null);
				}
			} else {
				// Else append it to codeBase
				try {
					// Other relative paths resolve against the codeBase directory.
					url = new URL(context.getCodeBase(),sURL);
				} catch (Exception e) {
					return(null);
				}
			}
		} else {
			// Try to resolve with caller's base
			try {
				// With a caller base, an empty string resolves to the base itself.
				url = new URL(base,sURL);
			} catch(Exception e) {
				return(null);
			}			
		}
		return(url);
	}

	/**
	 * Parse a URL with an applet. See static members
	 * for details.
	 * @see hp.tt.core.TTApplet#parseUrl(java.lang.String, hp.tt.core.ITTContext, java.net.URL)
	 */
	public static URL parseUrl(String sURL, TTApplet app, URL base) {
		// The cast selects the ITTContext overload. Without it, this call would pick itself and
		// recurse.
		return(parseUrl(sURL,(ITTContext)app,base));
	}

	/**
	 * Decode a single string containing HTML "+" spaces and
	 * &#37;XX hex expansions and return
	 * the normal string.
	 * @param s Encoded string
	 * @return Decoded string
	 */
	public static String decodeUrl(String s) {
		
		// s must not be null. '+' becomes a space, and %XX with two hex digits becomes one char,
		// so "a+b%41" gives "a bA". "%4" or "%zz" stays literal. Each escape yields one char, so
		// "%C3%A9" gives two chars, not one.
		StringBuffer buf = new StringBuffer();

		// Decode escapes; everything that isn't 'special' is
		// a 'normal' character that is sent straight to the result
		int sLen = s.length();
		for(int i=0;i<sLen;i++) {

			// Handle space
			if(s.charAt(i)=='+')
				buf.append(" ");

			// Escape sequence must be %XX where digits are valid hex
			else if(((sLen-i)>=3)			// Enough chars?
				&& (s.charAt(i)=='%')
				&& (Character.digit(s.charAt(i+1),16)>=0)
				&& (Character.digit(s.charAt(i+2),16)>=0)) {

				// Convert the 2-char sequence to a single value
				StringBuffer esc = new StringBuffer();
				esc.append(s.charAt(i+1));
				esc.append(s.charAt(i+2));
				try {
					buf.append((char)Integer.parseInt(esc.toString(),16));
				} catch(Exception e) {
				}
					
				// Move indices ahead (in addition to the i++ in the for loop)
				// to skip the 2 escape chars
				i++;
				// With the loop's i++, this advances past '%' and both digits.
				i++;
			}

			// Else 'normal' char.. send
			else
				buf.append(s.charAt(i));
		}

		// Return result
		return(buf.toString());
	}

	/**
	 * Set cursor on all frame objects in our list
	 * @param cursor Hourglass or normal cursor
	 */
	protected void setCursorOnFrames(Cursor cursor) {
		
		// Set the cursor on each object in the list
		for(int i=0;i<m_frames.size();i++) {
			// An entry may be a Component, an IUIComponent, both, or neither. Entries of neither
			// type are skipped.
			Object obj = m_frames.elementAt(i);
			if(obj instanceof Component)
				((Component)obj).setCursor(cursor);
			if(obj instanceof IUIComponent)
				((IUIComponent)obj).setCursor(cursor);
		}		
	}

	/**
	 * Applet initialization
	 * @see java.applet.Applet#init
	 */
	public void init() {
	
		// Set default locale
		m_locale = new Locale("en","US");
		// The default is set first, so a missing or partial locale param leaves en_US in place.
		initLocaleFromParms();
	}

	/**
	 * Get a hexadecimal parameter
	 * @param param Parameter name
	 * @param defaultVal Default value
	 * @return Int value or defaultVal on error/null
	 */
	public int getHexParam(String param, int defaultVal) {

		// Try getting the String value
		String value = getParameter(param);

		// Handle null parameter
		if(value == null)
			return(defaultVal);

		// Try converting from hex
		try {
			// No 0x prefix is accepted, and a value above 7FFFFFFF returns defaultVal.
			return(Integer.parseInt(value,16));
		} catch(Exception e) {
			return(defaultVal);
		}
	}

	/**
	 * Set cursor to hourglass in applet and all windows
	 * @see hp.tt.core.ITTContext#setHourglass
	 */
	public synchronized void setHourglass() {

		// Calls nest. Only the outermost call saves the cursor and shows the hourglass, and inner
		// calls just count.
		if(++m_waitDepth == 1) {
			m_normalCursor = getCursor();
			setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			// A frame added while the hourglass is up does not get it until the next outermost
			// call.
			setCursorOnFrames(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		}
	}

	/**
	 * Set cursor to normal in applet and all windows
	 * @see hp.tt.core.ITTContext#resetHourglass
	 */
	public synchronized void resetHourglass() {

		// Calls must balance. An extra reset takes the depth below zero, and the next setHourglass
		// then does not reach 1.
		if(--m_waitDepth == 0) {
			setCursor(m_normalCursor);
			setCursorOnFrames(m_normalCursor);
		}
	}
	
	/**
	 * Get the context object for a specific instance.
	 * Expected to work in 'gateway' applet mode.
	 * @param id Backend-defined instance ID.
	 * @return TTContext for the instance, or null if none
	 */
	public TTContext getInstance(long id) {
		// The table is static, so ids from every TTApplet loaded by this class loader share it.
		// This returns null for an unknown id, and putInstance with a reused id replaces the
		// earlier context.
		return((TTContext)m_hashInst.get(new Long(id)));
	}
}
