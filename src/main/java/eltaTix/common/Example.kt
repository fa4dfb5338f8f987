/*
 * Builds the mapper for two systems and prints sample lookups from each: a name by address, an
 * entry by name, and register lookups by name, with lion also showing a PSE register.
 */
package eltaTix.common

/**
 * Prints one lookup of each kind from the shipped tables of "tiger" (v1) and "lion" (v2).
 */
fun main() {
    val tiger = AddressMapperBuilder().build("tiger")
    println("tiger: proc 0x1000 is ${tiger.getAddressId(0x1000)}, csm 0x20100 is ${tiger.getAddressId("csm", 0x20100)}")
    println("tiger: ${tiger.getMemEntry("MAILBOX")} ${tiger.getMemEntry("proc", "SRAM")}")
    println("tiger: ${tiger.getCopyReg("COPY_LEN")} ${tiger.getAsipReg("SDSP_1", "STATUS")}")

    // View names differ by system: tiger uses lowercase proc and csm, while lion uses PROC and
    // CSM_GLOBAL.
    val lion = AddressMapperBuilder().build("lion")
    println("lion: PROC 0x10000000 is ${lion.getAddressId(0x10000000)}, CSM_GLOBAL 0x40000000 is ${lion.getAddressId("CSM_GLOBAL", 0x40000000)}")
    println("lion: ${lion.getMemEntry("SHARED_BUF")} ${lion.getMemEntry("PROC", "DDR")}")
    println("lion: ${lion.getCopyReg("COPY_CTRL")} ${lion.getAsipReg("SDSP_A", "PC")} ${lion.getAsipReg("SDSP_C", "PC")} ${lion.getPseReg("PSE_DATA")}")
}
