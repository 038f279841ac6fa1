package app.galois;

public final class GaloisField {

    /**
     * Each field takes its primitive polynomial as an int, a size that is a power of two, and a
     * generator base that is stored as firstRoot.
     */
    public static final GaloisField field4201 = new GaloisField(4201, 4096, 1); // x^12 + x^6 + x^5 + x^3 + 1
    public static final GaloisField field1033 = new GaloisField(1033, 1024, 1); // x^10 + x^3 + 1
    public static final GaloisField field67 = new GaloisField(67, 64, 1); // x^6 + x + 1
    public static final GaloisField field19 = new GaloisField(19, 16, 1); // x^4 + x + 1
    public static final GaloisField field285 = new GaloisField(285, 256, 0); // x^8 + x^4 + x^3 + x^2 + 1
    public static final GaloisField field301 = new GaloisField(301, 256, 1); // x^8 + x^5 + x^3 + x^2 + 1

    public final int[] expTable;
    public final int[] logTable;
    public final GaloisPolynomial zero;
    public final int primitive;
    public final int size;
    public final int firstRoot;

    /**
     * Builds the exponent and logarithm tables of the field from its primitive polynomial.
     */
    public GaloisField(int primitive, int size, int generatorBase) {
        this.primitive = primitive;
        this.size = size;
        this.firstRoot = generatorBase;
        expTable = new int[this.size];
        logTable = new int[this.size];
        int x = 1;
        // Fills expTable with successive powers of 2. In field19, for example, 1, 2, 4 and 8 are
        // followed by 16 ^ 19 = 3, so expTable[4] is 3.
        for (int i = 0; i < size; i++) {
            expTable[i] = x;
            x <<= 1; // generator a is always 2 for each generated field
            // Once a shift reaches the size bit, XOR with the primitive polynomial reduces the
            // value modulo that polynomial. The mask keeps the value below size.
            if (x >= this.size) {
                x ^= primitive;
                x &= this.size - 1;
            }
        }
        // This stops at size - 2 because expTable[size - 1] cycles back to 1. Including it would
        // overwrite logTable[1] = 0 with size - 1.
        for (int i = 0; i < size - 1; i++) {
            logTable[expTable[i]] = i;
        }
        // logTable[0] == 0 but should never be used
        zero = new GaloisPolynomial(this, new int[]{0});
    }

    public final int multiply(int left, int right) {
        // Zero has no logarithm, so it is handled before the table lookup.
        if (left == 0 || right == 0) return 0;
        // Exponents repeat with period size - 1. In field19, 8 * 2 gives logs 3 + 1 = 4, and
        // expTable[4] is 3.
        int power = (logTable[left] + logTable[right]) % (size - 1);
        return expTable[power];
    }


    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("GF(0x");
        sb.append(Integer.toHexString(primitive));
        sb.append(',');
        sb.append(size);
        sb.append(')');
        return sb.toString();
    }

}
