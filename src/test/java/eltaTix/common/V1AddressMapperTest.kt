/*
 * Checks the tiger tables through the mapper the builder returns. It covers lookups by address and
 * by name in the default view and in a named view, copy and ASIP registers, and the
 * NullPointerException raised for an unknown system, view or name.
 */
package eltaTix.common

import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertIs

class V1AddressMapperTest {
    private val mapper = AddressMapperBuilder().build("tiger")

    @Test
    fun builderPicksV1ForTigerAndFailsWithoutTables() {
        assertIs<V1AddressMapper>(mapper)
        assertFailsWith<NullPointerException> { AddressMapperBuilder().build("noSuchSystem") }
    }

    @Test
    fun addressIdFromLowercaseProcAndNamedView() {
        assertEquals("SRAM", mapper.getAddressId(0x1000))
        assertEquals("SHARED_BUF", mapper.getAddressId("csm", 0x20100))
    }

    @Test
    fun memEntryFromCsmAndNamedView() {
        assertEquals(MemEntry("SHARED_BUF", 0x20100, 0x1F00), mapper.getMemEntry("SHARED_BUF"))
        assertEquals(MemEntry("CSM", 0x20000, 0x8000), mapper.getMemEntry("proc", "CSM"))
    }

    @Test
    fun copyReg() {
        assertEquals(MemEntryInternalOffset("COPY_CTRL", 0xC), mapper.getCopyReg("COPY_CTRL"))
    }

    @Test
    fun asipRegSharedByAllSdspsAndConflictFails() {
        assertEquals(MemEntryInternalOffset("PC", 0x10), mapper.getAsipReg("SDSP_0", "PC"))
        assertEquals(mapper.getAsipReg("SDSP_0", "PC"), mapper.getAsipReg("SDSP_1", "PC"))
        // Both SDSPs return the same entry, and a table set in which they disagree is rejected
        // when the mapper is constructed.
        assertFailsWith<IllegalArgumentException> { V1AddressMapper("sdspConflict") }
    }

    @Test
    fun unknownNamesThrow() {
        assertFailsWith<NullPointerException> { mapper.getAddressId(0x7) }
        // View names are matched exactly, so uppercase PROC is not a tiger view even though proc
        // is.
        assertFailsWith<NullPointerException> { mapper.getAddressId("PROC", 0x1000) }
        // SRAM is found through the proc view, but the one-argument lookup reads the csm view, so
        // it finds nothing.
        assertFailsWith<NullPointerException> { mapper.getMemEntry("SRAM") }
        assertFailsWith<NullPointerException> { mapper.getCopyReg("NONE") }
        assertFailsWith<NullPointerException> { mapper.getAsipReg("SDSP_0", "NONE") }
    }
}
