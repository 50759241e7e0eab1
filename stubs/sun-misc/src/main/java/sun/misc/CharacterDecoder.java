// Stand-in for the JDK-internal class sun.misc.CharacterDecoder, removed in Java 17.
// Only the members the project uses; compiled into jdk.unsupported with --patch-module.
package sun.misc;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PushbackInputStream;
import java.nio.charset.StandardCharsets;

/**
 * Decodes text made of atoms: groups of {@link #bytesPerAtom()} characters, each of which
 * {@link #decodeAtom(PushbackInputStream, OutputStream, int)} turns into bytes.
 * Line breaks between atoms are skipped.
 */
public abstract class CharacterDecoder {

	/** Signals that the input holds no more atoms. */
	private static final class StreamExhausted extends IOException {
		private static final long serialVersionUID = 1L;

		StreamExhausted() {
			super("no more atoms to decode");
		}
	}

	/**
	 * Creates a decoder.
	 */
	public CharacterDecoder() {
	}

	/**
	 * @return the number of characters in one atom
	 */
	protected abstract int bytesPerAtom();

	/**
	 * @return the number of characters in one line of encoded text
	 */
	protected abstract int bytesPerLine();

	/**
	 * Decodes one atom of {@code length} characters read from {@code in} and writes its bytes to
	 * {@code out}. Subclasses define their atom format and call this method when the input is
	 * exhausted: it ends the decoding.
	 *
	 * @param in the encoded characters
	 * @param out receives the decoded bytes
	 * @param length the number of characters of this atom (less than bytesPerAtom() for the last one)
	 * @throws IOException always: the end of the input
	 */
	protected void decodeAtom(PushbackInputStream in, OutputStream out, int length) throws IOException {
		throw new StreamExhausted();
	}

	/**
	 * Decodes a whole text.
	 *
	 * @param text the encoded text
	 * @return the decoded bytes
	 * @throws IOException if the text is not well formed for this decoder
	 */
	public byte[] decodeBuffer(String text) throws IOException {
		PushbackInputStream in = new PushbackInputStream(
				new ByteArrayInputStream(text.getBytes(StandardCharsets.ISO_8859_1)));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		int atom = bytesPerAtom();
		try {
			while (true) {
				skipLineBreaks(in);
				int left = in.available();
				decodeAtom(in, out, (left > 0 && left < atom) ? left : atom);
			}
		} catch (StreamExhausted e) {
			// every atom has been decoded
		}
		return out.toByteArray();
	}

	private static void skipLineBreaks(PushbackInputStream in) throws IOException {
		int c;
		do {
			c = in.read();
		} while (c == '\r' || c == '\n');
		if (c != -1) {
			in.unread(c);
		}
	}
}
