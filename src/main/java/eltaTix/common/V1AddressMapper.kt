/*
 * Extends the base mapper with the "csm" default view and an extra register-offset table read from
 * sdspOffsets.txt. getAsipReg answers from that table.
 */
package eltaTix.common

class V1AddressMapper(system: String): BaseAddressMapper(system, "csm") {
    private val sdspOffsetsStream = ClassLoader.getSystemResourceAsStream("$system/sdspOffsets.txt")
    private val sdspRegsAddressMap : MutableMap<String, MemEntryInternalOffset> =  mutableMapOf()

    init {
        // Runs after the base class init, so the shared delimiter is already set.
        sdspOffsetsStream.bufferedReader().useLines{
            it.forEach { line ->
                if(line.isNotEmpty() and !line.startsWith('/')) {
                    val (id, offset) = line.split(delimiter)
                    // A repeated id must carry the same offset, or require throws
                    // IllegalArgumentException. Identical duplicates end up stored once.
                    if (sdspRegsAddressMap.contains(id))
                        require(sdspRegsAddressMap[id]!!.offset == offset.toInt(16)) { "" }
                    sdspRegsAddressMap[id] = MemEntryInternalOffset(id, offset.toInt(16))
                }
            }
        }
    }

    /**
     * Ignores sdspName, so only the register name selects the entry.
     */
    override fun getAsipReg(sdspName: String, name: String): MemEntryInternalOffset {
        return sdspRegsAddressMap[name]!!
    }

    override fun getAddressId(address: Int): String{
        // Uses the lowercase "proc" view key, whereas the interface default uses "PROC".
        return getAddressId("proc", address)
    }
}
