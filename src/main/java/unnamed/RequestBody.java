/*
 * Contract for a request body that gives its bytes whole and as header, body and trailer parts,
 * and reports its media type; the static helper returns a TextEditor's buffer field.
 */
package unnamed;

import java.io.UnsupportedEncodingException;

public interface RequestBody {
    byte[] encodeByte(byte input) throws UnsupportedEncodingException;
    byte[] toBytes() throws UnsupportedEncodingException;
    MediaType getContentType();
    MediaType getContentTypeFor(short ignored);

    byte[] getPayload() throws UnsupportedEncodingException;

    static Entity4 buffer(TextEditor editor) {
        return editor.buffer;
    }

    byte[] getHeaderBytes() throws UnsupportedEncodingException;
    byte[] getBodyBytes() throws UnsupportedEncodingException;
    byte[] getTrailerBytes() throws UnsupportedEncodingException;
}
