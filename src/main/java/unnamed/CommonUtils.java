/*
 * Static helpers for a byte-based protocol and for app-wide state: sum-mod-256 checksums,
 * big-endian conversions between bytes and numbers, escape decoding, reading and writing a whole
 * file as a string, view snapshots and hex dumps. The public static fields hold session data
 * shared across the app, and ShareUtils reads cookieStore from here when it posts a request.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.lidroid.xutils.util.LogUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.http.client.CookieStore;

public class CommonUtils
{

	// 累加和校验值
	public static byte checksum(byte[] map)
	{
		// Each byte is masked to 0..255 before it is added, and only the low 8 bits of the total
		// are kept, so {0x80, 0x90} sums to 0x110 and returns 0x10.
		int sum = 0;
		for (int i = 0; i < map.length; i++)
		{
			sum += 0xff & map[i];
		}
		sum = 0xff & sum;
		return (byte) sum;
	}

	public static int hexBytesToInt(byte honeHigh, byte hexlow)
	{
		int high;
		int low;
		// %02X on a byte prints its unsigned value, so a byte of -1 becomes "FF" and parses to
		// 255. A high byte of 0x01 with a low byte of 0xFF gives 1 * 256 + 255 = 511.
		String hight = String.format("%02X", honeHigh);
		String lo = String.format("%02X", hexlow);
		high = Integer.parseInt(hight, 16);
		low = Integer.parseInt(lo, 16);
		return high * 16 * 16 + low;
	}

	public static long bytesToLong(byte b1, byte b2, byte b3, byte b4)
	{
		byte[] buf = new byte[8];
		// The four bytes fill the low half of an 8-byte buffer, so the loop yields an unsigned
		// big-endian 32-bit value: 0x00 0x00 0x01 0x02 gives 258, and four 0xFF bytes give
		// 4294967295 rather than a negative number.
		buf[4] = b1;
		buf[5] = b2;
		buf[6] = b3;
		buf[7] = b4;
		long r = 0;
		for (int i = 0; i < buf.length; i++)
		{
			r <<= 8;
			r |= (buf[i] & 0x00000000000000ff);
		}
		return r;
	}
	
	/**
	 * ShareUtils.postShareScore hands this to HttpUtils so that its request carries these cookies;
	 * it starts as null.
	 */
	public static CookieStore cookieStore = null;
	
	/** Session of the signed-in member: the uid cookie and the token the server gave at sign-in. */
	public static String uid = "";
	public static String token = "";
	/** Folder under the app's storage directory for the current user's files. */
	public static String subDirName = "";
	private static long lastClickTime;

	/** True when called again within intervalMs of the last call that returned false. */
	public static boolean isFastClick(long intervalMs)
	{
		long now = System.currentTimeMillis();
		if (now - lastClickTime < intervalMs)
		{
			return true;
		}
		lastClickTime = now;
		return false;
	}

	public static String textValue = "";
	public static String extraValue = "";

	
	// 两个字节组成有符号16位整数
	public static int bytesToShort(byte b1, byte b2)
	{
		String s1 = String.format("%02X", b1);
		String s2 = String.format("%02X", b2);

		int i1 = Integer.parseInt(s1, 16);
		int i2 = Integer.parseInt(s2, 16);
		i1 = i1 << 8;
		i1 += i2;
		// Shifting the 16 bits to the top of the int and then dividing by 65536 sign-extends them.
		// For 0xFF 0xFE the shift gives 0xFFFE0000, which is -131072, and the division leaves -2.
		// The division is exact because the low 16 bits are zero.
		i1 = i1 << 16;
		i1 = i1 / (256 * 256);
		return i1;
	}
	
	// 校验最后一个字节是否为前面字节的累加和
	public static boolean verifyChecksum(byte[] buffer)
	{
		boolean booleen = false;
		byte byteResult = 0;
		int iResult = 0;
		// The last byte is the checksum itself, so only the bytes before it are summed. The buffer
		// needs at least one byte, because its last index is read.
		for (int i = 0; i < buffer.length - 1; i++)
		{
			iResult += 0xff & buffer[i];
		}
		byteResult = (byte) (iResult & 0xff);

		if (byteResult == buffer[buffer.length - 1])
		{
			booleen = true;
		}
		return booleen;
	}
	
	/**
	 * 将字符串中的unicode转义序列还原为字符
	 */
	public static String decodeUnicodeEscapes(String utfString)
	{
		if (utfString == null)
		{
			return "";
		}

		StringBuffer out = new StringBuffer(utfString.length());
		int len = utfString.length();
		for (int i = 0; i < len;)
		{
			char aChar = utfString.charAt(i++);
			if (aChar == '\\')
			{
				aChar = utfString.charAt(i++);
				if (aChar == 'u')
				{
					// Read the xxxx
					int value = 0;
					for (int j = 0; j < 4; j++)
					{
						aChar = utfString.charAt(i++);
						switch (aChar)
						{
						case '0':
						case '1':
						case '2':
						case '3':
						case '4':
						case '5':
						case '6':
						case '7':
						case '8':
						case '9':
							value = (value << 4) + aChar - '0';
							break;
						case 'a':
						case 'b':
						case 'c':
						case 'd':
						case 'e':
						case 'f':
							value = (value << 4) + 10 + aChar - 'a';
							break;
						case 'A':
						case 'B':
						case 'C':
						case 'D':
						case 'E':
						case 'F':
							value = (value << 4) + 10 + aChar - 'A';
							break;
						default:
							throw new IllegalArgumentException("Malformed   \\uxxxx   encoding.");
						}
					}
					out.append((char) value);
				} else
				{
					if (aChar == 't')
						aChar = '\t';
					else if (aChar == 'r')
						aChar = '\r';
					else if (aChar == 'n')
						aChar = '\n';
					else if (aChar == 'f')
						aChar = '\f';
					// Any other escaped character is kept and its backslash is dropped, so \\
					// becomes a single backslash and \q becomes q.
					out.append(aChar);
				}
			} else
				out.append(aChar);
		}
		return out.toString();
	}

	/**
	 * 将字符串写进文件
	 * 
	 * @param msg
	 * @param filePath
	 */
	public static void writeStringToFile(String msg, String filePath)
	{
		String content = msg;
		File file;
		try
		{
			file = new File(filePath);
			LogUtils.i(filePath);
			// For a missing file the parent directories are created first. An existing file is
			// deleted and recreated, so its old content is replaced and never appended to.
			if (!file.exists())
			{
				File dir = new File(file.getParent());
				dir.mkdirs();
				file.createNewFile();
			} else
			{
				file.delete();
				file.createNewFile();
			}
			FileOutputStream fos = new FileOutputStream(file);
			fos.write(content.getBytes());
			fos.close();
		} catch (FileNotFoundException e)
		{
			e.printStackTrace();
		} catch (IOException e)
		{
			e.printStackTrace();
		}
	}
	
	public static byte[] longToBytes(long values)
	{
		byte[] buffer = new byte[4];
		// Writes the low 32 bits in big-endian order, so 258 becomes {0x00, 0x00, 0x01, 0x02};
		// this reverses bytesToLong for values up to 0xFFFFFFFF.
		buffer[3] = (byte) (values & 0xff);
		buffer[2] = (byte) ((values & 0xff00) >> 8);
		buffer[1] = (byte) ((values & 0xff0000) >> 16);
		buffer[0] = (byte) ((values & 0xff000000) >> 24);
		return buffer;
	}
	
	
	/**
	 * 获取View的绘图缓存图片
	 * @param view
	 * @return
	 */
	public static Bitmap getViewBitmap(View view)
	{
		view.destroyDrawingCache();
		view.setDrawingCacheEnabled(true);
		view.buildDrawingCache();
		return view.getDrawingCache();
	}
	
	
	public static String readFileToString(String filePath)
	{
		// Stays null when the file does not exist or reading fails, so callers must check for
		// null.
		String content = null;
		File file;
		try
		{
			file = new File(filePath);
			if (file.exists())
			{
				FileInputStream mFileInputStream = new FileInputStream(file);
				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				// 一次读1024个字节
				byte[] buf = new byte[1024];
				int len = 0;
				// 返回-1，表示读取完毕

				while ((len = mFileInputStream.read(buf)) != -1)
				{
					bos.write(buf, 0, len);
				}

				content = bos.toString();
				bos.close();
				mFileInputStream.close();
			}

		} catch (FileNotFoundException e)
		{
			e.printStackTrace();
		} catch (IOException e)
		{
			e.printStackTrace();
		}
		return content;

	}
	
	public static String bytesToHexString(byte[] mybyte)
	{
		StringBuffer sb = new StringBuffer();
		int lenght = mybyte.length;
		for (byte b : mybyte)
		{
			// Each byte gets a leading space, so {0x0A, 0xFF} gives " 0A FF" with a space at the
			// start; the string is also printed to standard output.
			String hexString = String.format("%02X", b);
			sb.append(" " + hexString);
		}
		System.out.println(sb.toString());
		return sb.toString();
	}
	
	

}
