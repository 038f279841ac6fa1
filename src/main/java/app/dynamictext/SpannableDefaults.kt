package app.dynamictext

import android.content.Context
import android.text.SpannableStringBuilder
import it.rallenex.rallenex.data.model.DynamicStringComponent

/**
 * [components] as a spannable with no link handler, in the calling form the classic screens use:
 * [defaults] says which arguments of toSpannable keep their defaults (bit 0 the context, bit 1 the
 * link handler, which is always left out here).
 */
fun toSpannableWithDefaults(context: Context?, defaults: Int, components: List<DynamicStringComponent>): SpannableStringBuilder =
    components.toSpannable(context = if (defaults and 1 != 0) null else context)

/** The same with this context as the context argument. */
@JvmName("toSpannableWithDefaultsOf")
fun Context?.toSpannableWithDefaults(defaults: Int, components: List<DynamicStringComponent>): SpannableStringBuilder =
    toSpannableWithDefaults(this, defaults, components)
