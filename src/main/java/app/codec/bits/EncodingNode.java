/*
 * Base of an immutable, parent-linked chain of encoding steps; EMPTY_NODE is a parentless
 * zero-width node.
 */
package app.codec.bits;

public abstract class EncodingNode {
   public static final BitsNode EMPTY_NODE = new BitsNode((EncodingNode)null, 0, 0);
   public final EncodingNode parent;

   public EncodingNode(EncodingNode parent) {
      this.parent = parent;
   }

   public abstract void write(F8.a_2 bits, byte[] data);
}
