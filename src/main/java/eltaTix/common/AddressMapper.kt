/*
 * Declares lookups from a memory view plus an address or name to memory entries, and from register
 * names to internal offsets.
 */
package eltaTix.common

interface AddressMapper {


    fun getAddressId(memView: String, address: Int) : String


    fun getAddressId(address: Int) : String = getAddressId("PROC",address)
    fun getMemEntry(name: String) : MemEntry

    fun getMemEntry(memView: String, name: String) : MemEntry



    fun getCopyReg(name: String) : MemEntryInternalOffset
    fun getAsipReg(sdspName: String, name: String) : MemEntryInternalOffset
    fun getPseReg(name: String) : MemEntryInternalOffset
}
