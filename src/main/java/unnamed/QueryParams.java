/*
 * Turns a map of string keys and values into a URL query string and serves it as UTF-8 bytes for a
 * request body. Each key and value is percent-encoded with URLEncoder, written as key=value pairs
 * joined by '&', and prefixed with '?'. An empty map gives an empty string. Every byte-returning
 * override rebuilds the string from the held map through toQueryStringChecked, so changes made to
 * that map after construction show up in the next call.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public class QueryParams implements RequestBody {

  public static final int RETRY_COUNT = 3;

  /**
   * Entries are read as String keys and values through an unchecked cast, so the map must hold
   * only Strings and no null key or value for encoding to succeed.
   */
  final Map params;

  public String toQueryString() throws UnsupportedEncodingException {

StringBuilder b = new StringBuilder();
for (Map.Entry<String, String> param : ((Map<String, String>) params).entrySet
()) {
String e1 = URLEncoder.encode(param.getKey(), "UTF-8");
String e2 = URLEncoder.encode(param.getValue(), "UTF-8");
// Example: {a=1, b=x y} builds "a=1&b=x+y&", because URLEncoder turns a space into '+'. Pair order
// follows the map's iteration order.
b.append(e1).append("=").append(e2).append("&");
}
if (b.length() == 0) {
	return "";
} else {
	// Drops the trailing '&' left by the last pair, then adds '?' in front, so "a=1&" becomes
	// "?a=1".
	b.deleteCharAt(b.length() - 1);
	b.insert(0, "?");
	return b.toString();
}
}

	public QueryParams(Map m) {

		this.params = m;

	}

	@Override
	public byte[] encodeByte(byte input) throws UnsupportedEncodingException {

		try {
			return toQueryStringChecked(1488436061).getBytes("UTF-8");
		} catch (RuntimeException ex) {
			// Runtime failures are rethrown through FriendsManager.wrapException with a fixed tag
			// string attached as context.
			throw FriendsManager.wrapException(ex, new StringBuilder().append("vl.af(").append(')').toString());
		}

	}

	public static Node3 getNext(ActorState input) {
		return input.next;
	}

	/**
	 * Builds the same string as toQueryString, but wraps runtime failures with its own tag.
	 */
	public String toQueryStringChecked(int check) throws UnsupportedEncodingException {
		try {
			StringBuilder b = new StringBuilder();
			for (Map.Entry<String, String> param : ((Map<String, String>) params).entrySet
					()) {
				String e1 = URLEncoder.encode(param.getKey(), "UTF-8");
				String e2 = URLEncoder.encode(param.getValue(), "UTF-8");
				b.append(e1).append("=").append(e2).append("&");
			}
			if (b.length() == 0) {
				return "";
			} else {
				b.deleteCharAt(b.length() - 1);
				b.insert(0, "?");
				return b.toString();
			}
		} catch (RuntimeException ex) {
			throw FriendsManager.wrapException(ex, new StringBuilder().append("vl.aq(").append(')').toString());
		}
	}

	@Override
	public MediaType getContentType() {
		// No media type is reported for this body, and getContentTypeFor does the same.
		return null;
	}

	@Override
	public byte[] getTrailerBytes() throws UnsupportedEncodingException {
		return toQueryStringChecked(1460967371).getBytes("UTF-8");
	}

	@Override
	public byte[] getPayload() throws UnsupportedEncodingException {
		return toQueryStringChecked(247976794).getBytes("UTF-8");
	}

	@Override
	public byte[] getHeaderBytes() throws UnsupportedEncodingException {
		return toQueryStringChecked(307221319).getBytes("UTF-8");
	}

	@Override
	public byte[] getBodyBytes() throws UnsupportedEncodingException {
		return toQueryStringChecked(-649645448).getBytes("UTF-8");
	}

	@Override
	public byte[] toBytes() throws UnsupportedEncodingException {
		return toQueryStringChecked(-750581972).getBytes("UTF-8");
	}

	public String encodeParams() throws UnsupportedEncodingException {

StringBuilder b = new StringBuilder();
for (Map.Entry<String, String> param : ((Map<String, String>) params).entrySet
()) {
String e1 = URLEncoder.encode(param.getKey(), "UTF-8");
String e2 = URLEncoder.encode(param.getValue(), "UTF-8");
b.append(e1).append("=").append(e2).append("&");
}
if (b.length() == 0) {
	return "";
} else {
	b.deleteCharAt(b.length() - 1);
	b.insert(0, "?");
	return b.toString();
}
}

	@Override
	public MediaType getContentTypeFor(short input) {
		try {
			return null;
		} catch (RuntimeException ex) {
			throw FriendsManager.wrapException(ex, new StringBuilder().append("vl.ag(").append(')').toString());
		}
	}

	public String queryString() throws UnsupportedEncodingException {

StringBuilder b = new StringBuilder();
for (Map.Entry<String, String> param : ((Map<String, String>) params).entrySet
()) {
String e1 = URLEncoder.encode(param.getKey(), "UTF-8");
String e2 = URLEncoder.encode(param.getValue(), "UTF-8");
b.append(e1).append("=").append(e2).append("&");
}
if (b.length() == 0) {
	return "";
} else {
	b.deleteCharAt(b.length() - 1);
	b.insert(0, "?");
	return b.toString();
}
}
}
