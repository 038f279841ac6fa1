/*
 * Returns an f_2 by chaining calls from e_2 with o_2's class.
 */
package componentprovider

import b8.f_2
import b8.o_2
import l7.e_2

object ComponentProvider {

    @JvmStatic
    fun getComponent(): f_2 {
        return e_2.c().b(o_2::class.java).b()
    }
}
