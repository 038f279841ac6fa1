package app.di;

import checkout.F_2;

/**
 * Declares no members; every method of these interfaces must come from a concrete subclass.
 */
public abstract class BaseActivityComponent implements C9.b_2, G9.a_2, Qa.c_2, Ra.b_2, Ta.b_2, Va.g_2, Wa.a_2, ab.a_2, bb.g_2, eb.e_2,
        fb.b_2, gb.b_2, hb.c_2, mb.j, F_2, sb.d_2, tb.b_2, yb.c_2, Db.c_2, Hb.e_2, Ib.e_2, Jb.c_2, Kb.c_2, Lb.b_2,
        Ob.b_2, Qb.c_2, Qb.d_2, Vb.c_2, bc.e_2, cc.c_2, fc.c_2, hc.b_2, kc.a_2, lc.f_2, mc.b_2, nc.a_2, wc.b_2, xc.a_2,
        yc.c_2, Hc.f_2, Ic.c_2, Zc.c_2, pe.d_2 {
}
