package eltaTix.common

/**
 * Holds a named field's address, offset and width as plain values.
 */
data class FiledEntry(val name: String, val address: Int, val offset: Int , val width:Int)
