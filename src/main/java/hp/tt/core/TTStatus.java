package hp.tt.core;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.net.URL;

/**
 * The TTStatus class is an applet Canvas that maintains a graphic
 * of userspecified status values.  TTStatus can be used as part of
 * any other applet component such as a TTPanel.  The TTStatus
 * has a preferred and minimum size of matching the corresponding graphic.
 * <p>
 * Each status value has large and small images, each with a light
 * and a dark edged version.
 * 
 */
public class TTStatus extends Canvas
{
	/** Used to indicate that the large versions of graphics should be used */
	public static final boolean IMAGE_LARGE = true ;

	/** Used to indicate that the small version of graphics should be used */
	public static final boolean IMAGE_SMALL = false ;

	/** Used to indicate that the light-edged version of graphics should be used */
	public static final boolean EDGE_LIGHT = true ;

	/** Used to indicate that the dark-edged version of graphics should be used */
	public static final boolean EDGE_DARK = false ;

//	Values for status.

	/**
	 * An invalid status status value.
	 */
	public static final int STATUS_INVALID		= -1 ;		// Invalid status value

	/**
	 * The "Unknown" status status value.
	 */
	public static final int STATUS_UNKNOWN		= 0 ;		// Unknown

	/**
	 * The "Informational" status status value.
	 */
	public static final int STATUS_INFORMATIONAL	= 1 ;		// Informational

	/**
	 * The "Non-critical" status status value.
	 */
	public static final int STATUS_NONCRITICAL	= 2 ;		// Noncritical

	/**
	 * The "Non-recoverable" status status value.
	 */
	public static final int STATUS_NONRECOVERABLE	= 3 ;		// Non-recoverable

	/**
	 * The "Critical" status status value.
	 */
	public static final int STATUS_CRITICAL	= 4 ;			// Critical

	/**
	 * The "Ok" status status value.
	 */
	public static final int STATUS_OK = 5 ;				// Ok

	protected static final int STATUS_COUNT   = 6 ;		// Number of status values

//	Names of the value-specific images

	protected static final String[] m_szImages = {// NOTE: count must match STATUS_COUNT!
		"unknown", "info", "noncritical", "nonrecover", "critical", "ok",
	};

	protected int m_nStatus = STATUS_UNKNOWN;
	protected boolean m_bLarge = IMAGE_SMALL;
	protected boolean m_bLightEdge = EDGE_LIGHT;

	protected static TTi18n m_i18n = null;

	/**
	 * An array of images, for each of                          <br>
	 * {light, dark edges} * {large, small} * {number of status values}.
	 */

	static Image[] m_images = null;

//=============== Public Static Methods ==================================================

	/**
	 * Gets a static image from this class.
	 *
	 * @param nStatus Status id (or equivalent value from a class)
	 * @param bLarge  large or small image (IMAGE_LARGE or IMAGE_SMALL)
	 * @param bLight  light / dark edged images (EDGE_LIGHT or EDGE_DARK))
	 * @return        Image.
	 *
	 */
	public static Image getStaticImage( int nStatus, boolean bLarge, boolean bLight )
	{
		// Images are stored per status in groups of four: large-light, large-dark, small-light,
		// small-dark. Null is returned until loadImages has run.
		if (m_images == null)
			return null;

		if (nStatus == STATUS_INVALID)
			return null;

		// Index is nStatus * 4, plus 2 for small and 1 for dark. STATUS_CRITICAL, small, dark
		// gives 4 * 4 + 2 + 1 = 19.
		int i = nStatus * 4;
		if (!bLarge)
			i += 2;
		if (!bLight)
			i += 1;
		return m_images[i];
	}

	/**
	 *
	 * Returns a string representing the status value.
	 *
	 * @param bWithTitle include a "title" string in output
	 * @return the status value
	 */
	public String toString(boolean bWithTitle)
	{
		String sz = "";
		if (bWithTitle)
			 sz = m_i18n.getString("Status: ");

		// The bundle key is the status number in decimal, e.g. "4" for STATUS_CRITICAL.
		// getImageDescription uses the same keys.
		return sz + m_i18n.getString("" + m_nStatus);
	}

	/**
	 * Creates a TTStatus with specified initial status,
	 * size, and edge relief.
	 *
	 * @param nStatus  one of the STATUS_<value> values
	 * @param bLarge   IMAGE_SMALL or IMAGE_LARGE
	 * @param bLight   EDGE_LIGHT or EDGE_DARK
	 */
	public TTStatus( ITTContext app, int nStatus, boolean bLarge, boolean bLight )
	{
		super();

		// Images are shared by all instances and loaded only once, so later constructions skip the
		// loading.
		loadImages(app);

		setStatus(nStatus);
		m_bLarge = bLarge;
		m_bLightEdge = bLight;

		// m_i18n is static, so the locale of the most recently constructed instance applies to
		// every TTStatus.
		m_i18n = new TTi18n(app.getLocale(), "hp.tt.core.TTStatusBundle");
	}

	/**
	 * Creates a small-image, light-edged TTStatus with
	 * specified initial status.
	 *
	 * @param nStatus  initial status value
	 */
	public TTStatus( ITTContext app, int nStatus )
	{
		this(app, nStatus, IMAGE_SMALL, EDGE_LIGHT);
	}


	/**
	 * Creates a small-image, light-edged TTStatus with
	 * status set to STATUS_UNKNOWN
	 *
	 */
	public TTStatus( ITTContext app )
	{
		this(app, STATUS_UNKNOWN);
	}

	/**
	 * Creates a TTStatus with specified initial status,
	 * size, and edge relief.
	 *
	 * @param nStatus  one of the STATUS_<value> values
	 * @param bLarge   IMAGE_SMALL or IMAGE_LARGE
	 * @param bLight   EDGE_LIGHT or EDGE_DARK
	 */
	public TTStatus( TTApplet app, int nStatus, boolean bLarge, boolean bLight )
	{
		// The cast selects the ITTContext constructor; without it this call would resolve to this
		// constructor itself.
		this( (ITTContext)app, nStatus, bLarge, bLight);
	}

	/**
	 * Creates a small-image, light-edged TTStatus with
	 * specified initial status.
	 *
	 * @param nStatus  initial status value
	 */
	public TTStatus( TTApplet app, int nStatus )
	{
		this( (ITTContext)app, nStatus);
	}


	/**
	 * Creates a small-image, light-edged TTStatus with
	 * status set to STATUS_UNKNOWN
	 *
	 */
	public TTStatus( TTApplet app )
	{
		this( (ITTContext)app );
	}

	/**
	 * Turns an image index into a simple file name.
	 * 
	 * @param nImage image index.
	 * 
	 * @return a file name (no directory) for an image.
	 */
	 protected static String getImageName( int nImage )
	 {
		// Inverse of the index layout in getStaticImage. Index 19 gives "critical" and remainder
		// 3, so the name is "status_critical_sm_dk.gif".
		String sz = "status_" + m_szImages[nImage / 4];

		switch (nImage % 4)
		{
			case 0: sz += "_lg_lt"; break;
			case 1: sz += "_lg_dk"; break;
			case 2: sz += "_sm_lt"; break;
			case 3: sz += "_sm_dk"; break;
		}

		return sz + ".gif";
	}

	/**
	 * Get image file name from visible image.
	 *
	 * @param image either a regular or an overview image (or null)
	 * @return      a GIF image file name
	 */
	public static String getImageName(Image image)
	{
		if (m_images == null)
			return null;

		// Images are matched by identity, not content. A null argument matches the first slot
		// whose load failed.
		for (int i = 0; i < m_images.length; i ++)
			if (image == m_images[i])
				return getImageName(i);
		return null;
	}

	 /**
	  * draws the image.
	  *
	  * @param g graphics context.
	  */
	 public void paint(Graphics g)
	 {
		drawImage( g, 0, 0 );
	 }

	/**
	 *
	 * Sets the edge relief of images shown in this status.
	 *
	 * @param bLightEdge draw this image with relief EDGE_LIGHT or EDGE_DARK
	 */
	public void setLight( boolean bLightEdge )
	{
		m_bLightEdge = bLightEdge;
		repaint();
	}

	/**
	 * Turns a status value into a severity level, used to sort status's in lists.
	 *
	 * @param nStatus --
	 *
	 * @return -- status severity
	 */
	public static int toSeverity(int nStatus)
	{
		// Lower means more severe: non-recoverable 0 through unknown 5. Any other value gets 999
		// and sorts after all of them.
		int nRet = 999;

		switch (nStatus)
		{
			case STATUS_UNKNOWN: 		nRet = 5; break;
			case STATUS_INFORMATIONAL: 	nRet = 3; break;
			case STATUS_NONCRITICAL: 	nRet = 2; break;
			case STATUS_NONRECOVERABLE: 	nRet = 0; break;
			case STATUS_CRITICAL: 		nRet = 1; break;
			case STATUS_OK: 		nRet = 4; break;
		}

		return 	nRet;
	}

	/**
	 * Determines the width and height of images.
	 *
	 * @param bAll true - find the max of all images in this status
	 *             false - find max of current image only.
	 *
	 * @return size
	 */
	public Dimension getImageSize( boolean bAll )
	{
		Dimension dim = new Dimension( 0, 0 );

		// Width and height are maximised separately over every status at the current size and
		// edge. This keeps the canvas size fixed when the status changes.
		if (bAll)
		{
			for( int n = 0; n < STATUS_COUNT; n++ )
			{
				Image image = getImage(n);
				if( image != null )
				{
					// getWidth and getHeight return -1 while the size is still unknown, so such
					// images never raise the maximum.
					if( image.getWidth( null ) > dim.width )
					{
						dim.width = image.getWidth( null );
					}
					if( image.getHeight( null ) > dim.height )
					{
						dim.height = image.getHeight( null );
					}
				}
			}

			return dim;
		}

		if (getImage() == null)
			return dim;

		dim = new Dimension( getImage().getWidth(null), getImage().getHeight(null) );

		return dim;
	}

	 /**
	   * Switch between large and small images in this status.
	   *
	   * @param bLarge  large or not?
	   */
	 public void setLarge( boolean bLarge )
	 {
		m_bLarge = bLarge;
		repaint();
	 }

	/**
	 * load class statics.
	 *
	 * @param app application context.
	 */
	public static synchronized void initStatics(ITTContext app)
	{
		loadImages(app);

		m_i18n = new TTi18n(app.getLocale(), "hp.tt.core.TTStatusBundle");
	}

	/**
	 * load status images.
	 *
	 * @param app application context.
	 */
	protected static void loadImages(ITTContext app)
	{
		// The array is assigned before loading, so a second call returns at once and failed slots
		// stay null; they are never retried.
		if (m_images != null)
			return;

		m_images = new Image[STATUS_COUNT * 4];
		MediaTracker track = new MediaTracker( app.getApplet() );

		for( int n = 0; n < STATUS_COUNT * 4; n++ )
		{
			URL url = null;
			try
			{
				url = new URL(app.getUrlSharedImages(), getImageName(n));
				m_images[n] = app.getImage(url);
				if (m_images[n] == null)
					throw new Exception();
			}
			catch( Exception e )
			{
				// A failed image is logged, left null and not added to the tracker. Lookups of it
				// return null and drawImage skips it.
				System.out.print( e + "\nProblem loading " + url + "\n" );
				m_images[n] = null;
				continue;
			}

			track.addImage( m_images[n], 0 );
		}

	      try
	      {
	      	// This blocks until every tracked image has loaded or failed. An interrupt just ends
	      	// the wait.
	      	track.waitForAll();
	      }
	      catch (Exception e) {}
	};

	 /**
	   * Set the layout status to an arbitrary integer
	   *
	   * @param nStatus -- status
	   */
	 public void setStatus(int nStatus)
	 {
		// Any value outside 0..STATUS_COUNT-1, STATUS_INVALID included, becomes STATUS_UNKNOWN.
		// m_nStatus therefore always indexes m_images safely.
		m_nStatus = STATUS_UNKNOWN;

		if ((nStatus >= 0) && (nStatus < STATUS_COUNT))
			m_nStatus = nStatus;

		// Repaint always.
		repaint();
	 }

	 /**
	 * Get current status value.
	 *
	 * @return	STATUS_<status> value.
	 */
	 public int getStatus() { return m_nStatus; }

	 /**
	  * Determine if large version of image is displayed.
	  *
	  * @return true: large display, false; small display.
	  */
	 public boolean isLarge() { return m_bLarge; }

	 /**
	 * Get edge ordering for status
	 *
	 * @return boolean.
	 */
	 public boolean isLight() { return m_bLightEdge; }

	 /**
	  * Same as getImage(getStatus()).
	  *
	  * @return image.
	  */
	 public Image getImage( ) { return getImage( m_nStatus ); }

	 /**
	  * Get image for any status.
	  *
	  * @param nStatus status id
	  *
	  * @return image.
	  */
	  public Image getImage( int nStatus )
	 { return getStaticImage( nStatus, m_bLarge, m_bLightEdge ); }

	/** get size of the largest image of the current size and edge */
	public Dimension getMinimumSize() { return getImageSize(true); }

	/**
	 * Get the size of the largest image of the current size and edge.
	 *
	 * @return size.
	 */
	public Dimension getPreferredSize() { return getMinimumSize(); }

	/**
	 * Draw chosen image at specified location.
	 * Not usually called externally.
	 *
	 * @param g graphics context.
	 * @param x starting x position (from upper left of applet).
	 * @param y starting y position (from upper left of applet).
	 */
	 public void drawImage(Graphics g, int x, int y)
	 {
		if( getImage() == null )
			return;

		g.drawImage( getImage(), x, y, null, null );
	 }

	 /**
	  * Get description from visible image.
	  *
	  * @param image either a regular or an overview image (or null)
	  * @return      a short text description, in current locale.
	  */
	 public static String getImageDescription(Image image)
	 {
		if (m_images == null)
			return null;

		for (int i = 0; i < m_images.length; i ++)
			if (image == m_images[i])
				return m_i18n.getString((i/4) + "");
		return null;
	 }
};
