package hp.tt.core;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Internationalization class.
 */
public class TTi18n {
    public static final String NO_BUNDLE = null;
    protected Locale m_locale = null;
    protected ResourceBundle m_rb = null;

    /**
     * Description:  Get the default MBCS encoding for a given locale.
     */
    static public String getEncoding(Locale l) {
        String enc = new String("Cp1252");
        if (l == null) {
            return (enc);
        } else {
            if (l.getLanguage().equals("ja")) {
                enc = new String("SJIS");
            } else if (l.getLanguage().equals("ko")) {
                enc = new String("KSC5601");
            } else if (l.getLanguage().equals("zh")) {
                if (l.getCountry().equals("CN")) {
                    enc = new String("GB2312");
                } else if (l.getCountry().equals("TW")) {
                    enc = new String("Big5");
                }
            }
            return (enc);
        }
    }

    /**
     * Description:  Constructor.  NO_BUNDLE loads no resource bundle.
     */
    public TTi18n(Locale l, String rsBundle) {
        setLocale(l);
        setResourceBundle(rsBundle);
    }

    /**
     * Description:  Constructor.
     */
    public TTi18n(Locale l) {
        this(l, NO_BUNDLE);
    }

    /**
     * Description:  Gets the integer resource _key_ or prints a msg
     * if cannot find resource.
     */
    public int getInt(String key, int def) {
        String s = null;
        int i = 0;

        try {
            if (m_rb == null) {
                throw new Exception();
            }
            s = m_rb.getString(key);
            i = Integer.parseInt(s);
        } catch (Exception e) {
            System.out.print("Missing resource: " + key + "\n");
            i = def;
        }
        return (i);
    }
    /**
     * Description:  Get the default encoding.
     */
    public String getEncoding() {
        return getEncoding(m_locale);
    }

    /**
     * Description:  Gets the string resource _key_ or prints a msg if
     * cannot find resource.
     */
    public String getString(String key, String def) {
        String s = null;

        try {
            if (m_rb == null) {
                throw new Exception();
            }
            s = m_rb.getString(key);
        } catch (Exception e) {
            System.out.print("Missing resource: " + key + "\n");
            s = def == null ? key : def;
        }
        return (s);
    }

    /**
     * Description:  Convenient form of getString.
     */
    public String getString(String key) {
        return getString(key, null);
    }

    /**
     * Description:  Set the locale.  If locale _l_ is null, it
     * defaults to English (U.S.).
     */
    public void setLocale(Locale l) {
        if (l != null) {
            m_locale = l;
        } else {
            System.out.print("Defaulting to U.S. English locale\n");
            m_locale = new Locale("en", "US");
        }
    }

    /**
     * Description:  Convert a unicode string to an mbcs string with
     * the given locale.  If an exception occurs during the convert,
     * return the string anyhow.
     */
    static public String toMbcs(Locale l, String s) {
        String enc = getEncoding(l);
        try {
            return (new String(s.getBytes(enc)));
        } catch (Exception e) {
        }
        return s;
    }

    /**
     * Description:  Convert a unicode string to an mbcs string
     */
    public String toMbcs(String s) {
        return toMbcs(m_locale, s);
    }

    /**
     * Description:  Set the resource bundle file.  This method follows
     * conventions of ResourceBundle.getBundle().  If a bundle cannot
     * be initialized return false. 
     */
    public boolean setResourceBundle(String b) {
        m_rb = null;
        if (b == NO_BUNDLE) {
            return true;
        } else {
            try {
                m_rb = ResourceBundle.getBundle(b, m_locale);
            } catch (Exception e) {
            }
            if (m_rb == null) {
                return false;
            } else {
                return true;
            }
        }
    }
}
