/*
 * Packs five deferred computations into one Function0, where the branch number set at construction
 * picks which one runs on the captured object. Branches 0 and 2 carry out an action and return
 * Unit or true. Branch 3 returns a clamped fraction, and branch 4 finds a single property
 * descriptor in a container by name and JVM signature. It throws N_2 if none is found, or if it
 * can't narrow several candidates to one. Every other branch number falls through to the last
 * case.
 */
package app.composer

import A5.m0_2
import D0.e_2
import Q.V_2
import R.x_2
import cf.F_2
import cf.N_2
import cf.U_2
import if_.L_2
import java.util.TreeMap

class LazyInvoker0(
    private val capture: Any,
    private val branch: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        when (branch) {
            0 -> {
                (capture as Function0<Unit>).invoke()
                return Unit
            }
            1 -> return (capture as e_2).v1()
            2 -> {
                (capture as V_2).b(true)
                // Returns true after calling b(true) instead of passing on any result from that
                // call.
                return true
            }
            3 -> {
                // Fraction of the way from the current anchor to the target anchor, clamped to [0, 1]
                val holder = capture as x_2
                val start = holder.d().e(holder.g.value)
                val distance = holder.d().e(holder.i.value) - start
                // If start and target are closer than 1e-6, the fraction is treated as complete,
                // which also avoids dividing by zero.
                return if (kotlin.math.abs(distance) > 1.0E-6f) {
                    ((holder.f() - start) / distance).let { progress ->
                        when {
                            // Example: with start 10, target 30 and f() returning 20, progress is
                            // 0.5. Values within 1e-6 of either end snap to exactly 0 or 1.
                            progress < 1.0E-6f -> 0.0f
                            progress > 0.999999f -> 1.0f
                            else -> progress
                        }
                    }
                } else {
                    1.0f
                }
            }
            4 -> {
                val reference = capture as F_2
                val container = reference.f
                val name = reference.g
                val signature = reference.h
                val localMatch = cf.p_2.a.c(signature)
                val descriptor: L_2
                // When the signature matches the local-property pattern, the value in group 1 is
                // the index used for a direct lookup, and a missing entry throws.
                if (localMatch != null) {
                    val index = localMatch.a()[1]
                    descriptor = container.w(index.toInt())
                        ?: throw N_2("Local property #$index not found in ${container.d()}")
                } else {
                    val properties = ArrayList<L_2>()
                    for (property in container.z(Hf.f_2.e(name)) as Iterable<L_2>) {
                        // Only properties whose computed signature equals the requested one are
                        // kept.
                        if (U_2.b(property).a() == signature) {
                            properties.add(property)
                        }
                    }
                    if (properties.isEmpty()) {
                        throw N_2("Property '$name' (JVM signature: $signature) not resolved in $container")
                    }
                    if (properties.size != 1) {
                        // Several candidates: group them by visibility and keep the most visible group
                        val byVisibility = LinkedHashMap<if_.r_2, MutableList<L_2>>()
                        for (property in properties) {
                            var group = byVisibility[property.visibility]
                            if (group == null) {
                                group = ArrayList()
                                byVisibility[property.visibility] = group
                            }
                            group.add(property)
                        }
                        // The TreeMap orders visibilities with the comparator built from cf.s_2.a,
                        // so last() picks the group that sorts highest.
                        val sorted = TreeMap<if_.r_2, MutableList<L_2>>(cf.o_2(cf.s_2.a))
                        sorted.putAll(byVisibility)
                        val mostVisible = sorted.values.last()
                        // A tie inside the top visibility group can't be resolved, so the error
                        // lists every member with that name, one per line.
                        if (mostVisible.size != 1) {
                            val candidates = (container.z(Hf.f_2.e(name)) as Iterable<L_2>)
                                .joinToString("\n", transform = cf.r_2.a)
                            throw N_2(
                                "Property '$name' (JVM signature: $signature) not resolved in $container:" +
                                    (if (candidates.length == 0) " no members found" else "\n$candidates")
                            )
                        }
                        descriptor = mostVisible.first()
                    } else {
                        // Exactly one candidate matched, so no visibility ranking is needed.
                        descriptor = properties.single()
                    }
                }
                return descriptor
            }
            else -> {
                val holder = capture as lf.z_2
                val owner = holder.d
                // O0() is called before owner.l.value is read, so the read sees whatever state
                // that call leaves behind.
                owner.O0()
                return m0_2.M(owner.l.value as lf.n_2, holder.e)
            }
        }
    }
}
