/*
 * Interface holding a single o_2 constant built from a fixed dotted identifier string.
 */
package bh;

import ah.o_2;

public interface b_2 {
    o_2 a = new o_2("1.2.250.1.223.101.256.1");
}
