package eltaTix.common

/**
 * Pairs a register name and address with an integer data value.
 */
data class RegEntry(val name: String, val address: Int, val data: Int )
