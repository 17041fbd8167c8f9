/*
 * Returns a string's MD5 digest as 32 lowercase hex characters, or the text "NoSuchAlgorithm" when
 * MD5 is unavailable.
 */
package com.renrotor.dataaccess.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Encoder
{
	public static String encode(String text)
	  {
	    MessageDigest md;

		try
		{
			md = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e)
		{
			return "NoSuchAlgorithm";
		}
	    // getBytes uses the platform default charset, so non-ASCII text can hash differently
	    // across systems.
	    md.update(text.getBytes());

	    byte[] md5 = md.digest();

	    int i;

	    StringBuffer buf = new StringBuffer("");
	    for (byte md5Byte : md5)
	    {
	      i = md5Byte;
	      // Bytes are signed: -1 becomes 255 ("ff"), and values under 16 get a leading zero to
	      // keep two digits.
	      if (i < 0)
	        i += 256;
	      if (i < 16)
	        buf.append("0");
	      buf.append(Integer.toHexString(i));
	    }
	    return buf.toString();
	  }
}
