// Stand-in for the JDK-internal class sun.misc.CharacterEncoder, removed in Java 17.
// The project only names it as a parameter type, so it declares no members.
package sun.misc;

/**
 * Base type of the encoders that turn bytes into text.
 */
public abstract class CharacterEncoder {
}
