package hp.tt.core;

import java.applet.Applet;
import java.applet.AppletContext;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Image;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;

/**
 * Context of a TopTools control: the applet, or another object acting
 * for it, that supplies parameters, URLs, help, status and the hourglass.
 * @see hp.tt.core.TTApplet
 * @see hp.tt.core.TTContext
 */
public interface ITTContext {

	/**
	 * Get a normal Java long decimal parameter
	 * @param param Parameter name
	 * @param defaultVal Default value to return on error/null
	 * @return long value
	 */
	public long getLongDecParam(String param, long defaultVal);

	/**
	 * Get a handle to the Applet
	 * @return Applet
	 */
	public Applet getApplet();

	/**
	 * Get a color parameter in RGB hex notation without the 0x
	 * @param name Parameter name
	 * @param dflt Default if parameter is null or error occurs
	 * @return Color
	 */
	public Color getColorParam(String name, Color dflt);

	/**
	 * Get a URL parameter value
	 * @param name Parameter name
	 * @param dflt Default if parameter not defined or is invalid URL
	 * @return URL
	 */
	public URL getUrlParam(String name, URL dflt);

	/**
	 * Get locale for messages
	 * @return Locale object
	 */
	public Locale getLocale();

	/**
	 * Get URL of shared images directory
	 * @return URL of images directory
	 */
	public URL getUrlSharedImages() throws MalformedURLException;

	/**
	 * Get the host base for this server
	 * @return URL of host base
	 */
	public URL getUrlHostBase() throws MalformedURLException;

	/**
	 * Remove this frame from the list of ones to put
	 * up an hourglass cursor on
	 * @param frame Frame object
	 */
	public void removeFromHourglassList(Object frame);

	/**
	 * Check if we are running in IE
	 * @return true if we are IE
	 */
	public boolean isIE();

	/**
	 * Get the codeBase
	 * @return URL of the codeBase
	 */
	public URL getCodeBase();

	/**
	 * Get a parameter value
	 * @param param Parameter name
	 * @param defaultValue Default value
	 * @return Parameter or default if not defined
	 */
	public String getParam(String param, String defaultValue);

	/**
	 * Get a decimal parameter
	 * @param param Parameter name
	 * @param defaultValue Default value
	 * @return Int value or defaultValue on error/null
	 */
	public int getDecParam(String param, int defaultValue);

	/**
	 * Save context-sensitive help page URL, '.' for none
	 * @param sURL URL to save as new context page
	 * @return "true" or "false" whether succeeded
	 */
	public String setHelpContext(String sURL);

	/**
	 * Set help context URL
	 * @param url URL for help context
	 */
	public void setHelpContext(URL url);

	/**
	 * Get context-sensitive help page to display
	 * @return Current help page or null if none
	 */
	public URL getHelpContext();

	/**
	 * Show a message in the status line
	 * @param status Message
	 */
	public void showStatus(String status);

	/**
	 * Get a frame object for parenting dialogs
	 * @return Frame
	 */
	public Frame getParentFrame();

	/**
	 * Add object to list of frames that will get hourglass cursor
	 * @param frame Frame object
	 */
	public void addToHourglassList(Object frame);

	/**
	 * Get an image
	 * @param url URL of the image
	 * @return Image
	 */
	public Image getImage(URL url);

	/**
	 * Get a raw parameter value
	 * @param name Parameter name
	 * @return Value or null if not defined
	 */
	public String getParameter(String name);

	/**
	 * Get a hexadecimal parameter
	 * @param param Parameter name
	 * @param defaultVal Default value
	 * @return Int value or defaultVal on error/null
	 */
	public int getHexParam(String param, int defaultVal);

	/**
	 * Get a URL to a server resource by id, with param appended
	 * @param urlId Resource id
	 * @param param Appended to URL
	 * @return URL object
	 */
	public URL getUrl(int urlId, String param) throws MalformedURLException;

	/**
	 * Set cursor to hourglass
	 */
	public void setHourglass();

	/**
	 * Set cursor back to normal
	 */
	public void resetHourglass();

	/**
	 * Get applet context
	 * @return AppletContext
	 */
	public AppletContext getAppletContext();
}
