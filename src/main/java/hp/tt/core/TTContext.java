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
 * Context class to act as wrapper around another ITTContext, such as
 * an applet, passing every call on to it. A generic data object can be
 * associated with each context.
 */
public class TTContext implements ITTContext {
	
	/**
	 * ITTContext corresponding to actual
	 * applet or other application being managed
	 */
	protected ITTContext m_context = null;
		
	/**
	 * Get the wrapped ITTContext object
	 */
	public ITTContext getContext() {
		return m_context;
	}

	/**
	 * Set the wrapped ITTContext object.
	 * Allows new context to be set, in addition to the normal
	 * constructor case.
	 * @param context the context to set
	 */
	public void setContext(ITTContext context) {
		// Later calls go to the new context. The associated data object is kept.
		m_context = context;
	}

	/**
	 * Generic data associated with this context object.
	 */
	protected Object m_object = null;

	/**
	 * Get data associated with this context.
	 * @return the data
	 */
	public Object getObject() {
		return m_object;
	}

	/**
	 * Set data associated with this context.
	 * @param data the data to set
	 */
	public void setObject(Object data) {
		// The data is held only by this wrapper and is never passed to the wrapped context.
		this.m_object = data;
	}

	/**
	 * @see hp.tt.core.ITTContext#getLongDecParam(java.lang.String, long)
	 * @see hp.tt.core.TTApplet#getLongDecParam
	 */
	public long getLongDecParam(String param, long defaultVal) {
		return(m_context.getLongDecParam(param, defaultVal));
	}

	/**
	 * @see hp.tt.core.ITTContext#getApplet()
	 * @see hp.tt.core.TTApplet#getApplet
	 */
	public Applet getApplet() {
		// This returns the wrapped context's applet, not this wrapper.
		return(m_context.getApplet());
	}

	/**
	 * Constructor, set ITTContext
	 */
	public TTContext(ITTContext ctx) {
		// ctx is stored without a check. Every delegating method dereferences it, so a null
		// context fails at the first call rather than here.
		setContext(ctx);
	}

	/**
	 * @see hp.tt.core.ITTContext#getColorParam(java.lang.String, java.awt.Color)
	 * @see hp.tt.core.TTApplet#getColorParam
	 */
	public Color getColorParam(String name, Color dflt) {
		return(m_context.getColorParam(name,dflt));
	}

	/**
	 * @see hp.tt.core.ITTContext#getUrlParam(java.lang.String, java.net.URL)
	 * @see hp.tt.core.TTApplet#getUrlParam
	 */
	public URL getUrlParam(String name, URL dflt) {
		return(m_context.getUrlParam(name,dflt));
	}

	/**
	 * @see hp.tt.core.ITTContext#getLocale()
	 * @see hp.tt.core.TTApplet#getLocale
	 */
	public Locale getLocale() {
		return(m_context.getLocale());
	}

	/**
	 * @see hp.tt.core.ITTContext#getUrlSharedImages()
	 * @see hp.tt.core.TTApplet#getUrlSharedImages
	 */
	public URL getUrlSharedImages() throws MalformedURLException {
		return(m_context.getUrlSharedImages());
	}

	/**
	 * @see hp.tt.core.ITTContext#getUrlHostBase()
	 * @see hp.tt.core.TTApplet#getUrlHostBase
	 */
	public URL getUrlHostBase() throws MalformedURLException {
		return(m_context.getUrlHostBase());
	}

	/**
	 * @see hp.tt.core.ITTContext#removeFromHourglassList(java.lang.Object)
	 * @see hp.tt.core.TTApplet#removeFromHourglassList
	 */
	public void removeFromHourglassList(Object frame) {
		m_context.removeFromHourglassList(frame);
	}

	/**
	 * @see hp.tt.core.ITTContext#isIE()
	 * @see hp.tt.core.TTApplet#isIE
	 */
	public boolean isIE() {
		return(m_context.isIE());
	}

	/**
	 * @see hp.tt.core.ITTContext#getCodeBase()
	 * @see hp.tt.core.TTApplet#getCodeBase
	 */
	public URL getCodeBase() {
		// This returns the wrapped applet's codeBase, which parseUrl uses to resolve relative
		// paths.
		return(m_context.getCodeBase());
	}

	/**
	 * @see hp.tt.core.ITTContext#getParam(java.lang.String, java.lang.String)
	 * @see hp.tt.core.TTApplet#getParam
	 */
	public String getParam(String param, String defaultValue) {
		return(m_context.getParam(param, defaultValue));
	}

	/**
	 * @see hp.tt.core.ITTContext#getDecParam(java.lang.String, int)
	 * @see hp.tt.core.TTApplet#getDecParam
	 */
	public int getDecParam(String param, int defaultValue) {
		return(m_context.getDecParam(param, defaultValue));
	}

	/**
	 * @see hp.tt.core.ITTContext#setHelpContext(java.lang.String)
	 * @see hp.tt.core.TTApplet#setHelpContext(java.lang.String)
	 */
	public String setHelpContext(String sURL) {
		// Help context state lives in the wrapped object, so all wrappers around one applet share
		// a single help page.
		return(m_context.setHelpContext(sURL));
	}

	/**
	 * @see hp.tt.core.ITTContext#setHelpContext(java.net.URL)
	 * @see hp.tt.core.TTApplet#setHelpContext(java.net.URL)
	 */
	public void setHelpContext(URL url) {
		m_context.setHelpContext(url);
	}

	/**
	 * @see hp.tt.core.ITTContext#getHelpContext()
	 * @see hp.tt.core.TTApplet#getHelpContext()
	 */
	public URL getHelpContext() {
		return(m_context.getHelpContext());
	}

	/**
	 * @see hp.tt.core.ITTContext#showStatus(java.lang.String)
	 * @see hp.tt.core.TTApplet#showStatus
	 */
	public void showStatus(String status) {
		m_context.showStatus(status);
	}

	/**
	 * @see hp.tt.core.ITTContext#getParentFrame()
	 * @see hp.tt.core.TTApplet#getParentFrame
	 */
	public Frame getParentFrame() {
		return(m_context.getParentFrame());
	}

	/**
	 * @see hp.tt.core.ITTContext#addToHourglassList(java.lang.Object)
	 * @see hp.tt.core.TTApplet#addToHourglassList
	 */
	public void addToHourglassList(Object frame) {
		// Frames added through any wrapper go into the wrapped applet's one hourglass list.
		m_context.addToHourglassList(frame);
	}

	/**
	 * @see hp.tt.core.ITTContext#getImage(java.net.URL)
	 * @see hp.tt.core.TTApplet#getImage
	 */
	public Image getImage(URL url) {
		return(m_context.getImage(url));
	}

	/**
	 * @see hp.tt.core.ITTContext#getParameter(java.lang.String)
	 * @see hp.tt.core.TTApplet#getParameter
	 */
	public String getParameter(String name) {
		return(m_context.getParameter(name));
	}


	/**
	 * @see hp.tt.core.ITTContext#getHexParam(java.lang.String, int)
	 * @see hp.tt.core.TTApplet#getHexParam
	 */
	public int getHexParam(String param, int defaultVal) {
		return(m_context.getHexParam(param, defaultVal));
	}

	/**
	 * @see hp.tt.core.ITTContext#getUrl(int, java.lang.String)
	 * @see hp.tt.core.TTApplet#getUrl
	 */
	public URL getUrl(int urlId, String param)
		throws MalformedURLException {
		return(m_context.getUrl(urlId, param));
	}

	/**
	 * @see hp.tt.core.ITTContext#setHourglass()
	 * @see hp.tt.core.TTApplet#setHourglass
	 */
	public void setHourglass() {
		// The wait depth is the wrapped context's counter. Nested calls from different wrappers
		// count together and must balance overall.
		m_context.setHourglass();
	}

	/**
	 * @see hp.tt.core.ITTContext#resetHourglass()
	 * @see hp.tt.core.TTApplet#resetHourglass
	 */
	public void resetHourglass() {
		m_context.resetHourglass();		
	}

	/**
	 * Get applet context
	 * @see java.applet.Applet#getAppletContext
	 * @see hp.tt.core.ITTContext#getAppletContext
	 */
	public AppletContext getAppletContext() {
		return(m_context.getAppletContext());
	}
	
}
