package eltaTix.common

/**
 * Holds a named memory entry's address and offset as plain values.
 */
data class MemEntry(val name: String, val address: Int, val offset: Int )
