/*
 * Query interface extending o_2 that answers questions about values of the package's types, such
 * as g_2, h_2, k_2, c_2, i_2 and j. The answers come back as booleans, counts, indexed elements,
 * collections, variances or values of Yf types. Every answer comes from whichever class implements
 * m_2, since the interface itself holds no logic.
 */
package bg;

import Yf.K_2;
import Yf.b0_2;
import Yf.g0_2;
import Yf.i0_2;
import Yf.r0_2;
import Yf.w_2;

import if_.X_2;

import java.util.ArrayList;
import java.util.Collection;

public interface m_2 extends o_2 {
    boolean A(c_2 value);

    boolean B(h_2 value);

    j C(g_2 value, int index);

    /**
     * D and e0 report variance as the TypeVariance enum, whose toString gives the written keyword.
     */
    TypeVariance D(j value);

    boolean E(g_2 value);

    Collection<g_2> F(k_2 value);

    boolean G(g_2 value);

    boolean H(k_2 value);

    Collection<g_2> I(h_2 value);

    boolean J(k_2 value);

    boolean K(h_2 value);

    boolean L(h_2 value);

    h_2 M(h_2 value);

    boolean N(k_2 value);

    /**
     * O is the only member that takes a raw ArrayList.
     */
    r0_2 O(ArrayList values);

    boolean P(k_2 value);

    w_2 Q(g_2 value);

    boolean R(c_2 value);

    boolean S(k_2 value);

    boolean T(k_2 value);

    K_2 U(h_2 first, b_2 second);

    i0_2 V(g_2 value);

    c_2 W(h_2 value);

    boolean X(l_2 first, k_2 second);

    j Y(h_2 value, int index);

    i_2 Z(h_2 value);

    r0_2 a0(g_2 value);

    /**
     * b is the only method here that returns nothing.
     */
    void b(h_2 first, k_2 second);

    int b0(g_2 value);

    boolean c(g_2 value);

    K_2 c0(g_2 value);

    boolean d0(h_2 value);

    K_2 e(g_2 value);

    TypeVariance e0(l_2 value);

    Yf.q_2 f(h_2 value);

    boolean f0(h_2 value);

    Zf.c_2 g(h_2 value);

    g_2 g0(g_2 value);

    b_2 h(c_2 value);

    boolean h0(k_2 value);

    g0_2 i(Lf.b_2 value);

    boolean i0(h_2 value);

    X_2 j(p_2 value);

    K_2 j0(h_2 value, boolean flag);

    int k(i_2 value);

    K_2 k0(d_2 value);

    Zf.j l(c_2 value);

    r0_2 l0(c_2 value);

    boolean m(h_2 value);

    b0_2 n(g_2 value);

    b0_2 o(h_2 value);

    boolean p(j value);

    boolean q(g_2 value);

    l_2 r(k_2 value, int index);

    j s(i_2 value, int index);

    r0_2 t(j value);

    K_2 u(g_2 value);

    boolean v(h_2 value);

    boolean w(k_2 first, k_2 second);

    K_2 x(e_2 value);

    K_2 y(e_2 value);

    int z(k_2 value);
}
