package chain;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.HashSet;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * One link in a chain of byte transforms. next holds the inner link, and a null next ends the
 * chain.
 */
public abstract class ByteTransform {
    public Object next;

    public ByteTransform(int type) {
        if (type != 1) {
            next = new HashSet<>();
        }
    }

    public ByteTransform(ByteTransform chain) {
        next = chain;
    }

    public abstract byte[] transform(byte[] raw) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException;

    // the wrapped transform runs first, then this one
    public byte[] transformChain(byte[] raw) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // This recurses to the innermost link first, so results flow outward. For A wrapping B,
        // the result is A.transform(B.transform(raw)).
        raw = (next != null) ? ((ByteTransform) next).transformChain(raw) : raw;
        return transform(raw);
    }
}
