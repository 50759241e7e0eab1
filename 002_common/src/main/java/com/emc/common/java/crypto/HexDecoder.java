/*
 * Decodes hexadecimal text into bytes as a CharacterDecoder subclass, reading two characters per
 * atom.
 */
package com.emc.common.java.crypto;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PushbackInputStream;

import sun.misc.CharacterDecoder;

/**
 * Decodes hexadecimal text, two characters per byte.
 */
public class HexDecoder extends CharacterDecoder {

    protected int bytesPerAtom () {
        return 2;
    }

    protected int bytesPerLine () {
        return 1024;
    }

    @Override
    protected void decodeAtom (PushbackInputStream inputStream,
            OutputStream outputStream, int length) throws IOException {

        if (inputStream.available () != 0) {
            byte[] b = new byte[length];
            inputStream.read (b, 0, length);
            String hexDigits = new String (b);
            // The atom is parsed as a hex number and its low byte is written, so "4f" gives 0x4f,
            // which is byte 79.
            outputStream.write (Long.decode ("0x" + hexDigits).byteValue ());
        } else {
            // With no input available, the base class handles the atom.
            super.decodeAtom (inputStream, outputStream, length);
        }
    }
}
