/*
 * Keeps a growable float array whose first size slots are data, starting with all of the given
 * array; toArray copies just those slots.
 */
package floatbuffer

@PublishedApi
internal class FloatArrayBuffer(bufferWithData: FloatArray) : BufferBase<FloatArray>() {
	private var data = bufferWithData
	override var size = bufferWithData.size
		private set

	init {
		ensureCapacity(10)
	}

	override fun ensureCapacity(minCapacity: Int) {
		if (data.size < minCapacity) {
			// Example: capacity 10 asked for 11 grows to 20.
			data = data.copyOf(minCapacity.coerceAtLeast(data.size * 2))
		}
	}

	fun add(v: Float) {
		ensureCapacity()
		data[size++] = v
	}

	override fun toArray(): FloatArray = data.copyOf(size)
}
