/*
 * Groups thin wrappers that forward to u0.d_2 and u0.b_2 drawing calls with fixed trailing
 * arguments, along with small arithmetic and string helpers and a failure listener. Several
 * wrappers take a defaults bit mask or Kotlin default parameters and substitute fixed values
 * before the call. remainingSize supplies the computed default for some size arguments.
 */
package app.barcodesearch

import androidx.compose.ui.text.AnnotatedString
import android.content.SharedPreferences
import android.os.Parcel
import androidx.compose.runtime.Composer
import com.google.android.gms.tasks.OnFailureListener
import kotlin.jvm.internal.J_2
import org.bouncycastle.jcajce.provider.config.ConfigurableProvider
import s0.A_2
import s0.L_2
import s0.T_2
import s0.d0_2
import s0.k_2
import s0.q_2
import s0.t_2
import s0.v_2
import Y.R0_2

object DrawHelpers : OnFailureListener {
    // Dimensione che resta sottraendo l'offset l1 dalla dimensione l
    fun remainingSize(l: Long, l1: Long): Long {
        // The matching component of l1 is subtracted from each component of l, and the two
        // differences are combined into the returned Long.
        return D0.f_2.b(r0.f_2.d(l) - r0.c_2.d(l1), r0.f_2.b(l) - r0.c_2.e(l1))
    }
    fun drawCircleWithDefaults(d: u0.d_2, l: Long, f: Float, l1: Long = d.T0(), e: u0.e_2 = u0.g_2.a) {
        d.F(l, f, l1, 1f, e, null, 3)
    }

    // 'defaults' indica con i suoi bit quali argomenti usano il valore predefinito
    fun drawImageWithDefaults(
        d: u0.d_2, image: L_2, l: Long, l1: Long, l2: Long,
        f: Float, colorFilter: A_2?, i: Int, defaults: Int
    ) {
        // For example, defaults = 0x12 replaces l with 0L and l2 with l1 while keeping f.
        d.y(
            image,
            if ((defaults and 2) != 0) 0L else l,
            l1,
            0L,
            if ((defaults and 0x10) != 0) l1 else l2,
            if ((defaults and 0x20) != 0) 1f else f,
            if ((defaults and 0x40) != 0) u0.g_2.a else null,
            colorFilter,
            if ((defaults and 0x100) != 0) 3 else 0,
            if ((defaults and 0x200) != 0) 1 else i
        )
    }

    fun drawImageSimple(b: u0.b_2, image: L_2, q: q_2) {
        b.O(image, 0L, 1f, u0.g_2.a, q, 3)
    }

    fun drawBitmapWithDefaults(b: u0.b_2, t: t_2, l: Long, l1: Long, f: Float, f1: Float = 1f) {
        b.q0(t, l, l1, f, 0, null, f1, null, 3)
    }

    fun drawRectWithDefaults(
        d: u0.d_2, l: Long, l1: Long, l2: Long, f: Float, i: Int = 0, effect: k_2? = null
    ) {
        d.d1(l, l1, l2, f, i, effect, 1f, null, 3)
    }

    // 'defaults' indica con i suoi bit quali argomenti usano il valore predefinito
    fun drawPathWithDefaults(
        d: u0.d_2, t: T_2, brush: t_2, f: Float, style: u0.h_2, defaults: Int
    ) {
        // With defaults = 0x0C, f becomes 1f and style becomes u0.g_2.a, and the last argument
        // stays 0 unless bit 0x20 is also set.
        d.y0(
            t,
            brush,
            if ((defaults and 4) != 0) 1f else f,
            if ((defaults and 8) != 0) u0.g_2.a else style,
            null,
            if ((defaults and 0x20) != 0) 3 else 0
        )
    }

    fun drawPointWithDefaults(d: u0.d_2, t: T_2, l: Long, e: u0.e_2 = u0.g_2.a) {
        d.w0(t, l, 1f, e, null, 3)
    }

    /**
     * Kotlin evaluates defaults left to right, so an omitted l1 is derived from b.e() and the
     * already resolved l.
     */
    fun drawTextureDefaults(b: u0.b_2, t: t_2, l: Long = 0L, l1: Long = remainingSize(b.e(), l), f: Float = 1f, e: u0.e_2 = u0.g_2.a) {
        b.h1(t, l, l1, f, e, null, 3)
    }

    // 'defaults' indica con i suoi bit quali argomenti usano il valore predefinito
    fun drawLineWithDefaults(d: u0.d_2, l: Long, l1: Long, f: Float, colorFilter: A_2?, defaults: Int) {
        // Bit 4 replaces l1 with remainingSize of d.e() and a zero offset, bit 8 forces 1f, and
        // bit 0x20 drops colorFilter to null.
        d.P(
            l,
            0L,
            if ((defaults and 4) != 0) remainingSize(d.e(), 0L) else l1,
            if ((defaults and 8) != 0) 1f else f,
            u0.g_2.a,
            if ((defaults and 0x20) != 0) null else colorFilter,
            if ((defaults and 0x40) != 0) 3 else 0
        )
    }

    fun drawShapeWithDefaults(b: u0.b_2, d0: d0_2, l: Long = 0L, l1: Long = remainingSize(b.e(), l), l2: Long, e: u0.e_2 = u0.g_2.a) {
        b.W(d0, l, l1, l2, 1f, e, null, 3)
    }

    fun drawArcWithDefaults(d: u0.d_2, l: Long, l1: Long = 0L, l2: Long, l3: Long = r0.a_2.a, e: u0.e_2 = u0.g_2.a) {
        d.D0(l, l1, l2, l3, e, 1f, null, 3)
    }

    fun drawDefaultLayer(v: v_2, t: T_2) {
        v.e(t, 1)
    }

    /**
     * Integer division truncates toward zero, so i=10, diff=2, size=4, offset=1 gives 8/4+1 = 3. A
     * size of 0 throws ArithmeticException.
     */
    fun divideAndOffset(i: Int, diff: Int, size: Int, offset: Int) = (i - diff) / size + offset

    fun combineHash(annotatedText: AnnotatedString, result: Int, prime: Int): Int {
        // Int arithmetic wraps on overflow instead of failing.
        return (result + annotatedText.hashCode()) * prime
    }

    fun buildWithCapacity(size: Int, prefix: String, name: String): String {
        // The result is just prefix; size only sets the builder's initial capacity.
        return StringBuilder(size).append(prefix).toString()
    }

    fun appendValue(v: String, w: Yi.i_2): String {
        return v + w
    }

    // Aggiunge al builder il valore ottenuto da J_2 per la classe e restituisce la stringa costruita.
    fun appendClass(j: J_2, clazz: Class<*>, sb: StringBuilder): String {
        sb.append(j.b(clazz))
        return sb.toString()
    }

    // Registra l'algoritmo sul provider.
    // Restituisce la stringa di 'prefix' concatenata con 'suffix'.
    fun addAlgorithmAndJoin(provider: ConfigurableProvider, service: String, className: String, prefix: String, suffix: String): String {
        provider.addAlgorithm(service, className)
        return prefix + suffix
    }

    // Scrive la dimensione del set nel Parcel e restituisce l'iteratore.
    fun writeSizeAndIterate(set: Set<*>, parcel: Parcel): Iterator<*> {
        // The count goes into the Parcel before any element, and the returned iterator lets the
        // caller write the elements after it.
        parcel.writeInt(set.size)
        return set.iterator()
    }

    /**
     * For i=2, j=3, k=4, l=5 the result is 6+4+5 = 15.
     */
    fun multiplyAdd(i: Int, j: Int, k: Int, l: Int) = i * j + k + l

    fun invokeAndEnd(i: Int, content: g0.a_2, scope: R0_2, composer: Composer, i1: Int) {
        // composer.e(i1) runs only after content returns, and it is skipped if content throws.
        content.invoke(scope, composer, i)
        composer.e(i1)
    }

    fun putString(
        sharedPreferences: SharedPreferences,
        tokenKey: String,
        token: String
    ) {
        // apply() updates the in-memory preferences at once and writes to disk in the background
        // without reporting errors.
        sharedPreferences.edit()
            .putString(tokenKey, token)
            .apply()
    }

    override fun onFailure(exception: Exception) {
        // Only the fixed message is logged; the exception itself is not passed on.
        aj.a_2.a.c("Failed to check if barcode scanning is available on device")
    }
}
