package hp.tt.core;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Test helper acting as the applet host: PARAMs from a map, a codeBase,
 * and every showDocument call recorded as "url frame".
 */
public class TestHost implements AppletStub, AppletContext {

	/**
	 * PARAMs handed to the applet
	 */
	public Map<String,String> m_params = new HashMap<String,String>();

	/**
	 * Documents shown, as "url frame"
	 */
	public List<String> m_shown = new ArrayList<String>();

	/**
	 * Applet codeBase
	 */
	URL m_codeBase;

	/**
	 * Frame the applet is shown in
	 */
	public Frame m_frame;

	/**
	 * Host with the given codeBase
	 * @param codeBase codeBase URL
	 */
	public TestHost(String codeBase) throws MalformedURLException {
		m_codeBase = new URL(codeBase);
	}

	/**
	 * Host whose file: codeBase holds the status images
	 */
	public TestHost() throws MalformedURLException {
		// Relative to the working directory, so tests must run from the project root to find the
		// status images.
		m_codeBase = new File("src/main/hptt/").toURI().toURL();
	}

	/**
	 * Set a PARAM
	 * @param name Name
	 * @param value Value
	 * @return this host
	 */
	public TestHost param(String name, String value) {
		m_params.put(name, value);
		return(this);
	}

	/**
	 * Initialise an applet and show it in a frame
	 * @param app Applet
	 * @param w Width
	 * @param h Height
	 * @return The applet
	 */
	public <A extends Applet> A start(A app, int w, int h) {
		// init reads PARAMs through the stub, so the stub must be set before it.
		app.setStub(this);
		app.init();
		// A shown frame gives components a size, which mouse() needs to aim at their middle.
		m_frame = new Frame();
		m_frame.add(app);
		m_frame.setSize(w, h);
		m_frame.setVisible(true);
		m_frame.validate();
		return(app);
	}

	/**
	 * Send a mouse event to the middle of a component, as a user would
	 * @param c Component
	 * @param id Event id, e.g. MouseEvent.MOUSE_PRESSED
	 */
	public static void mouse(Component c, int id) {
		// Dispatched at once on the calling thread, with a click count of 1 and no modifiers.
		c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), 0,
			c.getWidth() / 2, c.getHeight() / 2, 1, false, MouseEvent.BUTTON1));
	}

	/**
	 * Wait until n documents have been shown, at most 5 seconds
	 * @param n Count
	 * @return The documents shown
	 */
	public synchronized List<String> waitShown(int n) throws InterruptedException {
		// Applets may show documents from another thread; waiting on this host's monitor, woken by
		// showDocument, avoids a fixed sleep. After 5 seconds the list comes back short and the
		// caller's assertion fails.
		long end = System.currentTimeMillis() + 5000;
		while(m_shown.size() < n && System.currentTimeMillis() < end)
			wait(100);
		return(m_shown);
	}

	/**
	 * Record a document shown in a frame
	 */
	public synchronized void showDocument(URL url, String target) {
		// A null target is recorded as "null".
		m_shown.add(url + " " + target);
		notifyAll();
	}

	/**
	 * Record a document shown in this frame
	 */
	public void showDocument(URL url) {
		// Recorded with the target "_self", in the same form as a named target.
		showDocument(url, "_self");
	}

	/**
	 * PARAM from the map
	 */
	public String getParameter(String name) {
		// A PARAM never set gives null, as a page without it would.
		return(m_params.get(name));
	}

	/**
	 * The codeBase
	 */
	public URL getCodeBase() {
		return(m_codeBase);
	}

	/**
	 * The document base, here the codeBase
	 */
	public URL getDocumentBase() {
		// The document base equals the codeBase, so URLs resolved against either agree.
		return(m_codeBase);
	}

	/**
	 * This host is the applet context too
	 */
	public AppletContext getAppletContext() {
		return(this);
	}

	/**
	 * Load an image through the toolkit
	 */
	public Image getImage(URL url) {
		return(Toolkit.getDefaultToolkit().getImage(url));
	}

	/**
	 * Always active
	 */
	public boolean isActive() { return(true); }

	/**
	 * Resizing is ignored
	 */
	public void appletResize(int w, int h) { }

	/**
	 * No audio
	 */
	public AudioClip getAudioClip(URL url) { return(null); }

	/**
	 * No other applets
	 */
	public Applet getApplet(String name) { return(null); }

	/**
	 * No other applets
	 */
	public Enumeration<Applet> getApplets() { return(null); }

	/**
	 * Status line is ignored
	 */
	public void showStatus(String status) { }

	/**
	 * Streams are ignored
	 */
	public void setStream(String key, InputStream stream) { }

	/**
	 * No streams
	 */
	public InputStream getStream(String key) { return(null); }

	/**
	 * No streams
	 */
	public Iterator<String> getStreamKeys() { return(null); }
}
