package eltaTix.common

/**
 * Pairs a register name with its offset as an immutable value.
 */
data class MemEntryInternalOffset(val name: String, val offset: Int )
