/*
 * Checks TTi18n bundle lookups with their defaults and the character encoding chosen per locale.
 * It also checks TTStatus text, image names and sizes, and the severity order, using an applet
 * whose file: codeBase holds the status images.
 */
package hp.tt.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.awt.Dimension;
import java.util.Locale;

import org.junit.Test;

/**
 * TTi18n strings and TTStatus texts and images
 */
public class TTStringsTest {

	/**
	 * Bundle strings and ints with their fallbacks, encodings, toMbcs
	 */
	@Test
	public void i18n() {
		TTi18n status = new TTi18n(Locale.US, "hp.tt.core.TTStatusBundle");
		// A missing key returns the key itself unless a default is passed.
		assertEquals("Critical", status.getString("4"));
		assertEquals("nokey", status.getString("nokey"));
		assertEquals("d", status.getString("nokey", "d"));

		// A null locale still loads the bundle; getInt gives the default 3 for "name".
		TTi18n ints = new TTi18n(null, "hp.tt.core.TestBundle");
		assertEquals(12, ints.getInt("width", 0));
		assertEquals(3, ints.getInt("name", 3));

		TTi18n none = new TTi18n(Locale.US);
		// A bundle that cannot load reports false, and later lookups return their defaults.
		assertFalse(none.setResourceBundle("hp.tt.core.NoSuchBundle"));
		assertEquals("d", none.getString("k", "d"));
		assertEquals(4, none.getInt("k", 4));

		assertEquals("SJIS", TTi18n.getEncoding(Locale.JAPAN));
		assertEquals("KSC5601", TTi18n.getEncoding(Locale.KOREA));
		assertEquals("GB2312", TTi18n.getEncoding(Locale.CHINA));
		assertEquals("Big5", TTi18n.getEncoding(Locale.TAIWAN));
		// zh_HK and a null locale both fall back to Cp1252.
		assertEquals("Cp1252", TTi18n.getEncoding(new Locale("zh", "HK")));
		assertEquals("Cp1252", TTi18n.getEncoding(null));
		assertEquals("abc", new TTi18n(Locale.US).toMbcs("abc"));
	}

	/**
	 * Status text, its images by size and edge, their names and descriptions
	 */
	@Test
	public void status() throws Exception {
		TTApplet app = TTAppletTest.applet(new TestHost());
		TTStatus st = new TTStatus(app, TTStatus.STATUS_CRITICAL, TTStatus.IMAGE_LARGE, TTStatus.EDGE_LIGHT);
		// Passing true adds the "Status: " prefix; large light critical maps to the lg_lt image at
		// 24 by 24.
		assertEquals("Status: Critical", st.toString(true));
		assertEquals("Critical", st.toString(false));
		assertEquals("status_critical_lg_lt.gif", TTStatus.getImageName(st.getImage()));
		assertEquals(new Dimension(24, 24), st.getImageSize(false));

		st.setLarge(false);
		st.setLight(false);
		// Small and dark switch the image to sm_dk at 16 by 16.
		assertEquals("status_critical_sm_dk.gif", TTStatus.getImageName(st.getImage()));
		assertEquals(new Dimension(16, 16), st.getPreferredSize());
		assertEquals("Critical", TTStatus.getImageDescription(st.getImage()));

		// The out-of-range status 9 is stored as STATUS_UNKNOWN.
		st.setStatus(9);
		assertEquals(TTStatus.STATUS_UNKNOWN, st.getStatus());
		assertNull(TTStatus.getStaticImage(TTStatus.STATUS_INVALID, true, true));

		// Statuses 0 to 6 map to the listed severities, with 6 giving 999.
		int[] severity = new int[7];
		for(int i = 0; i < 7; i++)
			severity[i] = TTStatus.toSeverity(i);
		assertEquals("[5, 3, 2, 0, 1, 4, 999]", java.util.Arrays.toString(severity));
	}
}
