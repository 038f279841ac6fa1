/*
 * Keeps one untyped target whose role is fixed at construction: a key-to-values map for put,
 * remove and removeScope, a DrawContext for clipping and canvas transforms, a Deferred for
 * dispose, or a string for toString. Each method casts target to the type it needs, so calling a
 * method that does not match the stored target fails at the cast.
 */
package search

import android.view.View
import android.widget.TextView
import androidx.collection.MutableScatterMap
import androidx.collection.MutableScatterSet
import androidx.collection.mutableScatterMapOf
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawContext
import kotlinx.coroutines.DisposableHandle
import it.rallenex.rallenex.R
import it.rallenex.rallenex.data.source.network.SmApiService
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job

/**
 * Holds a [target] whose meaning depends on [kind]: a search fragment, a scope map,
 * a draw context, a running job, a text view or the search API service.
 */
class SearchQueryWrapper(private var target: Any?, private val kind: Int) :
    DisposableHandle {

    /**
     * Assigning the lookup to a non-null TextView fails if view has no search text child.
     */
    constructor(view: View) : this(null, 8) {
        val textView: TextView = view.findViewById(R.id.search_src_text)
        target = textView
    }

    constructor(smApiService: SmApiService) : this(smApiService, 0)

    constructor(kind: Int) : this(null, kind) {
        // kind 4 starts without a target, every other kind with an empty scope map
        when (kind) {
            4 -> {
            }
            else -> {
                target = mutableScatterMapOf<Any?, Any?>()
            }
        }
    }

    /**
     * An absent key stores value alone, a second distinct value turns the entry into a set of
     * both, and later values join that set: put(k, a), put(k, b), put(k, a) leaves {a, b}.
     */
    fun put(key: Any?, value: Any?) {
        val map = target as MutableScatterMap<Any?, Any?>
        map.compute(key) { _, current ->
            if (current == null) {
                value
            } else if (current is MutableScatterSet<*>) {
                (current as MutableScatterSet<Any?>).add(value)
                current
            } else if (current !== value) {
                val set = MutableScatterSet<Any?>()
                set.add(current)
                set.add(value)
                set
            } else {
                current
            }
        }
    }

    fun draw(path: Path, clipOp: ClipOp) {
        (target as DrawContext).canvas.clipPath(path, clipOp)
    }

    fun drawRect(left: Float, top: Float, right: Float, bottom: Float, clipOp: ClipOp) {
        val canvas = (target as DrawContext).canvas
        canvas.clipRect(left, top, right, bottom, clipOp)
    }

    /**
     * Shrinks size by the insets and moves the canvas origin to (left, top): a 100x50 area with
     * insets 10, 5, 20, 5 becomes 70x40, translated by (10, 5).
     */
    fun clipRect(left: Float, top: Float, right: Float, bottom: Float) {
        val drawContext = target as DrawContext
        val canvas = drawContext.canvas
        val localSize = Size(
            drawContext.size.width - (right + left), drawContext.size.height - (bottom + top)
        )
        // Checked before anything changes, so oversized insets throw IllegalArgumentException and
        // leave size and canvas untouched.
        require(localSize.width >= 0.0f && localSize.height >= 0.0f) {
            "Width and height must be greater than " + "or equal to zero"
        }
        drawContext.size = localSize
        canvas.translate(left, top)
    }

    /**
     * Returns false when key is absent or the value is not held; a set emptied by the removal
     * drops the key.
     */
    fun remove(key: Any?, value: Any?): Boolean {
        val map = target as MutableScatterMap<Any?, Any?>
        val removed: Any = map[key] ?: return false
        val result: Boolean

        if (removed is MutableScatterSet<*>) {
            result = (removed as MutableScatterSet<Any?>).remove(value)
            if (result && removed.isEmpty()) {
                map.remove(key)
            }
        } else if (removed == value) {
            map.remove(key)
            result = true
        } else {
            result = false
        }
        return result
    }

    /**
     * Entries whose set becomes empty, or whose single value is this same instance, are dropped.
     */
    fun removeScope(scopeToRemove: Any?) {
        val map = target as MutableScatterMap<Any?, Any?>

        map.removeIf { _, scopes ->
            if (scopes is MutableScatterSet<*>) {
                val mutableScopes: MutableScatterSet<Any?> = scopes as MutableScatterSet<Any?>
                mutableScopes.remove(scopeToRemove)
                mutableScopes.isEmpty()
            } else {
                scopes === scopeToRemove
            }
        }
    }

    /**
     * Scales about center: translate there, scale, translate back. With center (50, 50) and x = 2,
     * the point (60, 50) lands at (70, 50).
     */
    fun transform(x: Float, y: Float, center: Offset) {
        val canvas = (target as DrawContext).canvas
        canvas.translate(center.x, center.y)
        canvas.scale(x, y)
        canvas.translate(-center.x, -center.y)
    }

    fun translate(x: Float, y: Float) {
        (target as DrawContext).canvas.translate(x, y)
    }

    /**
     * Cancels the Deferred target only while it is still active.
     */
    override fun dispose() {
        val job: Job = target as Deferred<*>
        if (!job.isActive) {
            return
        }
        job.cancel(null)
    }

    /**
     * Kind 7 holds a string, so "abc" prints as <abc>.
     */
    override fun toString(): String {
        return if (kind == 7) {
            "<".plus(target as String).plus('>')
        } else {
            super.toString()
        }
    }
}
