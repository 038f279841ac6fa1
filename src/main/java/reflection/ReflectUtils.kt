/*
 * Null-returning wrappers for class lookup, method lookup and method invocation. Each first checks
 * whether BelveRa has ReflectUtils flagged and returns null if so. Expected failures return null
 * silently: a missing class or method, an access error, or an exception thrown by the invoked
 * method. Any other Throwable is reported to BelveRa before null is returned. A null result
 * therefore does not tell a miss from a flagged state, or from a method that returned null.
 */
package reflection

import app.belvera.BelveRa
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

object ReflectUtils {

    @JvmStatic
    fun forName(className: String): Class<*>? {
        // Once BelveRa has this class flagged, every helper here returns null without touching
        // reflection.
        if (BelveRa.isReported(ReflectUtils::class.java)) return null
        return try {
            Class.forName(className)
        } catch (e: ClassNotFoundException) {
            null
        } catch (t: Throwable) {
            BelveRa.reportCrash(ReflectUtils::class.java, t)
            null
        }
    }

    @JvmStatic
    fun getDeclaredMethodOrNull(
        clazz: Class<*>,
        name: String,
        vararg args: Class<*>,
    ): Method? {
        if (BelveRa.isReported(ReflectUtils::class.java)) return null
        return try {
            // getDeclaredMethod matches methods of any visibility declared in clazz itself, not
            // inherited ones.
            clazz.getDeclaredMethod(name, *args)
        } catch (e: NoSuchMethodException) {
            null
        } catch (t: Throwable) {
            BelveRa.reportCrash(ReflectUtils::class.java, t)
            null
        }
    }

    @JvmStatic
    fun getPublicMethodOrNull(
        clazz: Class<*>,
        name: String,
        vararg paramTypes: Class<*>,
    ): Method? {
        if (BelveRa.isReported(ReflectUtils::class.java)) return null
        return try {
            // getMethod matches only public methods, including those inherited from superclasses
            // and interfaces.
            clazz.getMethod(name, *paramTypes)
        } catch (e: NoSuchMethodException) {
            null
        } catch (t: Throwable) {
            BelveRa.reportCrash(ReflectUtils::class.java, t)
            null
        }
    }

    @JvmStatic
    fun invokeMethod(
        method: Method,
        clazz: Class<*>,
        instance: Any?,
        vararg args: Any?,
    ): Any? {
        if (BelveRa.isReported(ReflectUtils::class.java)) return null
        return try {
            // If instance is not a clazz, cast throws ClassCastException, which the Throwable
            // branch reports. A null instance goes through unchanged, for static methods.
            val typedInstance = if (instance != null) clazz.cast(instance) else instance
            method.invoke(typedInstance, *args)
        } catch (e: IllegalAccessException) {
            null
        } catch (e: InvocationTargetException) {
            // An exception thrown inside the invoked method is swallowed here without being
            // reported.
            null
        } catch (t: Throwable) {
            BelveRa.reportCrash(ReflectUtils::class.java, t)
            null
        }
    }
}
