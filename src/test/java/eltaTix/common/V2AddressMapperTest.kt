/*
 * Checks that lion builds a V2 mapper whose default views are PROC for addresses and CSM_GLOBAL
 * for entries, that each SDSP has its own register table, and that PSE registers resolve by name.
 */
package eltaTix.common

import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertIs

class V2AddressMapperTest {
    private val mapper = AddressMapperBuilder().build("lion")

    @Test
    fun builderPicksV2ForLion() {
        assertIs<V2AddressMapper>(mapper)
    }

    @Test
    fun defaultViewsAreProcAndCsmGlobal() {
        assertEquals("DDR", mapper.getAddressId(0x10000000))
        assertEquals(MemEntry("MAILBOX", 0x40000000, 0x100), mapper.getMemEntry("MAILBOX"))
    }

    @Test
    fun asipRegFromEachSdspTable() {
        assertEquals(MemEntryInternalOffset("STATUS", 0x4), mapper.getAsipReg("SDSP_A", "STATUS"))
        // SDSP_C places STATUS at 0x104 and SDSP_A at 0x4, while SDSP_B has no STATUS entry.
        assertEquals(MemEntryInternalOffset("STATUS", 0x104), mapper.getAsipReg("SDSP_C", "STATUS"))
        assertFailsWith<NullPointerException> { mapper.getAsipReg("SDSP_B", "STATUS") }
    }

    @Test
    fun pseReg() {
        assertEquals(MemEntryInternalOffset("PSE_DATA", 0x8), mapper.getPseReg("PSE_DATA"))
        assertFailsWith<NullPointerException> { mapper.getPseReg("NONE") }
    }
}
