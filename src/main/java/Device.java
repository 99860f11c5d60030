import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

// Static helpers over the MIDP API: resources, display, random numbers and record stores.

public final class Device
{
	public static Object midlet;			// the running MIDlet
	public static Display display;
	public static String gameId;
	private static Random random = new Random();

	// The resource's lines, read as UTF-8; line N is element N.
	public static String[] loadStrings(String resource)
	{
		Vector v = new Vector(32);
		try
		{
			InputStream in = Device.class.getResourceAsStream("/" + resource);
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte[] buf = new byte[512];
			int n;
			while((n = in.read(buf)) > 0) bos.write(buf, 0, n);
			in.close();
			// Decoding the whole buffer at once keeps a multi-byte UTF-8 character that straddles
			// two 512-byte reads intact.
			String s = new String(bos.toByteArray(), "UTF-8");
			int start = 0, end;
			// A final newline adds no empty line, so "a\nb\n" gives {"a", "b"}. An empty resource
			// gives an empty array.
			while(start < s.length())
			{
				if((end = s.indexOf('\n', start)) < 0) end = s.length();
				String line = s.substring(start, end);
				// Drops the CR of CRLF line ends, so both line-end styles give the same strings.
				if(line.endsWith("\r")) line = line.substring(0, line.length() - 1);
				v.addElement(line);
				start = end + 1;
			}
		}
		catch(IOException e)
		{
		}
		// Lines are collected only after the whole read, so a failed read returns an empty array
		// rather than part of the file.
		String[] lines = new String[v.size()];
		v.copyInto(lines);
		return lines;
	}

	// Cuts count images of w by h from the one image, left to right.
	public static Image[] loadImages(String resource, int count, int w, int h)
	{
		Image[] images = new Image[count];
		try
		{
			Image all = Image.createImage("/" + resource);
			// Image i starts at x = i * w, so with w 16 the cuts start at 0, 16 and 32. Only the
			// top h rows are used.
			for(int i = 0; i < count; i++)
				images[i] = Image.createImage(all, i * w, 0, w, h, Sprite.TRANS_NONE);
		}
		catch(IOException e)
		{
		}
		// If the source image fails to load, every element is null.
		return images;
	}

	public static void setCurrent(Displayable d) { display.setCurrent(d); }

	/**
	 * Returns 0 to n - 1; n must be positive or nextInt throws.
	 */
	public static int random(int n) { return random.nextInt(n); }

	public static String getProperty(String key, String def)
	{
		String value = System.getProperty(key);
		return value != null ? value : def;
	}

	// The store, or null where it does not exist and create is false.
	public static RecordStore openStore(String name, boolean create, boolean x)
	{
		try
		{
			return RecordStore.openRecordStore(name, create);
		}
		catch(RecordStoreException e)
		{
			return null;
		}
	}

	// The bytes become record 1: added to an empty store, set after that.
	public static void writeRecord(RecordStore rs, ByteArrayOutputStream bos)
	{
		byte[] data = bos.toByteArray();
		try
		{
			// A store's first record gets id 1, so the first write adds it and later writes
			// overwrite it. A store error leaves the store as it was.
			if(rs.getNumRecords() == 0) rs.addRecord(data, 0, data.length);
			else rs.setRecord(1, data, 0, data.length);
		}
		catch(RecordStoreException e)
		{
		}
	}

	public static DataInputStream readRecord(RecordStore rs, int id)
	{
		// A null store gives a null stream, so a missing store and a missing record look the same
		// to callers.
		if(rs == null) return null;
		try
		{
			return new DataInputStream(new ByteArrayInputStream(rs.getRecord(id)));
		}
		catch(RecordStoreException e)
		{
			return null;
		}
	}

	public static void closeStore(RecordStore rs, DataInputStream in, DataOutputStream out)
	{
		// Any argument may be null; the streams close before the store.
		try
		{
			if(in != null) in.close();
			if(out != null) out.close();
			if(rs != null) rs.closeRecordStore();
		}
		catch(Exception e)
		{
		}
	}

	public static void release()
	{
		midlet = null;
		display = null;
	}
}
