/*
 * Loads a system's address tables from classpath resources during construction and answers lookups
 * from in-memory maps. Each addressMapper.txt line has the form "view:id:address:offset", with hex
 * numbers. Each line is indexed under its view both by name and by address. Each copyOffsets.txt
 * line has the form "id:offset" and fills the copy-register map. Lookups throw
 * NullPointerException when a view, name or address is absent.
 */
package eltaTix.common

open class BaseAddressMapper(system: String, val csmMemView:String = "") :
    AddressMapper {

    //map: key: MV, value: map<key: address, value: MemEntry>
    private var addressToMemEntryMap: MutableMap<String, MutableMap<Int, MemEntry>> =  mutableMapOf()
    private var addressMap: MutableMap<String, MutableMap<String, MemEntry>> =  mutableMapOf()
    /**
     * Paths resolve as "<system>/file.txt" through the system class loader. A missing resource
     * yields null, and the init block then fails.
     */
    private val addressMapperStream = ClassLoader.getSystemResourceAsStream("$system/addressMapper.txt")
    private val copyOffsetsStream = ClassLoader.getSystemResourceAsStream("$system/copyOffsets.txt")

    /**
     * Protected so that subclasses can read or extend the copy-register table.
     */
    protected var copyRegsAddressMap : MutableMap<String, MemEntryInternalOffset> =  mutableMapOf()
    protected val delimiter  = ":"
    init {
        addressMapperStream.bufferedReader().useLines {
            it.forEach { line ->
                if(line.isNotEmpty() and !line.startsWith('/')) {
                    val (mv, id, address, offset) = line.split(delimiter)
                    if (!addressMap.containsKey(mv)){
                        addressMap[mv] = mutableMapOf()
                        addressToMemEntryMap[mv]= mutableMapOf()
                    }
                    // For example, "csm:REG_A:1F:4" yields MemEntry("REG_A", 31, 4). A later line
                    // with the same view and id replaces it.
                    addressMap[mv]!![id] = MemEntry(id, address.toInt(16), offset.toInt(16))
                    addressToMemEntryMap[mv]!![address.toInt(16)] = MemEntry(id, address.toInt(16), offset.toInt(16))
                }
            }
        }
        copyOffsetsStream.bufferedReader().useLines {
            it.forEach { line ->
                if (line.isNotEmpty() and !line.startsWith('/')) {
                    val (id, offset) = line.split(delimiter)
                    copyRegsAddressMap[id] = MemEntryInternalOffset(id, offset.toInt(16))
                }
            }
        }
    }
    override fun getAddressId(memView: String, address: Int) = addressToMemEntryMap[memView]!![address]!!.name
    /**
     * Searches the view given to the constructor, which is empty unless a subclass passes one.
     */
    override fun getMemEntry(name: String) = getMemEntry(csmMemView, name)

    override fun getMemEntry(memView: String, name: String) : MemEntry{
        return addressMap[memView]!![name]!!
    }

    override fun getCopyReg(name: String): MemEntryInternalOffset {
        return copyRegsAddressMap[name]!!
    }

    override fun getAsipReg(sdspName: String, name: String): MemEntryInternalOffset {
        TODO("Not yet implemented")
    }

    override fun getPseReg(name: String): MemEntryInternalOffset {
        TODO("Not yet implemented")
    }


}
