/*
 * Each test builds a TTApplet on a TestHost, which supplies the PARAMs and codeBase, and checks
 * what the applet derives from them. The checks cover per-id contexts that pass calls on to the
 * applet, a wait cursor that nests across listed components, server URLs built from the codeBase,
 * the URL text helpers, and typed PARAM readers that fall back to their defaults.
 */
package hp.tt.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.ms.ui.IUIComponent;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Cursor;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;

import org.junit.Test;

/**
 * TTApplet: gateway instances, hourglass, server URLs, URL text and PARAMs
 */
public class TTAppletTest {

	/**
	 * Initialise a TTApplet on a host
	 * @param host Host
	 * @return Applet
	 */
	static TTApplet applet(TestHost host) {
		// setStub must come before init so that the applet's PARAM and codeBase calls reach the
		// host.
		TTApplet app = new TTApplet();
		app.setStub(host);
		app.init();
		return(app);
	}

	/**
	 * A context per instance id hands its calls on to the applet
	 */
	@Test
	public void gatewayInstances() throws Exception {
		TTApplet app = applet(new TestHost("http://h/hptt/").param("p", "v"));
		// putInstance registers a context under id 42; the same object comes back for 42, and the
		// unregistered id 43 gives null.
		TTContext ctx = app.putInstance(42);
		assertSame(ctx, app.getInstance(42));
		assertNull(app.getInstance(43));
		assertSame(app, ctx.getApplet());
		assertEquals("v", ctx.getParam("p", null));
		assertEquals("true", ctx.setHelpContext("h.html"));
		assertEquals(new URL("http://h/hptt/h.html"), app.getHelpContext());
	}

	/**
	 * The wait cursor nests and goes on the applet and every listed frame
	 */
	@Test
	public void hourglassNests() throws Exception {
		TTApplet app = applet(new TestHost("http://h/hptt/"));
		Canvas comp = new Canvas();
		final Cursor[] afc = new Cursor[1];
		// The AFC component has no cursor getter, so the last cursor set is kept in afc[0].
		IUIComponent ui = new IUIComponent() {
			public void setCursor(Cursor c) { afc[0] = c; }
		};
		app.addToHourglassList(comp);
		app.addToHourglassList(ui);
		Cursor normal = app.getCursor();

		ITTContext ctx = app.putInstance(1);
		// Two sets (one through the context) against one reset still leave the wait cursor, so
		// resets must balance sets.
		ctx.setHourglass();
		app.setHourglass();
		app.resetHourglass();
		assertEquals(Cursor.WAIT_CURSOR, app.getCursor().getType());
		assertEquals(Cursor.WAIT_CURSOR, comp.getCursor().getType());
		assertEquals(Cursor.WAIT_CURSOR, afc[0].getType());

		// The balancing reset restores the very Cursor object saved before, on the applet and on
		// both listed components.
		ctx.resetHourglass();
		assertSame(normal, app.getCursor());
		assertSame(normal, comp.getCursor());
		assertSame(normal, afc[0]);

		// Once removed from the list, the canvas keeps its normal cursor through later sets.
		app.removeFromHourglassList(comp);
		app.setHourglass();
		assertSame(normal, comp.getCursor());
	}

	/**
	 * Server URLs with a port, port 80, a file: codeBase and an unknown id
	 */
	@Test
	public void serverUrls() throws Exception {
		TTApplet app = applet(new TestHost("http://h:8080/hptt/x/"));
		// Expected URLs keep host and port 8080 but not the codeBase path x/, and the parameter is
		// appended as given.
		assertEquals("http://h:8080/hptt/apps/devices/TTHMEDS.dll?a=1", app.getUrlHMEDS("?a=1").toString());
		assertEquals("http://h:8080/hptt/bin/TTHUtil.dll", app.getUrl(4, null).toString());
		assertEquals("http://h:8080/hptt/bin/PlugInManager.dll", app.getUrlPIM("").toString());
		assertEquals("http://h:8080/hptt/bin/PollingConfig.dll", app.getUrlPollCfg("").toString());
		assertEquals("http://h:8080/hptt/apps/alertLog/TTAlertAccess.dll", app.getUrlAlertAccess("").toString());
		assertEquals("http://h:8080/hptt/apps/reports/r.html", app.getUrl(8, "r.html").toString());
		assertEquals("http://h:8080/hptt/bin/TTReports.dll", app.getUrl(9, "").toString());
		assertEquals("http://h:8080/hptt/images/", app.getUrlSharedImages().toString());

		// The default port 80 is left out of the host base.
		assertEquals("http://h", applet(new TestHost("http://h:80/hptt/")).getUrlHostBase().toString());

		TTApplet local = applet(new TestHost("file:/tmp/tt/"));
		assertEquals("http://localhost/", local.getUrlHostBase().toString());
		assertEquals("file:/tmp/tt/images/", local.getUrlSharedImages().toString());
		// Id 2 maps to no server URL and must throw MalformedURLException.
		try {
			app.getUrl(2, null);
			fail();
		} catch(MalformedURLException e) {
		}
	}

	/**
	 * parseUrl, decodeUrl and makeSafeUrl
	 */
	@Test
	public void urlText() throws Exception {
		TTApplet app = applet(new TestHost("http://h:8080/hptt/x/"));
		// A leading "/" resolves against the host base; relative text is trimmed and resolved
		// against the codeBase, or against the third argument when one is given.
		assertEquals("http://h:8080/abs.html", TTApplet.parseUrl("/abs.html", app, null).toString());
		assertEquals("http://h:8080/hptt/x/rel.html", TTApplet.parseUrl(" rel.html ", app, null).toString());
		assertEquals("http://b/c/rel.html", TTApplet.parseUrl("rel.html", app, new URL("http://b/c/d.html")).toString());
		assertEquals("https://s/x", TTApplet.parseUrl("https://s/x", app, null).toString());
		// ".", null, empty text, and a relative URL with no context all give null.
		assertNull(TTApplet.parseUrl(".", app, null));
		assertNull(TTApplet.parseUrl(null, app, null));
		assertNull(TTApplet.parseUrl("", app, null));
		assertNull(TTApplet.parseUrl("rel.html", (ITTContext)null, null));

		// "+" becomes a space and %41 becomes A; the malformed %zz and the truncated %4 are kept
		// as written.
		assertEquals("a bA%zz%4", TTApplet.decodeUrl("a+b%41%zz%4"));
		// Space, "&" and newline are escaped in lowercase hex; with an explicit set, only ";" is
		// escaped and the space stays.
		assertEquals("a%20b%26c%0a", TTApplet.makeSafeUrl("a b&c\n"));
		assertEquals("a%3bb c", TTApplet.makeSafeUrl("a;b c", ";"));
	}

	/**
	 * PARAM readers give the default on a missing or bad value; both locale forms
	 */
	@Test
	public void paramReaders() throws Exception {
		TTApplet app = applet(new TestHost("http://h/").param("dec", "12").param("bad", "x1")
			.param("hex", "ff").param("long", "9999999999").param("url", "http://u/v")
			.param("locale", "fr_CA"));
		assertEquals(12, app.getDecParam("dec", 0));
		assertEquals(7, app.getDecParam("bad", 7));
		assertEquals(3, app.getDecParam("none", 3));
		// The long reader accepts 9999999999, beyond int range.
		assertEquals(9999999999L, app.getLongDecParam("long", 0));
		assertEquals(255, app.getHexParam("hex", 0));
		assertEquals(5, app.getHexParam("bad", 5));
		// The colour reader parses the same hex "ff" as 0x0000ff; "x1" falls back to red.
		assertEquals(new Color(0xff), app.getColorParam("hex", null));
		assertEquals(Color.red, app.getColorParam("bad", Color.red));
		assertEquals(new URL("http://u/v"), app.getUrlParam("url", null));
		// "12" is not a valid URL, so the default null comes back.
		assertNull(app.getUrlParam("dec", null));
		assertEquals("d", app.getParam("none", "d"));

		// Both "fr_CA" and the comma list "de, DE, WIN" parse; a language alone falls back to
		// en_US.
		assertEquals(new Locale("fr", "CA"), app.getLocale());
		assertEquals(new Locale("de", "DE", "WIN"),
			applet(new TestHost("http://h/").param("locale", "de, DE, WIN")).getLocale());
		assertEquals(new Locale("en", "US"),
			applet(new TestHost("http://h/").param("locale", "de")).getLocale());
	}
}
