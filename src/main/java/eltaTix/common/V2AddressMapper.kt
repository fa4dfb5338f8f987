/*
 * Loads register offset tables from three text resources found under the system's resource
 * directory and answers register lookups by name. The constructor reads the SDSP_A and SDSP_C
 * files into two maps, nests them under those keys, and reads the PSE file into a flat map.
 * Lookups only read these maps after construction.
 */
package eltaTix.common

import java.io.BufferedReader
import java.io.InputStreamReader

class V2AddressMapper(system: String): BaseAddressMapper(system, "CSM_GLOBAL") {

    /**
     * A missing resource gives a null stream, and the reader built from it in init then fails
     * construction.
     */
    private val sdspAOffsetsStream = ClassLoader.getSystemResourceAsStream("$system/sdspAOffsets.txt")
    private val sdspCOffsetsStream = ClassLoader.getSystemResourceAsStream("$system/sdspCOffsets.txt")
    private val pseOffsetsStream = ClassLoader.getSystemResourceAsStream("$system/pseOffsets.txt")

    /**
     * Outer key is "SDSP_A" or "SDSP_C" and inner key is the register id; linked maps keep the
     * files' line order.
     */
    protected var sdspRegsAddressMap: MutableMap<String, Map<String, MemEntryInternalOffset>> = linkedMapOf()
    protected var pseRegsAddressMap: MutableMap<String, MemEntryInternalOffset> = linkedMapOf()

    init {
        val sdspaRegsAddressMap = linkedMapOf<String, MemEntryInternalOffset>()
        BufferedReader(InputStreamReader(sdspAOffsetsStream)) .use { fd ->
            fd.forEachLine { line ->
                if (line.length > 0 && !line.startsWith('/')) {
                    val ss = line.split(delimiter)
                    val id = ss[0]
                    val offset = ss[1]
                    // The second field is read as hex, so "1A" gives offset 26. A repeated id
                    // keeps the last line's value, and a line without a second field throws.
                    sdspaRegsAddressMap[id] = MemEntryInternalOffset(id, Integer.parseInt(offset, 16))
                }
            }
        }
        val sdspcRegsAddressMap = linkedMapOf<String, MemEntryInternalOffset>()
        BufferedReader(InputStreamReader(sdspCOffsetsStream)) .use { fd ->
            fd.forEachLine { line ->
                if (line.length > 0 && !line.startsWith('/')) {
                    val ss = line.split(delimiter)
                    val id = ss[0]
                    val offset = ss[1]
                    sdspcRegsAddressMap[id] = MemEntryInternalOffset(id, Integer.parseInt(offset, 16))
                }
            }
        }
        sdspRegsAddressMap["SDSP_A"] = sdspaRegsAddressMap
        sdspRegsAddressMap["SDSP_C"] = sdspcRegsAddressMap
        BufferedReader(InputStreamReader(pseOffsetsStream)) .use { fd ->
            fd.forEachLine { line ->
                if (line.length > 0 && !line.startsWith('/')) {
                    val ss = line.split(delimiter)
                    val id = ss[0]
                    val offset = ss[1]
                    pseRegsAddressMap[id] = MemEntryInternalOffset(id, Integer.parseInt(offset, 16))
                }
            }
        }
    }

    override fun getAsipReg(sdspName: String, name: String): MemEntryInternalOffset {
        // Either an unknown SDSP name or an unknown register name throws NullPointerException
        // through !!.
        return sdspRegsAddressMap[sdspName]!![name]!!
    }

    override fun getPseReg(name: String): MemEntryInternalOffset {
        // An unknown PSE register name throws NullPointerException rather than returning null.
        return pseRegsAddressMap[name]!!
    }
}
