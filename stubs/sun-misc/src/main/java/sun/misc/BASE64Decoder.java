// Stand-in for the JDK-internal class sun.misc.BASE64Decoder, removed in Java 17.
// Only the members the project uses; compiled into jdk.unsupported with --patch-module.
package sun.misc;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PushbackInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Decodes Base64 text, four characters per atom ('=' padding optional on the last atom).
 */
public class BASE64Decoder extends CharacterDecoder {

	/**
	 * Creates a Base64 decoder.
	 */
	public BASE64Decoder() {
	}

	/**
	 * @return 4: four characters carry three bytes
	 */
	@Override
	protected int bytesPerAtom() {
		return 4;
	}

	/**
	 * @return 72 characters per line of encoded text
	 */
	@Override
	protected int bytesPerLine() {
		return 72;
	}

	@Override
	protected void decodeAtom(PushbackInputStream in, OutputStream out, int length) throws IOException {
		byte[] atom = new byte[length];
		int read = in.read(atom, 0, length);
		if (read <= 0) {
			super.decodeAtom(in, out, length);
			return;
		}
		try {
			out.write(Base64.getDecoder().decode(new String(atom, 0, read, StandardCharsets.ISO_8859_1)));
		} catch (IllegalArgumentException e) {
			throw new IOException("Bad Base64 atom: " + e.getMessage(), e);
		}
	}
}
