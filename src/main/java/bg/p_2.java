/*
 * Empty marker interface extending k_2, alongside f_2.
 */
package bg;

public interface p_2 extends k_2 {}
