package app.json.writer

internal object PathBuilder {

    fun buildPath(
        stackSize: Int,
        stack: IntArray,
        pathNames: Array<String?>,
        pathIndices: IntArray
    ): List<Any> {
        // Holds Int indices and String names mixed. For example, stack [1, 3] with index 2 and
        // name "a" gives [2, "a"]. A stackSize of 0 gives an empty list.
        val parts = mutableListOf<Any>()
        // Only the first stackSize entries are read. Scope codes outside 1–5 add nothing.
        for (i in 0 until stackSize) {
            when (stack[i]) {
                2, 1 -> { // indexed scope: record the index
                    parts.add(pathIndices[i])
                }
                3, 4, 5 -> { // named scope: record the name if one is set
                    pathNames[i]?.let { parts.add(it) }
                }
            }
        }
        return parts
    }

}
