/*
 * Produces the MD5 digest of a string as 32 lowercase hex characters. MD5Encode hashes the bytes,
 * byteArrayToHexString walks the digest, and byteToHexString turns each byte into two digits from
 * the hexDigits table.
 */
package com.jalvevex.take_out_food_win.bizz.wenxin;

import java.security.MessageDigest;

/**
 * MD5工具类
 * 
 * @ClassName: MD5Util
 */
public class MD5Util {
	
	private static final String[] hexDigits = { "0", "1", "2", "3", "4",
        "5", "6", "7", "8", "9", "a", "b", "c", "d", "e", "f" };
	private static String byteArrayToHexString(byte[] b) { 
		StringBuffer resultSb = new StringBuffer(); 
		for (int i = 0; i < b.length; i++) { 
			resultSb.append(byteToHexString(b[i])); 
		} 
		return resultSb.toString(); 
	} 

	private static String byteToHexString(byte b) { 
		// Java bytes are signed, so 256 is added to negatives; for example -1 becomes 255, which
		// gives d1 = 15 and d2 = 15, that is "ff".
		int n = b; 
		if (n < 0) 
			n += 256; 
		int d1 = n / 16; 
		int d2 = n % 16; 
		return hexDigits[d1] + hexDigits[d2]; 
	} 
	
	/**
	* 
	* MD5加码 生成32位md5码
	*/
	public static String MD5Encode(String origin, String charsetname) { 
		String resultString = null; 
		try { 
			resultString = new String(origin);
	        MessageDigest md = MessageDigest.getInstance("MD5");
			// A null or empty charset name falls back to the platform default encoding for the
			// bytes.
			if (charsetname == null || "".equals(charsetname))
				resultString = byteArrayToHexString(md.digest(resultString.getBytes())); 
			else 
				resultString = byteArrayToHexString(md.digest(resultString.getBytes(charsetname)));
		} 
		catch (Exception exception) { 
		} 
		// If an exception occurs after the copy, such as an unknown charset name, the input text
		// is returned unchanged instead of a digest.
		return resultString;
	} 
}
