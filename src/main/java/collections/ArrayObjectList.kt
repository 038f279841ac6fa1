/*
 * Appends elements into the inherited content array, growing it when full, and removes an element
 * found by indexOf, shifting later elements and clearing the vacated last slot.
 */
package collections

import app.ads.CommonUtils
import viewmodel.BaseViewModel
import kotlin.math.max

public class ArrayObjectList<E>(capacity: Int = 16) : ObjectListBase<E>() {
	init {
		content = if (capacity == 0) EmptyArrays.empty else arrayOfNulls<Any>(capacity)
	}

	fun add(o: E) {
		val i = size + 1
		// A full array of 16 grows to 24, and an empty one grows to 1.
		if (content.size < i) content = content.copyOf(max(i, (content.size * 3 / 2)))
		content[size] = o
		size += 1
	}


	@Suppress("UNCHECKED_CAST")
	fun removeElement(element: BaseViewModel) {
		val i = indexOf(element as E)
		if (i >= 0) {
			if (i >= size) throw IndexOutOfBoundsException("Index $i must be in 0..${size - 1}")
			if (i != size - 1)
			  CommonUtils.copyObjects(content, i, content, i + 1, size)
			size--
			content[size] = null
		}
	}
}
